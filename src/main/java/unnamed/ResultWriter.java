/*
 * Contract for writing a value of type T to an output stream, returning a boolean, plus a string
 * id.
 */
package unnamed;

import java.io.OutputStream;

public interface ResultWriter<T> {
    boolean writeTo(T input, OutputStream output);
    String getId();
}
