/*
 * Builds a monitoring record for a smart-pay voice event: the module type is fixed, the action and
 * business ID come from the caller, and the result code and description both come from the given
 * VoiceResultCode.
 */
package unnamed;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class VoiceReportInfoFactory {
    @NotNull
    public final CommonBusinessInfo buildReport(@NotNull String reportType, @NotNull String tradeNo, @NotNull VoiceResultCode resultCode) {
        Intrinsics.checkNotNullParameter(reportType, "reportType");
        Intrinsics.checkNotNullParameter(tradeNo, "tradeNo");
        Intrinsics.checkNotNullParameter(resultCode, "resultCode");
        CommonBusinessInfo commonBusinessInfo = new CommonBusinessInfo();
        commonBusinessInfo.setModuleType(ModuleType.SMART_PAY_VOICE.getCode());
        commonBusinessInfo.setAction(reportType);
        commonBusinessInfo.setBusinessId(tradeNo);
        commonBusinessInfo.setResult(resultCode.getCode());
        // The description is looked up by constant name, so VoicePlayStatus must have a constant
        // named like resultCode; otherwise valueOf throws IllegalArgumentException.
        commonBusinessInfo.setDesc(VoicePlayStatus.valueOf(resultCode.name()).getMessage());
        return commonBusinessInfo;
    }
}
