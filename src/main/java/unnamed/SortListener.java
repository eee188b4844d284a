/*
 * Receives sort-view events for one sub-rule list. A tap on save sends that list, with the
 * fragment's direction, to the fragment's view model, and sort changes go to SortHelper.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookSubRuleTO;
import com.sankuai.ngboss.ui.sort.NGSortView;

import java.util.List;

public final class SortListener
        implements NGSortView.OnSortListener {

    /**
     * The list instance last delivered to the fragment's sort view; it may be null.
     */
    final List<AccountBookSubRuleTO> rules;
    final AccountBookSortFragment fragment;

    @Override
    public void onSortTapped() {
        // With a null list nothing is saved and no request is made.
        if (rules != null) {
            AccountBookSortFragment.viewModelOf(fragment).saveSubRules(fragment.getDirection(), rules);
        }
    }
    SortListener(List<AccountBookSubRuleTO> rules, AccountBookSortFragment fragment) {
        this.rules = rules;
        this.fragment = fragment;
    }
    @Override
    public void onSortChanged(String s, int i) {
       // Passes this listener along so SortHelper can reach the same rules and fragment.
       SortHelper.handleSortChanged(this,s ,i);
    }
}
