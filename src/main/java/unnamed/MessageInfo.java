package unnamed;

/**
 * A text chat message with its extra data and flag.
 */
public class MessageInfo extends BaseMessage3 {
    private String text;
    private String extra;
    private boolean flag;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void copyTo(BaseMessage3 dest) {
        super.copyTo(dest);
        if (!(dest instanceof MessageInfo)) {
            return;
        }
        MessageInfo other = (MessageInfo) dest;
        other.text = text;
        other.extra = extra;
        other.flag = flag;
    }
}
