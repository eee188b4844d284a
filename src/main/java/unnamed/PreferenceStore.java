/*
 * Extends PreferenceBase with writes of a long value and of boolean flags through a Context, plus
 * an isActive query.
 */
package unnamed;

import android.content.Context;

public interface PreferenceStore extends PreferenceBase {

    public abstract void saveLong(String key, long currentTimeMillis);

    public abstract void updateFlag(Context context, String key, boolean bool);

    public abstract void applyFlag(Context context, String key, boolean bool);

    public abstract boolean isActive();
}
