/*
 * A card message with message type 13 that carries a title, description, content, image URL and
 * link. copyTo copies the base fields through the superclass, and copies these five only when the
 * target is also a ShareCardMessage. Other targets get the base fields alone.
 */
package unnamed;

/**
 * Description: 卡片 IM Message
 */
public class ShareCardMessage extends BaseMessage3 {

    /**
     * The empty-string defaults keep the getters from returning null unless a setter stores null.
     */
    private String description = "";
    private String content = "";
    private String imageUrl = "";
    private String link = "";
    private String title = "";
    public ShareCardMessage() {
        setMsgType(13);
    }

    @Override
    public void copyTo(BaseMessage3 baseMessage) {
        super.copyTo(baseMessage);
        if (!(baseMessage instanceof ShareCardMessage)) {
            return;
        }
        ShareCardMessage message = (ShareCardMessage) baseMessage;
        // Strings are immutable, so copying the references gives the target values that changes on
        // this message cannot alter.
        message.title = title;
        message.description = description;
        message.content = content;
        message.imageUrl = imageUrl;
        message.link = link;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
