/*
 * A message type that adds a title and content, both starting as empty strings; its constructor
 * sets message type 12.
 */
package unnamed;

public class NoticeMessage extends BaseMessage3 {
    private String title = "";
    private String content = "";

    public NoticeMessage() {
        super();
        setMsgType(12);
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void copyTo(BaseMessage3 dest) {
        super.copyTo(dest);
        // For any other BaseMessage3 type, only the base fields are copied. Title and content are
        // copied as references.
        if (!(dest instanceof NoticeMessage)) {
            return;
        }
        NoticeMessage msg = (NoticeMessage) dest;
        msg.title = this.title;
        msg.content = this.content;
    }
}
