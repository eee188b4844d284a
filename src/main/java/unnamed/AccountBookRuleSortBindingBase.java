package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import com.sankuai.ngboss.ui.sort.NGSortView;

/**
 * Binding for ng_account_book_rule_sort: the views and variables that AccountBookRuleSortBinding fills.
 */
public abstract class AccountBookRuleSortBindingBase extends ViewDataBinding {

    @NonNull
    public final NGSortView ngAccountBookRuleSort;

    protected AccountBookRuleSortBindingBase(Object _bindingComponent, View _root, int _localFieldCount, NGSortView ngAccountBookRuleSort) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngAccountBookRuleSort = ngAccountBookRuleSort;
    }
}
