/*
 * Prepares a BusinessInfo for reporting: a record without an action is logged and left unchanged;
 * otherwise type, category and the unique and biz keys get defaults. When both keys are empty, a
 * key is built from the current account's merchant number and an MD5 digest over the app key, the
 * device UUID and ForwardingTimeSource's value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.log.ELog;
import korlibs.crypto.MD5;

import org.jetbrains.annotations.NotNull;

public final class MetricsEventNormalizer {
    @NotNull
    public static final MetricsEventNormalizer INSTANCE = new MetricsEventNormalizer();

    private MetricsEventNormalizer() {
    }

    public final void normalizeEvent(@NotNull BusinessInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        CharSequence action = info.getAction();
        if (action == null || action.length() == 0) {
            ELog.info("RmsMonitorManager", "action为空");
            return;
        }
        Integer type = info.getType();
        int eventType = EventType2.TYPE_EVENT.getCode();
        // A null type or any code other than the event code is replaced, so every record that
        // passes the action check is an event.
        if (type == null || type.intValue() != eventType) {
            info.setType(EventType2.TYPE_EVENT.getCode());
        }
        // Both a missing category and the OTHER code become the MRN metrics-report code. Any other
        // category is kept.
        if (info.getCategory() != null) {
            Integer category = info.getCategory();
            int other = ModuleType.OTHER.getCode();
            if (category != null && category.intValue() == other) {
                info.setCategory(ModuleType.MRN_METRICS_REPORT.getCode());
            }
        } else {
            info.setCategory(ModuleType.MRN_METRICS_REPORT.getCode());
        }
        // Keep the unique key and the biz key in sync; derive both from the action when neither is set
        CharSequence uniqueKey = info.getUniqueKey();
        if (uniqueKey == null || uniqueKey.length() == 0) {
            CharSequence bizKey = info.getBizKey();
            if (bizKey == null || bizKey.length() == 0) {
                // Yields for example "pay-M123_" followed by the digest, where the action is "pay"
                // and the merchant number is "M123". The biz key then copies the unique key.
                info.setUniqueKey(info.getAction() + "-" + buildDefaultKey());
                info.setBizKey(info.getUniqueKey());
            }
        }
        // Example: unique key empty and biz key "b" gives unique key "b".
        uniqueKey = info.getUniqueKey();
        if (uniqueKey == null || uniqueKey.length() == 0) {
            CharSequence bizKey = info.getBizKey();
            if (bizKey != null && bizKey.length() > 0) {
                info.setUniqueKey(info.getBizKey());
            }
        }
        // Example: unique key "u" and biz key empty gives biz key "u". If both keys are set but
        // differ, neither is changed.
        uniqueKey = info.getUniqueKey();
        if (uniqueKey != null && uniqueKey.length() > 0) {
            CharSequence bizKey = info.getBizKey();
            if (bizKey == null || bizKey.length() == 0) {
                info.setBizKey(info.getUniqueKey());
            }
        }
    }

    @NotNull
    public final String buildDefaultKey() {
        return buildKey(BizAccountProvider.INSTANCE.getAccount().getMerchantNo(), RmsAppEnvConfigAdapter.INSTANCE.getConfig().getDeviceUUID());
    }

    @NotNull
    public final String buildKey(@NotNull String merchantNo, @NotNull String unionId) {
        Intrinsics.checkNotNullParameter(merchantNo, "merchantNo");
        Intrinsics.checkNotNullParameter(unionId, "unionId");
        // The digest input is the app key, then the union id, then the ForwardingTimeSource value,
        // joined in that order. The merchant number stays readable before the underscore.
        return merchantNo + "_" + MD5.Companion.digest(StringUtils6.toByteArray(AppKeyProvider.INSTANCE.getAppKey() + unionId + ForwardingTimeSource.INSTANCE.getSalt()));
    }
}
