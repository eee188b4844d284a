/*
 * Passes tab selection to DataCardManager.onTabSelected together with the stored manager. Unselect
 * goes to TabLayoutKt.onTabUnselected.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager;
import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

public final class TabSelectListener implements NGTabLayout.OnTabSelectedListener {

    public final DataCardManager cardManager;

    public TabSelectListener(DataCardManager cardManager) {
        this.cardManager = cardManager;
    }

    @Override
    public final void onTabSelected(NGTabLayout.Tab tab) {
        DataCardManager.onTabSelected(this.cardManager, tab);
    }

    @Override
    public void onTabUnselected(NGTabLayout.Tab tab) {
        TabLayoutKt.onTabUnselected(this, tab);
    }

    @Override
    public void onTabReselected(NGTabLayout.Tab tab) {
        // A reselect goes to TabLayoutKt.onTabSelected, not to the card manager.
        TabLayoutKt.onTabSelected(this, tab);
    }
}
