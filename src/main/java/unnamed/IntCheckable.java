/*
 * Lets a list ask, by position, whether an item is selectable and enabled.
 */
package unnamed;

public interface IntCheckable {
    boolean isSelectable(int position);

    boolean isEnabled(int position);
}
