/*
 * Holds typed references to the views of the category-management layout: a root linear layout, a
 * radio group with two radio buttons, two recycler views and a save button. It also inflates that
 * layout through the data-binding runtime. The three-argument inflate passes the default binding
 * component to the four-argument one. That overload hands the layout resource to
 * ViewDataBinding.inflateInternal and casts the result back to this type.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public abstract class AccountBookCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout categoryRoot;

  @NonNull
  public final RadioGroup typeGroup;

  @NonNull
  public final RadioButton leftRadio;

  @NonNull
  public final RadioButton rightRadio;

  @NonNull
  public final RecyclerView recyclerFirst;

  @NonNull
  public final RecyclerView recyclerSecond;

  @NonNull
  public final Button saveButton;

  /**
   * All seven view fields are final, so each is set exactly once here from the arguments and never
   * reassigned.
   */
  protected AccountBookCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout categoryRoot, RadioGroup typeGroup, RadioButton leftRadio,
      RadioButton rightRadio, RecyclerView recyclerFirst, RecyclerView recyclerSecond,
      Button saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryRoot = categoryRoot;
    this.typeGroup = typeGroup;
    this.leftRadio = leftRadio;
    this.rightRadio = rightRadio;
    this.recyclerFirst = recyclerFirst;
    this.recyclerSecond = recyclerSecond;
    this.saveButton = saveButton;
  }

  @NonNull
  public static AccountBookCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountBookCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only if the binding that the runtime builds for this layout is a subclass
    // of this type; otherwise it throws ClassCastException.
    return (AccountBookCategoryBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_account_book_category_manage_fragment, root, attachToRoot, component);
  }
}
