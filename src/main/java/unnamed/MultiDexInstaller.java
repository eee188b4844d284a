/*
 * Installs secondary dex files and zips into a class loader by delegating every call to
 * SecondaryDexInstaller.
 */
package unnamed;

import java.io.File;
import java.util.Set;

final class MultiDexInstaller implements DexInstaller {
    MultiDexInstaller() {
    }

    @Override
    public final void installDexes(final ClassLoader loader, final Set<File> multiDexFiles) {
        // Each call passes a fresh ExtractionCallback.
        SecondaryDexInstaller.installSecondaryDexes(loader, multiDexFiles, new ExtractionCallback());
    }

    @Override
    public final boolean installZipFile(ClassLoader classLoader, File sourceZipFile, File outputDir,
        boolean forcePreload) {
        // Passes the literal "zip" as the final argument along with the caller's values.
        return SecondaryDexInstaller.installSecondaryZip(classLoader, sourceZipFile, outputDir, forcePreload, "zip");
    }
}
