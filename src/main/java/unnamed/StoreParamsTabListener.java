package unnamed;

import com.sankuai.ngboss.mainfeature.setting.view.StoreParamsSettingFragment;
import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

/**
 * The store-parameter page's tab listener: a selected tab shows its page in the host.
 */
public final class StoreParamsTabListener implements NGTabLayout.OnTabSelectedListener {
    private final StoreParamsSettingFragment fragment;

    public StoreParamsTabListener(StoreParamsSettingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Hands the selected tab to the host page, which shows the tab's page.
     */
    @Override
    public void onTabSelected(NGTabLayout.Tab tab) {
        StoreParamsSettingFragment.onTabSelected(fragment, tab);
    }
}
