/*
 * Passes NGTabLayout tab callbacks to an AccountBookHomePage: selection is sent to its static
 * dispatcher, while unselect and reselect keep the interface defaults.
 */
package unnamed;

import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

/** Forwards tab callbacks from NGTabLayout to the host page. */
public final class TabListener implements NGTabLayout.OnTabSelectedListener {
  public final AccountBookHomePage host;

  public TabListener(AccountBookHomePage host) {
    this.host = host;
  }

  @Override
  public void onTabUnselected(NGTabLayout.Tab tab) {
    NGTabLayout.OnTabSelectedListener.super.onTabUnselected(tab);
  }

  @Override
  public final void onTabSelected(NGTabLayout.Tab tab) {
    // Uses the static helper with the stored host instead of calling a method on the page.
    AccountBookHomePage.dispatchTabSelected(host, tab);
  }

  @Override
  public void onTabReselected(NGTabLayout.Tab tab) {
    NGTabLayout.OnTabSelectedListener.super.onTabReselected(tab);
  }
}
