/*
 * Implements DexInstaller by delegating to other classes. Installing secondary dex files goes to
 * DexElementsInstaller with a DexElementsFactory. Replacing a dex file goes to DexPathReplacer
 * with loader and path element factories and the name "path". The static helpers hold the calls,
 * and the interface methods only forward to them.
 */
package unnamed;

import java.io.File;
import java.util.Set;

final class ClassLoaderPatcher implements DexInstaller {
    @Override
    public final void installSecondaryDexes(ClassLoader loader, Set<File> dexFiles) {
        installDexes(loader, dexFiles);
    }
    static void installDexes(ClassLoader loader, Set<File> dexFiles) {
        DexElementsInstaller.install(loader, dexFiles, new DexElementsFactory());
    }

    static boolean patchDexPath(ClassLoader classLoader, File original, File patch,
                                boolean useEmptyOriginClassLoader) {
        return DexPathReplacer.replace(classLoader, original, patch, useEmptyOriginClassLoader,
                new LoaderElementsFactory(), "path", new PathElementsFactory());
    }

    @Override
    public final boolean replaceDexFile(ClassLoader classLoader, File original, File patch,
                                boolean useEmptyOriginClassLoader) {
        return patchDexPath(classLoader, original, patch, useEmptyOriginClassLoader);
    }
}
