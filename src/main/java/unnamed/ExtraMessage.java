/*
 * Extends a file message with title, content, count, level, mode and timestamp fields, and sets
 * the message type in its constructor. The fields start as empty or zero, so getters return
 * non-null text unless a setter is given null. matches checks the title before deferring to the
 * parent, and copyTo adds these six fields to the parent's copy.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 带标题、内容、数量等附加字段的消息
 */
public class ExtraMessage extends FileMessageInfo {

    private String title = "";
    private String content = "";
    private int count = 0;
    private short level = 0;
    private short mode = 0;
    private long timestamp = 0;

    public ExtraMessage() {
        setMsgType(3);
    }

    /**
     * title 与给定字符串相同时视为匹配，否则交由父类判断
     */
    @Override
    public boolean matches(String tokenPrefix) {
        // A null or empty prefix returns false at once, without consulting the parent's rule.
        if (TextUtils.isEmpty(tokenPrefix)) {
            return false;
        }
        // Only exact equality counts here: with title "Menu", "Menu" matches, while "Men" goes on
        // to super.matches.
        if (tokenPrefix.equals(getTitle())) {
            return true;
        } else {
            return super.matches(tokenPrefix);
        }
    }

    @Override
    public void copyTo(BaseMessage3 msg) {
        super.copyTo(msg);
        // A target of another BaseMessage3 type receives only the fields the parent copied.
        if (!(msg instanceof ExtraMessage)) return;

        ExtraMessage extraMsg = (ExtraMessage) msg;
        extraMsg.title = title;
        extraMsg.content = content;
        extraMsg.count = count;
        extraMsg.level = level;
        extraMsg.mode = mode;
        extraMsg.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public short getLevel() {
        return level;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMode(short mode) {
        this.mode = mode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLevel(short level) {
        this.level = level;
    }

    public int getCount() {
        return count;
    }

    public short getMode() {
        return mode;
    }

    public String getContent() {
        return content;
    }
}
