package unnamed;

import java.io.Serializable;

/**
 * The body of a chat message as a list shows it: its text and its message type.
 */
public class MessageBody implements Serializable {
    private final String text;
    private final MessageType messageType;

    public MessageBody(String text, MessageType messageType) {
        this.text = text;
        this.messageType = messageType;
    }

    public String getText() {
        return text;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    /**
     * A message type by its numeric code, as the server sends it.
     */
    public static final class MessageType implements Serializable {
        private final int code;

        private MessageType(int code) {
            this.code = code;
        }

        public static MessageType fromCode(int code) {
            return new MessageType(code);
        }

        public int getCode() {
            return code;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof MessageType && ((MessageType) o).code == code;
        }

        @Override
        public int hashCode() {
            return code;
        }
    }
}
