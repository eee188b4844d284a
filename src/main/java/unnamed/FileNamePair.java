/*
 * Immutable holder pairing a File with a separately given name; neither value is checked against
 * or derived from the other.
 */
package unnamed;

import java.io.File;

final class FileNamePair {

    final String getName() {
        return this.name;
    }

    final File getFile() {
        return this.file;
    }

    FileNamePair(File file, String name) {
        this.file = file;
        this.name = name;
    }

    private final File file;
    private final String name;
}
