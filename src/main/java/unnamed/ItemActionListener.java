/*
 * Callbacks for item moves, swaps and removal, each receiving the SqliteDatabase.
 */
package unnamed;

public interface ItemActionListener {
    void onItemMoved(SqliteDatabase db,int fromPosition, int toPosition);
    void onItemSwapped(SqliteDatabase db,int fromPosition, int toPosition);
    void onItemRemoved(SqliteDatabase db);
}
