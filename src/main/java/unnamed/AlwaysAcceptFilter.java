/*
 * Implements FileTransferCallback by returning true for every caller, directory and file, ignoring
 * all arguments.
 */
package unnamed;

import java.io.File;

final class AlwaysAcceptFilter implements FileTransferCallback {

    @Override
    public final boolean onFileTransfer(final Object caller, final File parentDir, final File targetFile) {
        return true;
    }
}
