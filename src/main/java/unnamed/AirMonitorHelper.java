/*
 * Reports monitoring events through a single lazily created helper. getInstance reads a
 * synchronized Kotlin Lazy that builds the helper through create. report stamps a fixed module
 * type and the current time onto the info, logs it, and forwards it to RmsMonitor.
 */
package unnamed;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AirMonitorHelper {
  @NotNull
  private static final kotlin.Lazy<AirMonitorHelper> lazyInstance = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, AirMonitorHelper::create);

  @NotNull
  public static final Companion Companion = new Companion(null);

  private AirMonitorHelper() {
  }

  public final void report(@NotNull CommonBusinessInfo info) {
    Intrinsics.checkNotNullParameter(info, "info");
    // report changes the caller's info object in place, overwriting any module type and event time
    // it already had.
    info.setModuleType(6001051);
    info.setEventTime(System.currentTimeMillis());
    ELog.wtf("AIRmsMonitorHelper", "{method = report} info = " + info);
    com.sankuai.ng.business.common.monitor.RmsMonitor.getInstance().report(info);
  }

  private static final AirMonitorHelper create() {
    return new AirMonitorHelper();
  }

  public static final kotlin.Lazy getLazyInstance() {
    return lazyInstance;
  }

  @NotNull
  public static final AirMonitorHelper getInstance() {
    return Companion.getInstance();
  }

  public static final class Companion{
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    @NotNull
    public final AirMonitorHelper getInstance() {
      return (AirMonitorHelper) AirMonitorHelper.getLazyInstance().getValue();
    }
  }
}
