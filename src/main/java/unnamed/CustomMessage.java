/*
 * Message type that adds a title, content and remark to FileMessageInfo and marks itself as
 * message type 8 when constructed.
 */
package unnamed;

public class CustomMessage extends FileMessageInfo {

    /**
     * The fields start as empty strings, so the getters return non-null values until a setter is
     * given null.
     */
    private String title = "";
    private String content = "";
    private String remark = "";

    public CustomMessage() {
        setMsgType(8);
    }

    @Override
    public void copyTo(BaseMessage3 bm) {
        super.copyTo(bm);
        // A target of any other type receives only the base fields copied by super.copyTo.
        if (!(bm instanceof CustomMessage)) {
            return;
        }
        ((CustomMessage) bm).title = title;
        ((CustomMessage) bm).content = content;
        ((CustomMessage) bm).remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }
}
