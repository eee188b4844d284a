/*
 * Callbacks for the start and end of a support action mode, plus a hook that may supply the mode
 * itself.
 */
package unnamed;

import android.support.annotation.Nullable;

public interface SupportActionModeCallback {
    void onSupportActionModeStarted(ActionModeBase mode);

    void onSupportActionModeFinished(ActionModeBase mode);

    @Nullable
    ActionModeBase onWindowStartingSupportActionMode(ActionModeBase.ActionModeCallback callback);
}
