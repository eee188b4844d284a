/*
 * Reuses the inherited switch-settings screen for the business page, adding a visible title bar
 * with the switch-tab title and reporting StoreSwitchPageEnum.BUSINESS as its page type.
 */
package com.sankuai.ngboss.mainfeature.setting.view;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.setting.model.StoreSwitchPageEnum;

import org.jetbrains.annotations.NotNull;

public final class BusinessSwitchFragment extends StoreParamsSettingSwitchFragment {

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.ng_store_params_setting_switch_tab));
        setTitleBarVisibility(true);
    }

    @Override
    @NotNull
    public StoreSwitchPageEnum getPageType() {
        return StoreSwitchPageEnum.BUSINESS;
    }
}
