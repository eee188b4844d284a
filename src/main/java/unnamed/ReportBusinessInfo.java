/*
 * Wraps a BusinessInfo as a CommonBusinessInfo. The constructor copies each non-null value of the
 * info onto the inherited setters, converting numbers to int or long as needed, and also keeps the
 * info itself. toMap uses the isExpand flag taken from the info to pick one of two sources. It
 * returns either a mutable copy of the info's own map or the base class map built from the copied
 * values.
 */
package unnamed;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReportBusinessInfo extends CommonBusinessInfo {

    @NotNull
    private final BusinessInfo info;

    public ReportBusinessInfo(@NotNull BusinessInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        this.info = info;
        // isExpand is read only once, here, so the path toMap takes is fixed at construction.
        this.isExpand = info.isExpand();
        Number moduleType = info.getModuleType();
        // Each value that is null in info is skipped, so the base class keeps whatever it already
        // holds for it instead of receiving null.
        if (moduleType != null) {
            // Number values are cut down with intValue or longValue. For example, a moduleType of
            // 3.9 held as a Double is stored as 3.
            this.setModuleType(moduleType.intValue());
        }

        String businessId = info.getBusinessId();
        if (businessId != null) {
            this.setBusinessId(businessId);
        }

        String action = info.getAction();
        if (action != null) {
            this.setAction(action);
        }

        String orderId = info.getOrderId();
        if (orderId != null) {
            this.setOrderId(orderId);
        }

        String wmOrderId = info.getWmOrderId();
        if (wmOrderId != null) {
            this.setWmOrderId(wmOrderId);
        }

        Number eventTime = info.getEventTime();
        if (eventTime != null) {
            // eventTime, and costTime below, are taken as long, while moduleType, result and
            // reportType are taken as int.
            this.setEventTime(eventTime.longValue());
        }

        Number costTime = info.getCostTime();
        if (costTime != null) {
            this.setCostTime(costTime.longValue());
        }

        Number result = info.getResult();
        if (result != null) {
            this.setResult(result.intValue());
        }

        String errMsg = info.getErrMsg();
        if (errMsg != null) {
            this.setErrMsg(errMsg);
        }

        String desc = info.getDesc();
        if (desc != null) {
            this.setDesc(desc);
        }

        Map<String, Object> context = info.getContext();
        if (context != null) {
            this.setContext(context);
        }

        Number reportType = info.getReportType();
        if (reportType != null) {
            this.setReportType(reportType.intValue());
        }

        String traceId = info.getTraceId();
        if (traceId != null) {
            this.setTraceId(traceId);
        }

        String previousTraceId = info.getPreviousTraceId();
        if (previousTraceId != null) {
            this.setPreviousTraceId(previousTraceId);
        }

        String nextTraceId = info.getNextTraceId();
        if (nextTraceId != null) {
            this.setNextTraceId(nextTraceId);
        }

        String seqId = info.getSeqId();
        if (seqId != null) {
            this.setSeqId(seqId);
        }

        String dataId = info.getDataId();
        if (dataId != null) {
            this.setDataId(dataId);
        }

        String netType = info.getNetType();
        if (netType != null) {
            this.setNetType(netType);
        }

        Boolean reportedToS3 = info.getReportedToS3();
        // The two Boolean flags are set only when present.
        if (reportedToS3 != null) {
            this.setReportedToS3(reportedToS3);
        }

        Boolean reportRuntimeInfo = info.getReportRuntimeInfo();
        if (reportRuntimeInfo != null) {
            this.setReportRuntimeInfo(reportRuntimeInfo);
        }

    }

    @Override
    @NotNull
    public Map<String, Object> toMap() {
        // In expanded mode, the map is built from info.toMap() passed through
        // MapsKt.toMutableMap. Otherwise the base class builds it from the fields copied at
        // construction, so later changes to info show up only in expanded mode.
        if (this.isExpand) {
            // toMutableMap returns a new map on each call, so a caller can change the result
            // without touching info.
            return MapsKt.toMutableMap(this.info.toMap());
        }
        Map<String, Object> map = toCommonBusinessMap();
        // If the base class returns null, this throws a NullPointerException that names the
        // toCommonBusinessMap call.
        Intrinsics.checkNotNullExpressionValue(map, "toCommonBusinessMap(...)");
        return map;
    }
}
