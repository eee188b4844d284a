/*
 * Holds a card message's title, subtitle, content and link on top of the base message fields. Each
 * field starts as an empty string, and the constructor sets the message type to 6. copyTo copies
 * the four card fields only when the destination is also a card.
 */
package unnamed;

/**
 * 卡片消息
 */

public class CardMessage2 extends BaseMessage3
{
    private String title = "";
    private String subtitle = "";
    private String content = "";
    private String link = "";

    public CardMessage2() {
        setMsgType(6);
    }

    @Override
    public void copyTo(BaseMessage3 dest) {
        super.copyTo(dest);

        // Base fields are copied first for any destination. A destination of another message type
        // returns here and receives none of the card fields.
        if (!(dest instanceof CardMessage2))
            return ;

        CardMessage2 d = (CardMessage2)dest;
        d.title = title;
        d.subtitle = subtitle;
        d.content = content;
        d.link = link;
    }

    public String getContent() {
        return content;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
