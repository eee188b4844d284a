/*
 * Mutable holder of text display settings, defaulting to one line, disabled and empty.
 */
package unnamed;

public class TextParams {
    public int count = 0;
    public CharSequence text = null;
    public long timestamp = 0L;
    public String tags[] = null;
    public int minLines = 1;
    public int maxLines = 1;
    public boolean enabled = false;
}
