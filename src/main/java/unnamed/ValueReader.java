/*
 * Abstract reader of named int values, with a progress hook that does nothing unless a subclass
 * overrides it.
 */
package unnamed;

import java.io.IOException;

public abstract class ValueReader {

    public abstract int readInt(String name, int initialValue) throws IOException;

    protected void onProgress(int delta) throws IOException
    {
    }
}
