/*
 * Reads three data-comparison settings from shared preferences and fills in defaults for any that
 * are unset. Some defaults depend on whether the current merchant is a single store. The three
 * values are published as a JSON map to web pages through a KNB broadcast under a subscribe
 * action. The class is a singleton reached through a static entry point, and any exception during
 * the process is logged and swallowed.
 */
package unnamed;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.knb.JsHandler.KnbBroadcastUtils;
import com.sankuai.ngboss.knb.JsHandler.PublishForResult;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class DataComparedStatusHandler {
    @NotNull
    public static final DataComparedStatusHandler INSTANCE = new DataComparedStatusHandler();

    /**
     * Broadcasts the stored comparison settings to web pages, using defaults that depend on single-store mode.
     */
    @JvmStatic
    public static final void broadcastComparedStatus() {
        try {
            MerchantTO merchant = RuntimeEnv.ins().getCurrentMerchant();
            // With no current merchant the store is treated as multi-store, which selects the
            // multi-store defaults below.
            boolean isSinglePoi = false;
            if (merchant != null) {
                isSinglePoi = merchant.isSinglePoi();
            }
            // -1 marks an unset preference. The metric then falls back to 1 in both store modes.
            int comparableMetric = SharedPrefs.getDefaultInstance().getIntOrDefault("sp_key_comparable_metric", -1);
            if (comparableMetric == -1) {
                comparableMetric = 1;
            }
            // The defaults for delta and ratio mirror each other. A single store gets delta 1 and
            // ratio 2, and a chain gets delta 2 and ratio 1.
            int comparisonDelta = SharedPrefs.getDefaultInstance().getIntOrDefault("sp_key_comparison_Delta", -1);
            if (comparisonDelta == -1) {
                if (isSinglePoi) {
                    comparisonDelta = 1;
                } else {
                    comparisonDelta = 2;
                }

            }

            int chainRelativeRatio = SharedPrefs.getDefaultInstance().getIntOrDefault("sp_key_chain_relative_ratio", -1);
            if (chainRelativeRatio == -1) {
                if (isSinglePoi) {
                    chainRelativeRatio = 2;
                } else {
                    chainRelativeRatio = 1;
                }
            }

            // These keys are the names the web side receives in the published JSON.
            Map map = new HashMap();
            map.put("MEPComparableMetricStatus", comparableMetric);
            map.put("MEPChainRelativeRatioStatus", chainRelativeRatio);
            map.put("MEPComparisonDeltaType", comparisonDelta);
            PublishForResult result = new PublishForResult();
            result.setAction("erpboss:subscribeDataComparedStatus");
            result.setData(JsonUtils3.toJson(map));
            KnbBroadcastUtils.publish(result);
        } catch (Exception e) {
            ELog.error("DataComparedStatusHandler", "compared  error : " + e);
        }
    }

    private DataComparedStatusHandler() {
    }
}
