/*
 * Gives a new FileInputStream for one fixed File each time open is called. The caller owns each
 * stream it gets and must close it.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileSource implements InputSource {
    protected final File file;

    public FileSource(File file) {
        this.file = file;
    }

    @Override
    public FileInputStream open() throws IOException {
        // A null file is reported as FileNotFoundException, the same type FileInputStream throws
        // for a path it cannot open. Callers can therefore handle both cases the same way.
        if (file == null) {
            throw new FileNotFoundException();
        } else {
            return new FileInputStream(file);
        }
    }

    public File getFile() {
        return file;
    }
}
