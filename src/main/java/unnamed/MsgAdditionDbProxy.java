/*
 * Stores MsgAddition rows in the "addition" table and reads them back through the shared DBProxy.
 * Saves and the size cleanup are queued with executeAsync, and each save batch runs in one
 * transaction. queryAdditions runs through execute and reads a ResultHolder right afterwards, so
 * it relies on execute completing the task before returning. The single-item save and get wrap the
 * batch methods with singleton lists.
 */
package unnamed;

import android.database.Cursor;
import android.support.annotation.Nullable;

import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.message.bean.MsgAddition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;

public class MsgAdditionDbProxy {
    private DBProxy dbProxy = DBProxy.getInstance();

    public void saveAddition(MsgAddition addition) {
        // A null or invalid addition is logged and dropped, and no task is queued.
        if (addition == null || !addition.valid()) {
            LogUtils.warn("MsgAdditionDBProxy", "addOrUpdate", "addition invalid,%s", addition);
            return;
        }

        saveAdditions(Collections.singletonList(addition));
    }

    public void saveAdditions(final Collection<MsgAddition> additions) {
        // An empty batch queues no task.
        if (CollectionUtils.isEmpty(additions)) {
            return;
        }

        dbProxy.executeAsync(Runnables.wrap(new Runnable() {
            @Override
            public void run() {
                SqliteDatabase db = dbProxy.getDatabase();
                try {
                    // setTransactionSuccessful is reached only if every insertOrReplace returns
                    // normally. endTransaction runs in either case.
                    db.beginTransaction();
                    try {
                        for (MsgAddition msgAddition : additions) {
                            EntityMapper.getInstance().insertOrReplace(db, msgAddition);
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    // release sits in an outer finally so the handle is released even when the
                    // transaction calls throw.
                    db.release();
                }
            }
        }), null);
    }

    public MsgAddition getAddition(long mid) {
        // Returns the first row of the query, which orders by msgid descending, or null when
        // nothing matches.
        List<MsgAddition> addition = queryAdditions(Collections.singletonList(mid));
        if (!CollectionUtils.isEmpty(addition)) {
            return addition.get(0);
        }

        return null;
    }

    @Nullable
    public List<MsgAddition> queryAdditions(final Collection<Long> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            // Returns null rather than an empty list when no ids are given.
            return null;
        }

        final ResultHolder<List<MsgAddition>> resultHolder = new ResultHolder<>();
        dbProxy.execute(Runnables.wrap(new Runnable() {
            @Override
            public void run() {
                // Ids are converted to strings for the IN condition, and the set drops duplicate
                // ids.
                Set<String> midStrs = new HashSet<>(ids.size());
                for (Long mid : ids) {
                    midStrs.add(mid.toString());
                }

                List<MsgAddition> additions = new ArrayList<>();

                SqlCondition selection = SqlCondition.create("msgid", midStrs, "in", false);
                SqliteDatabase db = dbProxy.getDatabase();

                Cursor cursor = null;
                try {
                    cursor = db.query("addition", null, selection.toSql(), null, null, null, "msgid desc");
                    // When there are no rows, setValue is skipped, so the caller receives the
                    // holder's unset value instead of an empty list.
                    if (cursor == null || cursor.getCount() <= 0) {
                        return;
                    }

                    while (cursor.moveToNext()) {
                        MsgAddition message = (MsgAddition) EntityMapper.getInstance().fromCursor(MsgAddition.class, cursor);
                        additions.add(message);
                    }

                    resultHolder.setValue(additions);
                } finally {
                    // The cursor is closed on the early return and on exceptions as well.
                    IoUtils.closeQuietly(cursor);
                }
            }
        }));
        return resultHolder.getValue();
    }

    public void cleanIfOverLimit() {
        dbProxy.executeAsync(Runnables.wrap(new Runnable() {
            @Override
            public void run() {
                // At 3000 rows or more, every row is deleted, not only the excess. For example,
                // 2999 rows only logs, while 3000 rows clears the table.
                final int MAX_COUNT = 3000;
                SqliteDatabase db = dbProxy.getDatabase();
                Cursor cursor = null;
                try {
                    int count = 0;
                    // The row count comes from the cursor of a full-table query. A null cursor
                    // leaves the count at 0.
                    cursor = db.query("addition", null, null, null, null, null, null);
                    if (cursor != null) {
                        count = cursor.getCount();
                    }

                    if (count < MAX_COUNT) {
                        LogUtils.info("MsgAdditionDBProxy", "cleanAsync", "no need clean, count=%d", count);
                    } else {
                        // With a null where clause, the delete covers the whole table, and count
                        // is reassigned to the number of rows it reports.
                        count = db.delete("addition", null, null);
                        LogUtils.info("MsgAdditionDBProxy", "cleanAsync", "count=%d", count);
                    }
                } finally {
                    IoUtils.closeQuietly(cursor);
                }
            }
        }), null);
    }
}
