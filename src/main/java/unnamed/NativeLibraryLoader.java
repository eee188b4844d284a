/*
 * Loads a native library file from one fixed directory through System.load. Constructor flags set
 * policy: bit 1 makes it first request each dependency that NativeDependencyReader lists, and bit
 * 2 makes it turn away loads marked as dependencies. Call flags carry bit 1 when a load is for a
 * dependency. The result is 0 if the file is absent, 2 if skipped, 1 once loaded.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import com.sankuai.meituan.mapsdk.api.module.loader.LibraryLoader;

public class NativeLibraryLoader extends LibraryLoader {
  protected final File libraryDir;
  protected final int loadFlags;

  public NativeLibraryLoader(File libraryDir, int loadFlags) {
    this.libraryDir = libraryDir;
    this.loadFlags = loadFlags;
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  private static String[] readLibraryEntries(File libFile) throws IOException {
    return NativeDependencyReader.readDependencies(libFile);
  }

  protected int loadNativeLibrary(String libName, int loadFlags, File libDir) throws IOException {
    File actualLibFile = new File(libDir, libName);
    if (!actualLibFile.exists()) {
      return 0;
    }

    // Bit 1 of the call flags marks a dependency load, which this loader's bit 2 turns away before
    // anything is read.
    if ((loadFlags & 1) != 0 && (this.loadFlags & 2) != 0) {
      // preload scene won't load the library
      return 2;
    }

    if ((this.loadFlags & 1) != 0) {
      // before loading library, firstly load all it's dependencies
      String[] dependencies = readLibraryEntries(actualLibFile);
      for (final String name : dependencies) {
        if (!name.startsWith("/") /* skip absolute paths */) {
          // Bit 1 is added so these requests are marked as dependency loads.
          NativeLibraries.loadLibrary(name, loadFlags | 1);
        }
      }
    }

    // Runs after the dependency loop, so the libraries this file needs are requested first.
    System.load(actualLibFile.getAbsolutePath());
    return 1;
  }

  @Override
  public int loadLibrary(String libraryName, int loadFlags) throws IOException {
    return loadNativeLibrary(libraryName, loadFlags, libraryDir);
  }
}
