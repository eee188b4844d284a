package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding for ng_account_book_information_header_inout: the views and variables that ExpenseLayoutBinding fills.
 */
public abstract class IncludedHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView ngBalance;

    @NonNull
    public final TextView ngBookKeepingIncomeAmout;

    @NonNull
    public final ConstraintLayout ngClExpendLayout;

    @NonNull
    public final ConstraintLayout ngInOut;

    @NonNull
    public final ImageView ngIvOutMark;

    @NonNull
    public final ImageView ngIvQuestionMark;

    @NonNull
    public final View ngLoanSecondLineDivide;

    @NonNull
    public final ConstraintLayout ngRepayDebtMoneyLayout;

    @NonNull
    public final TextView ngRepayDebtMoneyTitle;

    @NonNull
    public final TextView ngReport;

    @NonNull
    public final TextView ngTitle0;

    @NonNull
    public final TextView ngTvExpendNum;

    @NonNull
    public final TextView ngTvExpendTitle;

    @NonNull
    public final TextView ngTvIncomeNum;

    protected IncludedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ngBalance, TextView ngBookKeepingIncomeAmout, ConstraintLayout ngClExpendLayout, ConstraintLayout ngInOut, ImageView ngIvOutMark, ImageView ngIvQuestionMark, View ngLoanSecondLineDivide, ConstraintLayout ngRepayDebtMoneyLayout, TextView ngRepayDebtMoneyTitle, TextView ngReport, TextView ngTitle0, TextView ngTvExpendNum, TextView ngTvExpendTitle, TextView ngTvIncomeNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngBalance = ngBalance;
        this.ngBookKeepingIncomeAmout = ngBookKeepingIncomeAmout;
        this.ngClExpendLayout = ngClExpendLayout;
        this.ngInOut = ngInOut;
        this.ngIvOutMark = ngIvOutMark;
        this.ngIvQuestionMark = ngIvQuestionMark;
        this.ngLoanSecondLineDivide = ngLoanSecondLineDivide;
        this.ngRepayDebtMoneyLayout = ngRepayDebtMoneyLayout;
        this.ngRepayDebtMoneyTitle = ngRepayDebtMoneyTitle;
        this.ngReport = ngReport;
        this.ngTitle0 = ngTitle0;
        this.ngTvExpendNum = ngTvExpendNum;
        this.ngTvExpendTitle = ngTvExpendTitle;
        this.ngTvIncomeNum = ngTvIncomeNum;
    }
}
