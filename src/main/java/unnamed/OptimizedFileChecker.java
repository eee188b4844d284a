/*
 * Asks a class loader object, through reflection, for the path it would use for the optimized form
 * of a dex file in a given directory. It then reports whether a file already exists at that path.
 */
package unnamed;

import java.io.File;

final class OptimizedFileChecker implements FileTransferCallback {
    @Override
    public final boolean onFileTransfer(Object dexClassLoader, File dexFile, File optimizedDirectory) {

        // The method is found on the runtime class of dexClassLoader, with two File parameters and
        // a String result. A null path would make the File constructor throw NullPointerException.
        String optimizedPath = ReflectionUtils.invokeMethod(
                dexClassLoader.getClass(),
                "optimizedPathFor",
                String.class,
                File.class,
                dexFile,
                File.class,
                optimizedDirectory);

        File optimizedFile = new File(optimizedPath);

        return optimizedFile.exists();
    }
}
