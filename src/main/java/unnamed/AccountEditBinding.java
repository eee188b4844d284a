/*
 * Holds typed references to the views of the account edit layout, plus two binding variables: a
 * presenter fragment and a book detail object. Callers get an instance through inflate, which
 * inflates the layout and casts the result to this type. A concrete subclass supplies the
 * constructor arguments and implements the two abstract setters. The view references are final and
 * fixed for the binding's life, while the two variables are read through the getters and changed
 * through the setters.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import com.sankuai.ngboss.mainfeature.accountbook.model.BookDetailTO;
import com.sankuai.ngboss.mainfeature.accountbook.view.AccountEditFragment;
import com.sankuai.ngboss.mainfeature.accountbook.view.DisableLinearLayout;
import com.sankuai.ngboss.mainfeature.accountbook.view.widget.AccountClassifyView;
import com.sankuai.ngboss.mainfeature.accountbook.view.widget.ExpenseMeterView;
import com.sankuai.ngboss.mainfeature.dish.association.DishAssocitionView;
import com.sankuai.ngboss.ui.calculator.CalculatorView;
import com.sankuai.ngboss.ui.line.NGLineView;
import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

public abstract class AccountEditBinding extends ViewDataBinding {

  @NonNull
  public final CalculatorView calculator;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AccountClassifyView classifyView;

  @NonNull
  public final NGTabLayout tabLayout;

  @NonNull
  public final TextView ngAddBusinessOperator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView ngAddMonth;

  @NonNull
  public final TextView ngAddNote;

  @NonNull
  public final TextView ngAddPicture;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button extraButton;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final ImageView ngDeleteImg;

  @NonNull
  public final ImageView ngDeleteRemark;

  /**
   * divider1 and the ngLine fields are typed only as View, so code that needs a subtype method has
   * to cast them.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View ngLineBusinessOperator;

  @NonNull
  public final View ngLineImg;

  @NonNull
  public final View ngLineMonth;

  @NonNull
  public final View ngLineRemark;

  @NonNull
  public final LinearLayout rowLayout1;

  @NonNull
  public final LinearLayout rowLayout2;

  @NonNull
  public final LinearLayout ngLlNote;

  /**
   * lineView5 and ngLvRemark are declared LinearLayout, unlike the NGLineView fields around them,
   * so NGLineView methods are not available on them without a different type.
   */
  @NonNull
  public final NGLineView lineView1;

  @NonNull
  public final NGLineView ngLvBusinessOperator;

  @NonNull
  public final NGLineView lineView3;

  @NonNull
  public final NGLineView ngLvMonth;

  @NonNull
  public final LinearLayout ngLvRemark;

  @NonNull
  public final ExpenseMeterView expenseMeter;

  @NonNull
  public final EditText ngPrice;

  @NonNull
  public final LinearLayout lineView5;

  @NonNull
  public final DisableLinearLayout ngRcImg;

  @NonNull
  public final DishAssocitionView dishAssociationView;

  @NonNull
  public final LinearLayout editTitleRow;

  @NonNull
  public final LinearLayout titleRow;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * The only field typed as AppCompatTextView; the other text fields are plain TextView.
   */
  @NonNull
  public final AppCompatTextView tvAuditedStatus;

  @Bindable
  protected AccountEditFragment mPresenter;

  /**
   * Likewise null until setBookDetail stores a value through the subclass.
   */
  @Bindable
  protected BookDetailTO mBookDetail;

  protected AccountEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalculatorView calculator, LinearLayout bottomLayout,
      AccountClassifyView classifyView, NGTabLayout tabLayout, TextView ngAddBusinessOperator,
      RecyclerView recyclerView, TextView ngAddMonth, TextView ngAddNote, TextView ngAddPicture,
      ImageView backButton, Button saveButton, Button cancelButton, Button extraButton,
      EditText nameEdit, ImageView ngDeleteImg, ImageView ngDeleteRemark, View divider1, View ngLineBusinessOperator,
      View ngLineImg, View ngLineMonth, View ngLineRemark, LinearLayout rowLayout1,
      LinearLayout rowLayout2, LinearLayout ngLlNote, NGLineView lineView1,
      NGLineView ngLvBusinessOperator, NGLineView lineView3, NGLineView ngLvMonth, LinearLayout ngLvRemark,
      ExpenseMeterView expenseMeter, EditText ngPrice, LinearLayout lineView5,
      DisableLinearLayout ngRcImg, DishAssocitionView dishAssociationView,
      LinearLayout editTitleRow, LinearLayout titleRow, TextView tipText,
      RelativeLayout headerLayout, LinearLayout footerLayout, AppCompatTextView tvAuditedStatus) {
    // The base class receives the binding component, the root view and the count of locally
    // observed fields before any view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    // Many parameters share a type (several LinearLayout, TextView, Button and View arguments), so
    // a caller that swaps two of them still compiles but puts the wrong view in a field.
    this.calculator = calculator;
    this.bottomLayout = bottomLayout;
    this.classifyView = classifyView;
    this.tabLayout = tabLayout;
    this.ngAddBusinessOperator = ngAddBusinessOperator;
    this.recyclerView = recyclerView;
    this.ngAddMonth = ngAddMonth;
    this.ngAddNote = ngAddNote;
    this.ngAddPicture = ngAddPicture;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.extraButton = extraButton;
    this.nameEdit = nameEdit;
    this.ngDeleteImg = ngDeleteImg;
    this.ngDeleteRemark = ngDeleteRemark;
    this.divider1 = divider1;
    this.ngLineBusinessOperator = ngLineBusinessOperator;
    this.ngLineImg = ngLineImg;
    this.ngLineMonth = ngLineMonth;
    this.ngLineRemark = ngLineRemark;
    this.rowLayout1 = rowLayout1;
    this.rowLayout2 = rowLayout2;
    this.ngLlNote = ngLlNote;
    this.lineView1 = lineView1;
    this.ngLvBusinessOperator = ngLvBusinessOperator;
    this.lineView3 = lineView3;
    this.ngLvMonth = ngLvMonth;
    this.ngLvRemark = ngLvRemark;
    this.expenseMeter = expenseMeter;
    this.ngPrice = ngPrice;
    this.lineView5 = lineView5;
    this.ngRcImg = ngRcImg;
    this.dishAssociationView = dishAssociationView;
    this.editTitleRow = editTitleRow;
    this.titleRow = titleRow;
    this.tipText = tipText;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.tvAuditedStatus = tvAuditedStatus;
  }

  /**
   * Implemented by the concrete subclass; null is accepted as declared, and getPresenter returns
   * what was last stored.
   */
  public abstract void setPresenter(@Nullable AccountEditFragment presenter);

  /**
   * Same contract as setPresenter, for the book detail read back by getBookDetail.
   */
  public abstract void setBookDetail(@Nullable BookDetailTO bookDetail);

  /** Returns the bound presenter, or null before setPresenter. */
  @Nullable
  public AccountEditFragment getPresenter() {
    return mPresenter;
  }

  /** Returns the bound book detail, or null before setBookDetail. */
  @Nullable
  public BookDetailTO getBookDetail() {
    return mBookDetail;
  }

  @NonNull
  public static AccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component, which is null unless one was set.
    // attachToRoot follows LayoutInflater: when true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates LayoutRes4.ng_account_edit_fragment through inflateInternal; the cast assumes the
    // binding made for that layout is an AccountEditBinding, and a mismatch fails with
    // ClassCastException.
    return (AccountEditBinding)inflateInternal(inflater, LayoutRes4.ng_account_edit_fragment, root, attachToRoot, bindingComponent);
  }
}
