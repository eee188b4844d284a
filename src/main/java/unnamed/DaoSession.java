/*
 * Holds an SQLite database and a map from entity classes to their DAOs.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;

public class DaoSession {
    private SQLiteDatabase db;
    private Map<Class<?>, AbstractDao<?, ?>> entityToDao;
}
