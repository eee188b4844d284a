/*
 * Opens a resource relative to this class's package for buffered reading.
 */
package unnamed;

import java.io.BufferedInputStream;

class ResourceUtils5 {

    static BufferedInputStream openResourceStream(String resource) {
        return new BufferedInputStream(ResourceUtils5.class.getResourceAsStream(resource));
    }

}
