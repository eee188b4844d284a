package unnamed;

/**
 * Settings of an {@link AsyncLogger}: the tag prefix, the fixed tag, the stack depth offset of the
 * caller frame, the debug level switch and whether the caller and thread are appended to a line.
 * The fields keep Java's defaults unless a caller sets them (this build's choice: the tree states no
 * other defaults).
 */
public class DialogSettings {
    /** Prefix put before the tag as "title-tag"; none when empty. */
    public String title;
    /** Fixed tag; when empty the caller's simple class name is used. */
    public String message;
    /** Extra stack depth of the caller frame shown after a line. */
    public int index;
    /** Debug output is written only when this equals 3. */
    public int maxCount;
    /** Whether the caller's method, file and line are appended. */
    public boolean showCaller;
    /** Whether the thread id and name are appended. */
    public boolean showThreadInfo;
}
