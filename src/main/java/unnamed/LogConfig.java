/*
 * Supplies a fixed configuration: debug off, enabled on, no executor, and a new provider object
 * for version info, login condition, snapshots and string storage on each call. Its listener is
 * the static log method, which joins each entry with its stack trace and sends it to ELog at a
 * level chosen by number.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.sankuai.ngboss.baselibrary.log.ELog;

import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LogConfig extends DefaultConfig {

    /**
     * Forwards a log entry to {@link ELog} at the given level, appending the stack trace.
     */

    private static final void log(int level, String t, String tag, Throwable msd) {

        // TextUtils.isEmpty also treats null as empty, so a null or empty tag falls back to the
        // default tag.
        if (TextUtils.isEmpty(t)) {

            t = "ExampleErp";

        }

        // The tag argument is prefixed directly to the stack trace with no separator. For a null
        // Throwable, getStackTraceString gives an empty string.
        String msg = tag + Log.getStackTraceString(msd);

        // Levels map 0 to verbose, 1 to debug, 2 to warn, 3 to info, 4 to error and 5 to wtf. Any
        // other number logs nothing.
        switch (level) {


            case 0:

                ELog.verbose(t, msg);

                break;


            case 1:

                ELog.debug(t, msg);

                break;


            case 2:

                ELog.warn(t, msg);

                break;


            case 3:

                ELog.info(t, msg);

                break;


            case 4:

                ELog.error(t, msg);

                break;


            case 5:

                ELog.wtf(t, msg);

                break;

        }

    }

    @Override

    @NotNull

    public AppVersionInfo getAppVersionInfo() {

        return new RuntimeAppInfo();

    }

    @Override

    public boolean isDebug() {

        return false;

    }

    @Override

    @NotNull

    public Condition2 getCondition() {

        return new LoginChecker();

    }

    @Override

    @NotNull

    public SnapshotSource getSnapshotSource() {

        return new RuntimeInfoProvider2();

    }

    @Override

    @Nullable

    public LogDispatcher.Listener getLogListener() {

        // The method reference adapts log to the Listener interface, so its four parameters must
        // match the listener's method.
        return LogConfig::log;

    }

    @Override

    public boolean isEnabled() {

        return true;

    }

    @Override

    @Nullable

    public Executor getExecutor() {

        return null;

    }

    @Override

    @Nullable

    public StringStore getStringStore() {

        return new HistoryRecordStore();

    }

}
