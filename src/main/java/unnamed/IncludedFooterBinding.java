package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for the ng_account_book_information_header_loan layout, the loan panel of the account
 * book home header: the repaid, collected, lent and borrowed amounts.
 */
public abstract class IncludedFooterBinding extends ViewDataBinding {
    /** ng_repay_debt_money_num */
    @NonNull
    public final TextView repayAmount;
    /** ng_tv_ng_tv_collect_debt_money_num */
    @NonNull
    public final TextView collectAmount;
    /** ng_lend_money_num */
    @NonNull
    public final TextView lendAmount;
    /** ng_tv_borrow_money_num */
    @NonNull
    public final TextView borrowAmount;

    protected IncludedFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView repayAmount, TextView collectAmount, TextView lendAmount, TextView borrowAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.repayAmount = repayAmount;
        this.collectAmount = collectAmount;
        this.lendAmount = lendAmount;
        this.borrowAmount = borrowAmount;
    }
}
