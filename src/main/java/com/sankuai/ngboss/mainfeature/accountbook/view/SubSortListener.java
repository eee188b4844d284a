/*
 * Connects sort-view callbacks to the subcategory sort screen. Confirming saves the captured sub
 * rule list under the fragment's current direction, and item changes are passed on to
 * SortCallbackHelper.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view;

import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookSubRuleTO;
import com.sankuai.ngboss.ui.sort.NGSortView;

import java.util.List;

import unnamed.SortCallbackHelper;

public final class SubSortListener implements NGSortView.OnSortListener {
	final List<AccountBookSubRuleTO> list;
	final AccountBookSubSortFragment fragment;

	SubSortListener(List<AccountBookSubRuleTO> list, AccountBookSubSortFragment fragment) {
		this.list = list;
		this.fragment = fragment;
	}

	@Override
    public void onSortConfirm() {
        // When the list is null, confirming does nothing and no save request is sent.
        if (list != null) {
            AccountBookSubSortFragment.viewModelOf(fragment).saveSubRules(fragment.getDirection(), list);
        }
    }

    @Override
    public void onItemChanged(String str, int i) {
        // Passes this listener and the callback arguments through unchanged.
        SortCallbackHelper.onItemChanged(this, str, i);
    }
}
