/*
 * Gives four configuration answers: a list of View classes, a ResultCallback11 policy, whether to
 * track and whether enabled. The list and policy getters return null in this class.
 */
package unnamed;

import android.view.View;

import java.util.List;

public class ViewConfig {

    public List<Class<? extends View>> getViewClasses() {
        return null;
    }

    public ResultCallback11 getPolicy() {
        return null;
    }

    public boolean shouldTrack() {
        throw null;
    }

    public boolean isEnabled() {
        throw null;
    }
}
