package unnamed;

/**
 * Schema callbacks of the common IM database. The tree states no table of its own for it, so a
 * new database and a version change leave it as it is.
 */
public class CommonItemActionListener implements ItemActionListener {
    @Override
    public void onItemMoved(SqliteDatabase db, int fromPosition, int toPosition) {
    }

    @Override
    public void onItemSwapped(SqliteDatabase db, int fromPosition, int toPosition) {
    }

    @Override
    public void onItemRemoved(SqliteDatabase db) {
    }
}
