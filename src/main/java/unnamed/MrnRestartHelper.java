/*
 * Restarts the MRN engine through its update manager and logs the call, doing nothing when the
 * engine has not been initialised.
 */
package unnamed;

import com.meituan.android.mrn.engine.MRNInitState;
import com.meituan.android.mrn.update.MRNUpdateManager;
import com.sankuai.ngboss.baselibrary.log.ELog;

/**
 * MRN重启管理类
 */
public final class MrnRestartHelper {

    public static void restart() {
        if(!MRNInitState.isInitialized()) return;
        MRNUpdateManager.getInstance().restart();
        ELog.t("MrnManagerHelper", "灰度策略 MrnManagerHelper.restart()");
    }
}
