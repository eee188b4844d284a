/*
 * Receives the mode picked in the validity mode dialog. When it differs from the row's current
 * target value, it stores the mode on the row and forwards it to the fragment's permission-checked
 * update.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsSwitchVO;
import kotlin.jvm.internal.Intrinsics;

public final class ValidityModeListener implements ValidityModeDialog.OnModeSelectedListener {
    final StoreParamsSwitchVO switchVO;
    final StoreParamsSettingFragment fragment;
    final boolean on;

    @Override
    public void onModeSelected(final String s) {
        Intrinsics.checkNotNullParameter(s, "selectMode");
        ELog.warn("修改效期模式：当前被选中的模式=" + s);
        // An unchanged pick returns early, so no update is sent.
        if (StringUtils2.contentEquals(this.switchVO.getTo().getValue(), s)) {
            return;
        }
        this.switchVO.getTo().setValue(s);
        StoreParamsSettingFragment.applyValidityMode(this.fragment, this.on, s, this.switchVO);
    }

    ValidityModeListener(final StoreParamsSwitchVO switchVO, final StoreParamsSettingFragment fragment, final boolean on) {
        this.switchVO = switchVO;
        this.fragment = fragment;
        this.on = on;
    }
}
