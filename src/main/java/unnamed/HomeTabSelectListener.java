/*
 * Tab-selection listener for an NGTabLayout. It forwards select and unselect events to
 * TabLayoutHelper, passing itself as the source. On reselect it hands the tab and its stored view
 * holder to that holder class's static bindTab.
 */
package unnamed;

import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

public final class HomeTabSelectListener implements NGTabLayout.OnTabSelectedListener {
   public final com.sankuai.ngboss.mainfeature.main.home.view.adapter.RecommendTabAdapter.RecommendTabViewHolder  adapter;

   public HomeTabSelectListener( com.sankuai.ngboss.mainfeature.main.home.view.adapter.RecommendTabAdapter.RecommendTabViewHolder adapter) {        this.adapter = adapter;
    }

    @Override
    public void onTabUnselected(NGTabLayout.Tab tab) {
        TabLayoutHelper.onTabUnselected(this, tab);
    }

    @Override
    public final void onTabReselected(NGTabLayout.Tab tab) {
        // Reselect does not go through TabLayoutHelper: the holder held in the field is passed
        // explicitly to the static bindTab, so rebinding happens even when the tab is already
        // selected.
        com.sankuai.ngboss.mainfeature.main.home.view.adapter.RecommendTabAdapter.RecommendTabViewHolder.bindTab(  this.adapter, tab);
    }

    @Override
    public void onTabSelected(NGTabLayout.Tab tab) {
        TabLayoutHelper.onTabSelected(this, tab);
    }
}
