/*
 * Reads and deletes rows of the at_me_info table through a PersonalDBProxy. Each operation is
 * wrapped in a Runnable and passed to the proxy's execute method, along with the caller's callback
 * or null. A query maps every cursor row to an AtMeInfo and hands the list to the callback.
 * Deletes filter by group id or by uuid and report nothing back.
 */
package unnamed;

import android.database.Cursor;

import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.group.db.PersonalDBProxy;
import com.sankuai.xm.imui.controller.group.bean.AtMeInfo;

import java.util.ArrayList;
import java.util.List;

public class AtMeInfoDao {

    private PersonalDBProxy personalDbProxy;

    public AtMeInfoDao(PersonalDBProxy personalDbProxy) {
        this.personalDbProxy = personalDbProxy;
    }

    public void queryAtMeInfo(final Callback<List<AtMeInfo>> callback) {
        personalDbProxy.execute(new Runnable() {
            @Override
            public void run() {
                // The holder is filled only when the query returns at least one row, so on an
                // empty table or a failed query the callback gets whatever value an unset holder
                // returns.
                ResultHolder<List<AtMeInfo>> resultHolder = new ResultHolder<>();
                SqliteDatabase db = personalDbProxy.getDatabase();
                Cursor cursor = null;

                try {
                    cursor = db.query("at_me_info", null, null, null, null, null, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        List<AtMeInfo> infos = new ArrayList<>();
                        AtMeInfo info;
                        while (cursor.moveToNext()) {
                            info = DbEntityMapper.getInstance().fromCursor(AtMeInfo.class, cursor);
                            infos.add(info);
                        }
                        resultHolder.setValue(infos);
                    }
                } catch (Exception e) {
                    // The exception is logged through the once-per-day reporter and not rethrown,
                    // so the finally block still runs.
                    LogReporter.reportThrowableOncePerDay("imui", "AtMeInfoDBProxy::queryAll", e);
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                    // The callback sits in finally, so a non-null callback is always called
                    // through onSuccess, even after an exception; callers cannot tell an error
                    // from an empty result.
                    if (callback != null) {
                        callback.onSuccess(resultHolder.getValue());
                    }
                }
            }
        }, callback);
    }

    public void deleteByGroupId(final long gId) {
        personalDbProxy.execute(new Runnable() {
            @Override
            public void run() {
                // The numeric id is turned into a string bind argument; this removes every row
                // with that gid.
                personalDbProxy.getDatabase().delete("at_me_info", "gid=?",
                        new String[]{String.valueOf(gId)});
            }
        }, null);
    }

    public void deleteByUuid(final String uuid) {
        // A null uuid returns at once and nothing is scheduled on the proxy.
        if (uuid == null) {
            return;
        }
        personalDbProxy.execute(new Runnable() {
            @Override
            public void run() {
                personalDbProxy.getDatabase().delete("at_me_info", "uuid=?",
                        new String[]{uuid});
            }
        }, null);
    }
}
