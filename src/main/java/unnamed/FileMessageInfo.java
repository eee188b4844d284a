package unnamed;

/**
 * A chat message that sessions are listed by and searched in: it carries the tag of where it came
 * from, and subclasses say which search texts match their content.
 */
public class FileMessageInfo extends BaseMessage3 {
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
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
        }
    }
}
