/*
 * Read-only accessors for an item's title, subtitle and integer size.
 */
package unnamed;

public interface ItemLabel {

    String getTitle();

    int getSize();

    String getSubtitle();

}
