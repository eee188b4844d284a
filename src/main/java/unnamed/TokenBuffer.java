package unnamed;

/**
 * A buffer of pending items that can be told to send them on now.
 */
public interface TokenBuffer {

    void flush();
}
