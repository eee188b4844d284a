/*
 * Relays a choice from the validity mode dialog back to the settings fragment. It keeps the row,
 * the fragment and the switch state that were current when the dialog opened. A newly picked mode
 * is written into the row's target value and then saved through the fragment's validity mode
 * handler, which runs its own permission check first.
 */
package com.sankuai.ngboss.mainfeature.setting.view;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsSwitchVO;

import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class StoreParamsSettingSwitchFragment$ValidityModeListener implements ValidityModeDialog.OnModeSelectListener {
    final StoreParamsSwitchVO switchVO;
    final StoreParamsSettingSwitchFragment fragment;
    final boolean checked;

    StoreParamsSettingSwitchFragment$ValidityModeListener(StoreParamsSwitchVO switchVO, StoreParamsSettingSwitchFragment fragment, boolean checked) {
        this.switchVO = switchVO;
        this.fragment = fragment;
        this.checked = checked;
    }

    @Override
    public void onModeSelected(String selectMode) {
        Intrinsics.checkNotNullParameter(selectMode, "selectMode");
        ELog.info("\u4fee\u6539\u6548\u671f\u6a21\u5f0f\uff1a\u5f53\u524d\u88ab\u9009\u4e2d\u7684\u6a21\u5f0f=" + selectMode);
        // Picking the mode the row already holds as its target value does nothing, so choosing the
        // current mode again sends no save request.
        if (StringUtils.equals(this.switchVO.getTo().getValue(), selectMode)) {
            return;
        }
        this.switchVO.getTo().setValue(selectMode);
        StoreParamsSettingSwitchFragment.access$handleValidityModeSwitch(this.fragment, this.checked, selectMode, this.switchVO);
    }
}
