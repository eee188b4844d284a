/*
 * Opens the app's SQLite database through DaoMaster.OpenHelper and migrates its schema from older
 * versions. getWritableDatabase recovers from a failed open by closing the helper, deleting the
 * file named DB_NAME and opening again, which loses all stored rows. onUpgrade first runs a
 * fall-through switch for old versions up to 191. It then runs a ladder of independent checks from
 * 200 to 430, each applying its step only when the stored version is below its bound. Many steps
 * drop and recreate the Poi and Deal tables, discarding their rows, while others add columns to
 * order, city and POI tables with ALTER TABLE.
 */
package com.sankuai.meituan.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sankuai.meituan.model.dao.CityDao;
import com.sankuai.meituan.model.dao.DaoMaster;
import com.sankuai.meituan.model.dao.DealDao;
import com.sankuai.meituan.model.dao.OrderDao;
import com.sankuai.meituan.model.dao.PoiAlbumsDao;
import com.sankuai.meituan.model.dao.PoiDao;

public class DaoOpenHelper extends DaoMaster.OpenHelper {

    /**
     * Needed only for recovery; when it is null, a failed open is not retried and null is
     * returned.
     */
    private Context mContext;

    /**
     * Name of the file deleted during recovery; the name passed to the constructor goes to the
     * superclass separately.
     */
    public static final String DB_NAME = "meituan.db";

