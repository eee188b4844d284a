package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

public class SessionItem implements Comparable<SessionItem> {
    private FileMessageInfo source;
    private int type;
    private String name;
    private int unreadCount;
    private long timestamp;
    private int mode;
    private String sourceTag;
    private String key;
    private boolean visible;

    public SessionItem(FileMessageInfo source, String key, String name, int type, int mode, boolean visible, String tag) {
        this.source = source;
        this.type = type;
        // Null name and key become "", so equals() never compares against null.
        this.name = name == null ? "" : name;
        this.key = key == null ? "" : key;
        unreadCount = 0;
        this.mode = mode;
        this.visible = visible;
        // With no source, the timestamp is the creation time and the tag is kept exactly as
        // passed, even if null. With a source, its sts is used, and an empty tag falls back to the
        // source's tag.
        if (source == null) {
            timestamp = System.currentTimeMillis();
            sourceTag = tag;
        } else {
            timestamp = source.getSts();
            sourceTag = TextUtils.isEmpty(tag) ? source.getTag() : tag;
        }
    }

    public SessionItem(String key, String name, int type, boolean visible, String tag) {
        // The argument named type is stored as mode, and type is fixed at 1.
        this(null, key, name, 1, type, visible, tag);
    }

    public SessionItem(FileMessageInfo source, String key, String name, int type) {
        this(source, key, name, 1, type, true, source == null ? null : source.getTag());
    }

    public void addUnread() {
        ++unreadCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SessionItem) {
            SessionItem i = (SessionItem) obj;
            return TextUtils.equals(key, i.getKey()) && TextUtils.equals(name, i.getName());
        }
        return false;
    }

    @Override
    public int compareTo(@NonNull SessionItem o) {
        // Every pair compares as equal, so a stable sort keeps the list's current order.
        return 0;
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public FileMessageInfo getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public String getKey() {
        return key;
    }

    public boolean isVisible() {
        return visible;
    }
}
