/*
 * Collects each added file into a shared result and clears the result's complete flag whenever a
 * file is reported as not the last.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

final class FileCollectorCallback implements FileAddedListener {
    private final FileCollectResult sink;

    FileCollectorCallback(final FileCollectResult sink) {
        this.sink = sink;
    }
    
    @Override
    public final void onFileAdded(final ZipEntryInfo zipEntryInfo, final File result, final boolean lastFile) throws IOException {
        this.sink.files.add(result);
        if (!lastFile) {
            this.sink.complete.set(false);
        }
    }
}
