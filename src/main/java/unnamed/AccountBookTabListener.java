/*
 * Bridges tab events from an NGTabLayout to an AccountEditFragment: clicks go to the fragment's
 * static dispatcher, while select and unselect events are handed to TabLayoutHelper along with
 * this listener.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.accountbook.view.AccountEditFragment;
import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

public final class AccountBookTabListener implements NGTabLayout.TabListener {
    /**
     * Fragment that receives click events; fixed at construction.
     */
    public final AccountEditFragment view;

    @Override
    public void onTabUnselected(NGTabLayout.Tab fVar) {
        TabLayoutHelper.onTabUnselected(this, fVar);
    }

    @Override
    public void onTabSelected(NGTabLayout.Tab fVar) {
        TabLayoutHelper.onTabSelected(this, fVar);
    }

    public AccountBookTabListener(AccountEditFragment accountEditFragment) {
        this.view = accountEditFragment;
    }

    @Override
    public final void onTabClick(NGTabLayout.Tab fVar) {
        AccountEditFragment.dispatchTabClick(this.view, fVar);
    }
}
