/*
 * Text message holding content, source name, user name and a timestamp. Its message type is set to
 * 21 when it is constructed.
 */
package unnamed;

public class TextMessage2 extends BaseMessage3 {

    private String content;

    private String sourceName;

    private long timeStamp;

    private String userName;

    public TextMessage2() {
        // Every new instance starts with message type 21.
        setMsgType(21);
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void copyTo(BaseMessage3 other) {
        // Base fields are copied first. If other is a different BaseMessage3 subclass, only those
        // are copied and the text fields are skipped.
        super.copyTo(other);
        if (!(other instanceof TextMessage2)) {
            return;
        }
        TextMessage2 message = (TextMessage2) other;
        // The strings are shared by reference, which cannot cause aliasing surprises because
        // String is immutable.
        message.timeStamp = timeStamp;
        message.userName = userName;
        message.sourceName = sourceName;
        message.content = content;
    }
}
