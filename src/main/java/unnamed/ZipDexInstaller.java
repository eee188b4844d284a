/*
 * Implements DexInstaller by delegating to MultiDexUtil, either installing a set of dex files or
 * installing from an apk into dexDir with a new ExtractionPolicy and OptimizedFileChecker.
 */
package unnamed;

import java.io.File;
import java.util.Set;

final class ZipDexInstaller implements DexInstaller {
  @Override public final void installDexes(ClassLoader classLoader, Set<File> files) {

    MultiDexUtil.installDexes(classLoader, files);
  }

  @Override public final boolean installZipDex(ClassLoader loader, File apk, File dexDir, boolean shouldClean) {
    return MultiDexUtil.installFromZip(loader, apk, dexDir, shouldClean,
        new ExtractionPolicy(), "zip", new OptimizedFileChecker());
  }
}
