/*
 * Declares a stack of StackEntry items that can also be bulk-replaced.
 */
package unnamed;

public interface ItemStack {

    void push(StackEntry item);

    StackEntry peek();

    void clear();

    int size();

    void setAll(StackEntry[] items);
}
