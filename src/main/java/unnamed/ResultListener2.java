/*
 * Callback that receives a SqliteDatabase through onResult.
 */
package unnamed;

public interface ResultListener2 {
    void onResult(SqliteDatabase sqliteDatabase);
}
