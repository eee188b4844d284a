/*
 * IOException that carries only a message, with no cause.
 */
package unnamed;

import java.io.IOException;

public class MessageIOException extends IOException {

    public MessageIOException(String message) {
        super(message);
    }
}
