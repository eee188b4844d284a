/*
 * Callback holder carrying a tag string set only by the constructor.
 */
package unnamed;

public class TaggedItem extends AbstractCallbackHolder {
    private String tag;

    public TaggedItem(String tag) {
        this.tag = tag;
    }
}
