/*
 * Adapts NGTabLayout tab callbacks for one TabPageHost. A selection goes to
 * TabPageHost.handleTabSelected with the stored owner, while reselect and unselect go to
 * TabLayoutHelper together with this listener.
 */
package unnamed;

import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

public final class TabLayoutListener implements NGTabLayout.OnTabSelectedListener {
    public final TabPageHost owner;

    public TabLayoutListener(TabPageHost owner) {
        this.owner = owner;
    }

    @Override
    public void onTabReselected(NGTabLayout.Tab tab) {
        TabLayoutHelper.onTabReselected(this, tab);
    }

    @Override
    public void onTabUnselected(NGTabLayout.Tab tab) {
        TabLayoutHelper.onTabUnselected(tab, this);
    }

    @Override
    public final void onTabSelected(NGTabLayout.Tab tabItem) {
        TabPageHost.handleTabSelected(this.owner, tabItem);
    }
}
