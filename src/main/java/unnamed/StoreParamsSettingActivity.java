/*
 * Business-type activity that shows the store params setting screen with its title bar visible.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class StoreParamsSettingActivity extends BaseBusinessActivity {

    @Override
    public void initView() {
        // The parent's setup runs before the title is set.
        super.initView();
        this.setTitle(this.getString(StringRes3.ng_store_params_setting_switch_tab));
        this.setTitleBarVisibility(true);
    }

    @Override
    @NotNull
    public BusinessType getBusinessType() {
        return BusinessType.BUSINESS;
    }

}
