/*
 * Callback taking an object and two files and returning a boolean.
 */
package unnamed;

import java.io.File;

public interface FileTransferCallback {
    boolean onFileTransfer(Object obj, File file, File file2);
}
