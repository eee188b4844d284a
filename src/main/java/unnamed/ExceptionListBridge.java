/*
 * Adapts the FileOperation callback to SecondaryDexInstaller.makeDexElements, passing all four
 * arguments straight through, so the callee works on the caller's own suppressedExceptions list.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

final class ExceptionListBridge implements FileOperation {
  @Override
  public final Object[] process(Object dexPathList,
      ArrayList<File> files, File optimizedDirectory, ArrayList<IOException> suppressedExceptions) {
    return SecondaryDexInstaller.makeDexElements(
        dexPathList, files, optimizedDirectory, suppressedExceptions);
  }
}
