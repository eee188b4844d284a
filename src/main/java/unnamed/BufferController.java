/*
 * Contract for a buffer owner that can flush or clear its contents.
 */
package unnamed;

public interface BufferController {

    void flush();

    void clear();
}
