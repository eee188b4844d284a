/*
 * Four boolean comparisons between an old and a new GestureDetectorBase: same item, same content,
 * same group and same order.
 */
package unnamed;

public interface ItemDiffChecker {

    boolean isSameItem(GestureDetectorBase oldItem, GestureDetectorBase newItem);

    boolean isSameContent(GestureDetectorBase oldItem, GestureDetectorBase newItem);

    boolean isSameGroup(GestureDetectorBase oldItem, GestureDetectorBase newItem);

    boolean isSameOrder(GestureDetectorBase oldItem, GestureDetectorBase newItem);

}
