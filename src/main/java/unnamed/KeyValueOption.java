/*
 * Holds a mutable key and value with an index and a selection flag, unselected at first.
 */
package unnamed;

public class KeyValueOption {

    public String key;
    public String value;
    public int index;

    public boolean selected = false;
}
