/*
 * Loads native libraries from the application's nativeLibraryDir by handing every call to a
 * DirectorySoSource. Callers can check whether a freshly created package context reports a
 * different directory, and refreshNativeLibraryDir swaps in a new, prepared delegate pointing
 * there. Because loadLibrary, prepare and getLibraryPath all read the current delegate, a refresh
 * redirects later lookups.
 */
package com.meituan.android.soloader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/** SoSource for libraries bundled with the an application. */
public class ApplicationSoSource extends SoSource {
  private Context context;
  private DirectorySoSource directorySource;
  private int flags;

  public ApplicationSoSource(Context context, int flags) {
    // The application context is preferred; the original context is kept only when that call
    // returns null.
    this.context = context.getApplicationContext();
    if (this.context == null) {
      Log.w("SoLoader", "context.getApplicationContext returned null, holding reference to" +
          " original context.");
      this.context = context;
    }
    this.flags = flags;

    ApplicationInfo applicationInfo = this.context.getApplicationInfo();
    String nativeLibraryDir = applicationInfo.nativeLibraryDir;
    directorySource = new DirectorySoSource(new File(nativeLibraryDir), flags);
  }

  /**
   * Checks whether the native library directory of a freshly created package context
   * differs from the directory currently in use.
   */
  public boolean isNativeLibraryDirChanged() {
    try {
      File directoryOld = directorySource.directory;
      // A new package context reads the current ApplicationInfo rather than the one cached in the
      // held context. A NameNotFoundException is rethrown unchecked.
      Context applicationContext = context.createPackageContext(context.getPackageName(), 0);
      String dir = applicationContext.getApplicationInfo().nativeLibraryDir;
      File directoryNew = new File(dir);
      // File.equals compares the abstract paths without resolving links.
      if (!directoryOld.equals(directoryNew)) {
        Log.d("SoLoader", "Native library directory updated from " +
            directoryOld + " to " + directoryNew);
        return true;
      }
      return false;
    } catch (PackageManager.NameNotFoundException nameNotFoundException) {
      throw new RuntimeException(nameNotFoundException);
    }
  }

  public boolean refreshNativeLibraryDir() throws IOException {
    try {
      File directoryOld = directorySource.directory;
      Context applicationContext = context.createPackageContext(context.getPackageName(), 0);
      String dir = applicationContext.getApplicationInfo().nativeLibraryDir;
      File directoryNew = new File(dir);
      if (!directoryOld.equals(directoryNew)) {
        Log.d("SoLoader", "Native library directory updated from " +
            directoryOld + " to " + directoryNew);
        // The lowest flag bit is set, and it stays in the stored flags for later refreshes. The
        // new delegate is prepared at once, and the context is replaced so the next comparison
        // starts from the new state.
        flags = flags | 1;
        this.directorySource = new DirectorySoSource(directoryNew, flags);
        this.directorySource.prepare(flags);
        this.context = applicationContext;
        return true;
      }
      // When the directory is unchanged, no state is modified.
      return false;
    } catch (PackageManager.NameNotFoundException nameNotFoundException) {
      throw new RuntimeException(nameNotFoundException);
    }
  }

  @Override
  public int loadLibrary(
      String soName,
      int loadFlags,
      StrictMode.ThreadPolicy threadPolicy)
      throws IOException {
    return directorySource.loadLibrary(soName, loadFlags, threadPolicy);
  }

  @Override
  protected void prepare(int flags) throws IOException {
    directorySource.prepare(flags);
  }

  @Override
  @Nullable
  public File getLibraryPath(String soName) throws IOException {
    return directorySource.getLibraryPath(soName);
  }

  @Override
  public String toString() {
    return directorySource.toString();
  }
}
