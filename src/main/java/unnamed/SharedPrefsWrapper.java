/*
 * Wraps the preference store named by spName, exposing flush and clearAll and giving subclasses
 * the store through getPrefs.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public class SharedPrefsWrapper {

    @NotNull
    private final AbstractPreference prefs;

    public SharedPrefsWrapper(@NotNull String spName) {
        Intrinsics.checkNotNullParameter(spName, "spName");
        // The store is looked up once here and kept for the wrapper's lifetime.
        AbstractPreference it = StorageProvider.Companion.getPreference(spName);
        prefs = it;
    }

    public void flush(){
        prefs.flush();
    }

    public void clearAll(){
        prefs.clear();
    }

    @NotNull
    protected final AbstractPreference getPrefs() {
        return prefs;
    }


}
