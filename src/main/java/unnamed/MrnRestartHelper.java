package unnamed;

import com.meituan.android.mrn.engine.e;
import com.meituan.android.mrn.update.d;
import com.sankuai.ngboss.baselibrary.log.ELog;

/**
 * MRN重启管理类
 */
public final class MrnRestartHelper {

    public static void restart() {
        if(!e.d()) return;
        d.C().M();
        ELog.t("MrnManagerHelper", "灰度策略 MrnManagerHelper.restart()");
    }
}
