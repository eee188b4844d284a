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

/**
 * Binding for the ng_account_edit_fragment layout. Every view field is final and is set exactly
 * once in the constructor, so once inflate returns, callers can read the views without null
 * checks.
 */
public abstract class AccountEditBinding extends ViewDataBinding {

  @NonNull
  public final CalculatorView calculator;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AccountClassifyView classifyView;

  @NonNull
  public final NGTabLayout tabLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button extraButton;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView removeImage;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final LinearLayout rowLayout1;

  @NonNull
  public final LinearLayout rowLayout2;

  @NonNull
  public final LinearLayout rowLayout3;

  @NonNull
  public final NGLineView lineView1;

  @NonNull
  public final NGLineView lineView2;

  @NonNull
  public final NGLineView lineView3;

  @NonNull
  public final NGLineView lineView4;

  @NonNull
  public final LinearLayout expenseLayout;

  @NonNull
  public final ExpenseMeterView expenseMeter;

  @NonNull
  public final EditText remarkEdit;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final DisableLinearLayout disableLayout;

  @NonNull
  public final DishAssocitionView dishAssociationView;

  @NonNull
  public final LinearLayout bottomLayout1;

  @NonNull
  public final LinearLayout bottomLayout2;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final AppCompatTextView sumText;

  /**
   * Starts as null and changes only through setPresenter, which accepts null.
   */
  @Bindable
  protected AccountEditFragment presenter;

  /**
   * Starts as null and changes only through setBookDetail, which accepts null.
   */
  @Bindable
  protected BookDetailTO bookDetail;

  /**
   * Argument order must match the field list exactly. Many parameters share a type (TextView,
   * LinearLayout, View, NGLineView, ImageView, Button), so a swapped pair still compiles but binds
   * the wrong view.
   */
  protected AccountEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalculatorView calculator, LinearLayout container,
      AccountClassifyView classifyView, NGTabLayout tabLayout, TextView amountText,
      RecyclerView recyclerView, TextView labelText, TextView totalText, TextView hintText,
      ImageView iconImage, Button saveButton, Button cancelButton, Button extraButton,
      EditText nameEdit, ImageView addImage, ImageView removeImage, View divider1, View divider2,
      View divider3, View divider4, View divider5, LinearLayout rowLayout1,
      LinearLayout rowLayout2, LinearLayout rowLayout3, NGLineView lineView1,
      NGLineView lineView2, NGLineView lineView3, NGLineView lineView4, LinearLayout expenseLayout,
      ExpenseMeterView expenseMeter, EditText remarkEdit, LinearLayout categoryLayout,
      DisableLinearLayout disableLayout, DishAssocitionView dishAssociationView,
      LinearLayout bottomLayout1, LinearLayout bottomLayout2, TextView tipText,
      RelativeLayout headerLayout, LinearLayout footerLayout, AppCompatTextView sumText) {
    // Java requires the superclass to be initialised first; the binding component, root and local
    // field count pass through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.calculator = calculator;
    this.container = container;
    this.classifyView = classifyView;
    this.tabLayout = tabLayout;
    this.amountText = amountText;
    this.recyclerView = recyclerView;
    this.labelText = labelText;
    this.totalText = totalText;
    this.hintText = hintText;
    this.iconImage = iconImage;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.extraButton = extraButton;
    this.nameEdit = nameEdit;
    this.addImage = addImage;
    this.removeImage = removeImage;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.rowLayout1 = rowLayout1;
    this.rowLayout2 = rowLayout2;
    this.rowLayout3 = rowLayout3;
    this.lineView1 = lineView1;
    this.lineView2 = lineView2;
    this.lineView3 = lineView3;
    this.lineView4 = lineView4;
    this.expenseLayout = expenseLayout;
    this.expenseMeter = expenseMeter;
    this.remarkEdit = remarkEdit;
    this.categoryLayout = categoryLayout;
    this.disableLayout = disableLayout;
    this.dishAssociationView = dishAssociationView;
    this.bottomLayout1 = bottomLayout1;
    this.bottomLayout2 = bottomLayout2;
    this.tipText = tipText;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.sumText = sumText;
  }

  /**
   * Implemented by the concrete binding; a null presenter is allowed.
   */
  public abstract void setPresenter(@Nullable AccountEditFragment presenter);

  public abstract void setBookDetail(@Nullable BookDetailTO bookDetail);

  /**
   * Delegates to the four-argument overload with the default binding component, so callers need
   * not supply one.
   */
  @NonNull
  public static AccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here. The cast assumes the binding built for ng_account_edit_fragment
   * is an AccountEditBinding, and it throws ClassCastException if that ever stops being true.
   */
  @Deprecated
  @NonNull
  public static AccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (AccountEditBinding)inflateInternal(inflater, LayoutRes4.ng_account_edit_fragment, root, attachToRoot, bindingComponent);
  }
}
