/*
 * Source of an array of Item values.
 */
package unnamed;

public interface ItemProvider2 {
    Item[] getItems();
}
