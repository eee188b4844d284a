package unnamed;

import com.sankuai.xm.im.cache.CommonDBProxy;

/**
 * Works on the common IM database of a {@link CommonDBProxy}; made before the database opens and
 * bound to it by {@link #init} once it is open.
 */
public class CommonDBHelper {
    private final CommonDBProxy proxy;
    private volatile SqliteDatabase database;

    public CommonDBHelper(CommonDBProxy proxy) {
        this.proxy = proxy;
    }

    /** Binds the helper to the proxy's open database. */
    public void init() {
        database = proxy.getDatabase();
    }

    /** The database the helper works on, or null before {@link #init}. */
    public SqliteDatabase getDatabase() {
        return database;
    }
}
