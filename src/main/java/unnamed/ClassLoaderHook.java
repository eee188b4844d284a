/*
 * Adapts DexInstaller to two helpers. Batch installs go to ClassLoaderPatcher. Single dex files go
 * to MultiDexUtil, which also receives a fixed label and fresh listener and filter objects on
 * every call.
 */
package unnamed;

import java.io.File;
import java.util.Set;

final class ClassLoaderHook implements DexInstaller {
    @Override
    public final void installSecondaryDexes(ClassLoader classLoader, Set<File> set) {
        ClassLoaderPatcher.installDexes(classLoader, set);
    }

    @Override
    public final boolean installDex(ClassLoader classLoader, File file, File file2, boolean z) {
        return MultiDexUtil.addDexPath(classLoader, file, file2, z, new ExceptionListBridge(), "path", new AlwaysAcceptFilter());
    }
}
