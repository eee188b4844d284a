/*
 * Contract for resolving, saving and deleting files by Keyable key, with a builder and a file
 * filter.
 */
package unnamed;

import java.io.File;

public interface FileStore {
    interface Builder {
        FileStore build();
    }

    interface FileFilter2 {
        boolean accept(File file);
    }

    File resolveFile(Keyable key);

    void save(Keyable key, FileFilter2 filter);

    void delete(Keyable key);
}
