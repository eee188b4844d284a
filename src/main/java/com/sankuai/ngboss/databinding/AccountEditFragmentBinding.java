/*
 * Exposes typed handles to the forty views of the ng_account_edit_fragment layout, plus two
 * bindable variables: an AccountBookInputHandler and a BookDetailTO. Inflation goes through the
 * data binding library with this layout's id. A subclass gets the located views through the
 * protected constructor, which stores them in final fields, and it implements the two abstract
 * setters for the variables.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.mainfeature.accountbook.model.BookDetailTO;
import com.sankuai.ngboss.mainfeature.accountbook.view.AccountBookInputHandler;
import com.sankuai.ngboss.mainfeature.accountbook.view.DisableLinearLayout;
import com.sankuai.ngboss.mainfeature.accountbook.view.widget.AccountClassifyView;
import com.sankuai.ngboss.mainfeature.accountbook.view.widget.ExpenseMeterView;
import com.sankuai.ngboss.mainfeature.dish.association.DishAssocitionView;
import com.sankuai.ngboss.ui.calculator.CalculatorView;
import com.sankuai.ngboss.ui.line.NGLineView;
import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

public abstract class AccountEditFragmentBinding extends ViewDataBinding {

    @Bindable
    protected AccountBookInputHandler mHandler;
    /**
     * Follows the same pattern as mHandler for the BookDetailTO variable; it is null until
     * assigned, for example by setBookDetail.
     */
    @Bindable
    protected BookDetailTO mBookDetail;
    /**
     * Every view field is final and assigned once in the constructor, so it refers to the same
     * view found during inflation for the life of this binding.
     */
    public final CalculatorView calculatorView;
    public final LinearLayout headerLayout;
    public final AccountClassifyView classifyView;
    public final NGTabLayout tabLayout;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final TextView summaryText;
    public final TextView amountText;
    public final TextView balanceText;
    public final ImageView iconImage;
    public final Button saveButton;
    public final Button cancelButton;
    public final Button deleteButton;
    public final EditText remarkEdit;
    public final ImageView leftIconImage;
    public final ImageView rightIconImage;
    /**
     * The five dividers are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    public final View dividerFive;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final NGLineView lineOne;
    public final NGLineView lineTwo;
    public final NGLineView lineThree;
    public final NGLineView lineFour;
    public final LinearLayout meterContainer;
    public final ExpenseMeterView expenseMeterView;
    public final EditText amountEdit;
    public final LinearLayout extraContainer;
    public final DisableLinearLayout disableLayout;
    public final DishAssocitionView dishAssociationView;
    public final LinearLayout associationContainer;
    public final LinearLayout memberContainer;
    public final TextView memberText;
    public final RelativeLayout memberLayout;
    public final LinearLayout footerLayout;
    public final AppCompatTextView footerText;

    /**
     * The parameter list follows the field order exactly. Many parameters share a type, such as
     * the five Views, the three Buttons or the four NGLineViews, so swapping two of them would
     * still compile but would put the wrong view in each field.
     */
    protected AccountEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CalculatorView calculatorView
        , LinearLayout headerLayout
        , AccountClassifyView classifyView
        , NGTabLayout tabLayout
        , TextView titleText
        , RecyclerView recyclerView
        , TextView summaryText
        , TextView amountText
        , TextView balanceText
        , ImageView iconImage
        , Button saveButton
        , Button cancelButton
        , Button deleteButton
        , EditText remarkEdit
        , ImageView leftIconImage
        , ImageView rightIconImage
        , View dividerOne
        , View dividerTwo
        , View dividerThree
        , View dividerFour
        , View dividerFive
        , LinearLayout rowOne
        , LinearLayout rowTwo
        , LinearLayout rowThree
        , NGLineView lineOne
        , NGLineView lineTwo
        , NGLineView lineThree
        , NGLineView lineFour
        , LinearLayout meterContainer
        , ExpenseMeterView expenseMeterView
        , EditText amountEdit
        , LinearLayout extraContainer
        , DisableLinearLayout disableLayout
        , DishAssocitionView dishAssociationView
        , LinearLayout associationContainer
        , LinearLayout memberContainer
        , TextView memberText
        , RelativeLayout memberLayout
        , LinearLayout footerLayout
        , AppCompatTextView footerText
    ) {
        // _localFieldCount goes to the base, which uses it to size its tracking of observable
        // fields; the forty field assignments follow after the base is ready.
        super(_bindingComponent, _root, _localFieldCount);
        this.calculatorView = calculatorView;
        this.headerLayout = headerLayout;
        this.classifyView = classifyView;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.summaryText = summaryText;
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.iconImage = iconImage;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.remarkEdit = remarkEdit;
        this.leftIconImage = leftIconImage;
        this.rightIconImage = rightIconImage;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.lineOne = lineOne;
        this.lineTwo = lineTwo;
        this.lineThree = lineThree;
        this.lineFour = lineFour;
        this.meterContainer = meterContainer;
        this.expenseMeterView = expenseMeterView;
        this.amountEdit = amountEdit;
        this.extraContainer = extraContainer;
        this.disableLayout = disableLayout;
        this.dishAssociationView = dishAssociationView;
        this.associationContainer = associationContainer;
        this.memberContainer = memberContainer;
        this.memberText = memberText;
        this.memberLayout = memberLayout;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }

    /**
     * Abstract, so the concrete binding decides how the handler is stored into mHandler and
     * whether a rebind is requested.
     */
    public abstract void setHandler(AccountBookInputHandler handler);
    /**
     * The BookDetailTO counterpart of setHandler, also implemented by the concrete subclass.
     */
    public abstract void setBookDetail(BookDetailTO bookDetail);

    /**
     * Delegates with DataBindingUtil's default component. If attachToRoot is true, the inflated
     * view is added to root; if false, root only supplies layout parameters.
     */
    public static AccountEditFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is typed as Object here and passed on unchanged to inflateInternal.
     */
    @Deprecated
    public static AccountEditFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object viewBindingComponent) {
        // The layout id decides which binding class the library builds, and the cast assumes that
        // class extends AccountEditFragmentBinding.
        return (AccountEditFragmentBinding) ViewDataBinding.inflateInternal(
            inflater, R2.Layout.ng_account_edit_fragment, root, attachToRoot, viewBindingComponent);
    }
}