    public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
        this.mContext = context;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        // Stays null when opening fails and no context is available, so callers can receive null.
        SQLiteDatabase db = null;
        try {
            // Throwable is caught, so errors as well as exceptions trigger the delete-and-recreate
            // path.
            db = super.getWritableDatabase();
        } catch (Throwable e) {
            // the database can't be opened: delete it and create it anew
            if (mContext != null) {
                // Closing first releases any database handle the helper holds before its file is
                // deleted.
                super.close();
                mContext.deleteDatabase(DB_NAME);
                // A failure on this second attempt is not caught and propagates to the caller.
                db = super.getWritableDatabase();
            }
        }
        return db;
    }

    /**
     * Called by the SQLite helper with the stored and target versions. newVersion is never read,
     * so every step below is chosen from oldVersion alone.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // cases fall through, so an older version also runs every later step
        switch (oldVersion) {
            case 4: {
                // Each drop is followed at once by a create, so the table exists again before any
                // later step alters or rebuilds it.
                PoiDao.dropTable(db, true);
                PoiDao.createTable(db, true);
                DealDao.dropTable(db, true);
                DealDao.createTable(db, true);
            }
            case 5: {
                // The empty-string default gives existing order rows a MOBILE value instead of
                // NULL.
                db.execSQL("ALTER TABLE myorder ADD MOBILE TEXT DEFAULT ''");
            }
            case 6: {
                PoiDao.dropTable(db, true);
                PoiDao.createTable(db, true);
            }
            case 120: {
                db.execSQL("ALTER TABLE myorder ADD PORTION_BOOK TEXT DEFAULT ''");
                db.execSQL("ALTER TABLE SeatOrder ADD MSG TEXT DEFAULT ''");
                DealDao.dropTable(db, true);
                DealDao.createTable(db, true);
            }
            case 123: {
                DealDao.dropTable(db, true);
                DealDao.createTable(db, true);
                PoiDao.dropTable(db, true);
                PoiDao.createTable(db, true);
            }
            case 130: {
                // No default is given, so existing SeatOrder rows read UNIT_PRICE as NULL.
                db.execSQL("ALTER TABLE SeatOrder ADD UNIT_PRICE FLOAT");
            }
            case 140:  {
                PoiDao.dropTable(db, true);
                PoiDao.createTable(db, true);
                DealDao.dropTable(db, true);
                DealDao.createTable(db, true);
            }
            case 150: {
                DealDao.dropTable(db, true);
                DealDao.createTable(db, true);
            }
            case 151: {
                db.execSQL("ALTER TABLE SeatOrder ADD PRE_DESC TEXT DEFAULT ''");
                db.execSQL("ALTER TABLE SeatOrder ADD NEED_PAY_MONEY FLOAT");
                db.execSQL("ALTER TABLE SeatOrder ADD CAN_USE_CODE_NUM INTEGER");
            }
            case 160: {
                DealDao.dropTable(db, true);
                DealDao.createTable(db, true);
            }
            // Versions 161, 162 and 163 share one step; the stacked labels have no code between
            // them, as do 170 to 173 below.
            case 161:
            case 162:
            case 163: {
                db.execSQL("ALTER TABLE myorder ADD HOTEL_SKU TEXT DEFAULT ''");
                DealDao.dropTable(db, true);
                DealDao.createTable(db, true);
            }
            case 170:
            case 171:
            case 172:
            case 173: {
                DealDao.dropTable(db, true);
                DealDao.createTable(db, true);
                PoiDao.dropTable(db, true);
                PoiDao.createTable(db, true);
                db.execSQL("ALTER TABLE myorder ADD AFTER_SALES_APPLY INTEGER");
                db.execSQL("ALTER TABLE myorder ADD PAY_OVER_ONE_DAY BOOLEAN");
            }
            case 180: {
                db.execSQL("ALTER TABLE myorder ADD FAIL_TEXT TEXT DEFAULT ''");
                db.execSQL("ALTER TABLE myorder ADD SHOW_TYPE TEXT DEFAULT ''");
                db.execSQL("ALTER TABLE myorder ADD TOUR TEXT DEFAULT ''");
                db.execSQL("ALTER TABLE movieDetail ADD TIME TEXT");
                // POI is altered here after being rebuilt in earlier cases, so the added columns
                // apply to an empty table on those paths.
                db.execSQL("ALTER TABLE POI ADD NOTICE TEXT");
                db.execSQL("ALTER TABLE POI ADD ISIMAX BOOLEAN");
            }
            case 190: {
                PoiDao.dropTable(db, true);
                PoiDao.createTable(db, true);
                db.execSQL("ALTER TABLE morder ADD MOREINFO TEXT DEFAULT ''");
                DealDao.dropTable(db, true);
                DealDao.createTable(db, true);
            }
            case 191: {
                DealDao.dropTable(db, true);
                DealDao.createTable(db, true);
                PoiDao.dropTable(db, true);
                PoiDao.createTable(db, true);
            }

            // Reached directly by unlisted versions, or by fall-through after case 191; either way
            // control leaves the switch here.
            default:
                break;
        }

        // From here each check is independent and cumulative. For example, oldVersion 191 ran the
        // 191 case above and now passes every check, while 215 skips the 200 and 210 blocks and
        // starts at 220.
        if (oldVersion < 200) {
            CityDao.dropTable(db, true);
            CityDao.createTable(db, true);
            // The four comment columns get defaults of 0 or the empty string, so older SeatOrder
            // rows read those values instead of NULL.
            db.execSQL("ALTER TABLE SeatOrder ADD MOVIE_COMMENT_STATUS INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE SeatOrder ADD MOVIE_COMMENT_ID INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE SeatOrder ADD MOVIE_COMMENT_CONTENT TEXT DEFAULT ''");
            db.execSQL("ALTER TABLE SeatOrder ADD MOVIE_COMMENT_SCORE FLOAT DEFAULT 0");
            DealDao.dropTable(db, true);
            DealDao.createTable(db, true);
        }

        if (oldVersion < 210) {
            DealDao.dropTable(db, true);
            DealDao.createTable(db, true);
            db.execSQL("ALTER TABLE myorder ADD MOVIE TEXT DEFAULT ''");
            // COLLECTION_STATUS and BIG_ORDER_ID have no default, so existing orders read them as
            // NULL. The lowercase statements behave the same, since SQL keywords are
            // case-insensitive in SQLite.
            db.execSQL("alter table myorder add COLLECTION_STATUS INTEGER");
            db.execSQL("alter table myorder add BIG_ORDER_ID INTEGER");
        }

        if (oldVersion < 220) {
            db.execSQL("alter table SeatOrder add ORIGIN_ID_NAME TEXT DEFAULT ''");
            db.execSQL("alter table SeatOrder add EXCHANGE_CODE_NAME TEXT DEFAULT ''");
            PoiDao.dropTable(db, true);
            PoiDao.createTable(db, true);
            db.execSQL("alter table myorder add REWARD TEXT DEFAULT ''");

        }

        if (oldVersion < 230) {
            PoiDao.dropTable(db, true);
            PoiDao.createTable(db, true);
            DealDao.dropTable(db, true);
            DealDao.createTable(db, true);
        }

        if (oldVersion < 240) {
            db.execSQL("alter table POI add IS_QUEUING INTEGER default 0");
            db.execSQL("alter table SeatOrder add PRE_INFO TEXT default ''");
            DealDao.dropTable(db, true);
            DealDao.createTable(db, true);
            // Poi here and POI above name the same table, because SQLite table names are
            // case-insensitive.
            db.execSQL("alter table Poi add I_URL TEXT default ''");
            db.execSQL("alter table poi_comment_state add RATIO_TAG TEXT default ''");
            // Existing poi_comment_state rows read AVG_SCORE as 0.0 and RATIO_TAG as an empty
            // string.
            db.execSQL("alter table poi_comment_state add AVG_SCORE FLOAT default 0.0");
        }

        if (oldVersion < 250) {
            DealDao.dropTable(db, true);
            DealDao.createTable(db, true);
            PoiDao.dropTable(db, true);
            PoiDao.createTable(db, true);
        }

        if (oldVersion < 260) {
            PoiDao.dropTable(db, true);
            PoiDao.createTable(db, true);
            DealDao.dropTable(db, true);
            DealDao.createTable(db, true);
            db.execSQL("alter table myorder add PAY_TYPE INTEGER");
        }

        if (oldVersion < 270) {
            PoiDao.dropTable(db, true);
            PoiDao.createTable(db, true);
        }

        if (oldVersion < 280) {
            PoiDao.dropTable(db, true);
            PoiDao.createTable(db, true);
            DealDao.dropTable(db, true);
            DealDao.createTable(db, true);
        }

        if (oldVersion < 290) {
            PoiDao.dropTable(db, true);
            PoiDao.createTable(db, true);
        }

        if (oldVersion < 300) {
            PoiDao.dropTable(db, true);
            PoiDao.createTable(db, true);
            DealDao.dropTable(db, true);
            DealDao.createTable(db, true);
            db.execSQL("alter table myorder add BUTTON_TEXT TEXT DEFAULT ''");
        }

        if (oldVersion < 310) {
            PoiDao.dropTable(db, true);
            PoiDao.createTable(db, true);
            db.execSQL("alter table myorder add RISK_REFUND TEXT DEFAULT ''");
        }

        if (oldVersion < 320) {
            DealDao.dropTable(db, true);
            DealDao.createTable(db, true);
            PoiDao.dropTable(db, true);
            PoiDao.createTable(db, true);
        }

        if (oldVersion < 330) {
            // The order table behind OrderDao is rebuilt rather than altered, so its stored rows
            // are discarded at this step.
            OrderDao.dropTable(db, true);
            OrderDao.createTable(db, true);
            PoiDao.dropTable(db, true);
            PoiDao.createTable(db, true);
        }

        if (oldVersion < 340) {
            DealDao.dropTable(db, true);
            DealDao.createTable(db, true);
            PoiDao.dropTable(db, true);
            PoiDao.createTable(db, true);
        }

        if (oldVersion < 350) {
            DealDao.dropTable(db, true);
            DealDao.createTable(db, true);
            PoiDao.dropTable(db, true);
            PoiDao.createTable(db, true);
        }

        if (oldVersion < 360) {
            PoiDao.dropTable(db, true);
            PoiDao.createTable(db, true);
        }

        if (oldVersion < 370) {
            DealDao.dropTable(db, true);
            DealDao.createTable(db, true);
            // Besides Deal, the POI album table behind PoiAlbumsDao is emptied and recreated.
            PoiAlbumsDao.dropTable(db, true);
            PoiAlbumsDao.createTable(db, true);
        }

        if (oldVersion < 380) {
            DealDao.dropTable(db, true);
            DealDao.createTable(db, true);
            OrderDao.dropTable(db, true);
            OrderDao.createTable(db, true);
            PoiDao.dropTable(db, true);
            PoiDao.createTable(db, true);
        }

        if (oldVersion < 390) {
            PoiDao.dropTable(db, true);
            PoiDao.createTable(db, true);
            // The city table is only altered here, so its rows stay; IS_FOREIGN has no default and
            // reads NULL for them.
            db.execSQL("ALTER TABLE city ADD IS_FOREIGN INTEGER");
        }

        if (oldVersion < 400) {
            PoiDao.dropTable(db, true);
            PoiDao.createTable(db, true);
            DealDao.dropTable(db, true);
            DealDao.createTable(db, true);
        }

        if (oldVersion < 410) {
            PoiDao.dropTable(db, true);
            PoiDao.createTable(db, true);
        }

        if (oldVersion < 420) {
            PoiDao.dropTable(db, true);
            PoiDao.createTable(db, true);
        }

        // Last step of the ladder. A database at 430 or above skips every check, while 425 passes
        // only this one and rebuilds just Poi.
        if (oldVersion < 430) {
            PoiDao.dropTable(db, true);
            PoiDao.createTable(db, true);
        }
    }
}
