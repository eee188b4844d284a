package unnamed;

/**
 * A chat message that sessions are listed by and searched in: it carries the tag of where it came
 * from, and subclasses say which search texts match their content.
 */
public class FileMessageInfo extends BaseMessage3 {
    private String tag;
    private int fileStatus;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Where the message's file stands in its upload or download, as the status codes of
     * MediaMsgView.updateFileStatus give it.
     */
    public int getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }

    /**
     * Whether a search for the text finds this message; a message with no text of its own matches
     * nothing, and subclasses check their fields first.
     */
    public boolean matches(String text) {
        return false;
    }

    @Override
    public void copyTo(BaseMessage3 dest) {
        super.copyTo(dest);
        if (dest instanceof FileMessageInfo) {
            ((FileMessageInfo) dest).tag = tag;
            ((FileMessageInfo) dest).fileStatus = fileStatus;
        }
    }
}
