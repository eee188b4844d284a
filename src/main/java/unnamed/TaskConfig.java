/*
 * Holds a tag, a count and a MessageDirection listener, each written only through setters; there
 * are no getters.
 */
package unnamed;

public class TaskConfig {
    private String tag;
    private int count;
    private MessageDirection listener;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setListener(MessageDirection listener) {
        this.listener = listener;
    }
}
