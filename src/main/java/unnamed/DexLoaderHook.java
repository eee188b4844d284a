/*
 * Implements DexInstaller by handing both operations unchanged to static ClassLoaderPatcher
 * methods, so this class holds no state and adds no logic of its own.
 */
package unnamed;

import java.io.File;
import java.util.Set;

final class DexLoaderHook implements DexInstaller {
    DexLoaderHook() {
    }

    @Override
    public final void installPatches(ClassLoader classLoader, Set<File> patchFiles) {
        ClassLoaderPatcher.installDexes(classLoader, patchFiles);
    }

    @Override
    public final boolean replaceDex(ClassLoader appClassLoader,
            File dexFile,
            File dexDir,
            boolean isColdStart) {
        return ClassLoaderPatcher.patchDexPath(appClassLoader, dexFile, dexDir, isColdStart);
    }
}
