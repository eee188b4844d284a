/*
 * Wraps a File in SimpleResource and adds no behaviour of its own.
 */
package unnamed;

import java.io.File;

public class FileTask2 extends SimpleResource<File> {

    public FileTask2(File filePath) {
        super(filePath);
    }
}
