package unnamed;

/**
 * A chat list item with its message body of type T (a notice, an emotion, a file, ...).
 */
public class MessageItem<T> extends MessageItem2 {
    private T message;
    private int msgStatus;

    public T getMessage() {
        return message;
    }

    public void setMessage(T message) {
        this.message = message;
    }

    /**
     * The send status of the message the item shows.
     */
    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }
}
