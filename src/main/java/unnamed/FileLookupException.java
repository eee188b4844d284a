/*
 * FileNotFoundException subtype that only passes its message to the superclass constructor.
 */
package unnamed;

import java.io.FileNotFoundException;

public class FileLookupException extends FileNotFoundException {
    private static final long serialVersionUID = 2837077L;

    public FileLookupException(String paramString) {
        super(paramString);
    }
}
