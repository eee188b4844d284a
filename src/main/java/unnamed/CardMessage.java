/*
 * A message that adds card text fields (nickname, title, content, extra) and a local path to
 * FileMessageInfo. The constructor marks every instance with message type 14, and copyTo extends
 * the parent's copy so the card fields go along with a copied message.
 */
package unnamed;

public class CardMessage extends FileMessageInfo {

    private String nickname = "";
    private String title = "";
    private String content = "";
    private String extra = "";
    /**
     * Unlike the four text fields, path starts as null and has no getter here.
     */
    private String path;

    public CardMessage() {
        super();
        setMsgType(14);
    }

    @Override
    public void copyTo(BaseMessage3 msg) {
        super.copyTo(msg);
        // A target that is not a card gets only the parent's fields, and path is not among the
        // fields copied below.
        if (!(msg instanceof CardMessage)) {
            return;
        }
        CardMessage cardMessage = (CardMessage) msg;
        cardMessage.nickname = nickname;
        cardMessage.title = title;
        cardMessage.content = content;
        cardMessage.extra = extra;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Sets the local path of the card's file.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getExtra() {
        return extra;
    }

    public String getNickname() {
        return nickname;
    }
}
