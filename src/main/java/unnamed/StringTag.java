/*
 * A callback holder that keeps one label string given at construction.
 */
package unnamed;

public class StringTag extends AbstractCallbackHolder
{
    String label;
    
    public StringTag(final String label) {
        this.label = label;
    }
}
