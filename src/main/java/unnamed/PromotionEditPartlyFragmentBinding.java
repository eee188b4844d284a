/*
 * Declares the typed binding for the partial promotion edit layout, exposing its root
 * LinearLayout, its RecyclerView and a bindable view model of type PromotionBaseFragment.
 * Subclasses implement setViewModel, and the static inflate methods create the binding from the
 * layout resource.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PromotionEditPartlyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Marked Bindable so the layout's expressions can observe it; it may be null, matching the
   * Nullable parameter of setViewModel.
   */
  @Bindable
  protected PromotionBaseFragment mViewModel;

  protected PromotionEditPartlyFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(
      @Nullable PromotionBaseFragment viewModel);

  @NonNull
  public static PromotionEditPartlyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument version, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PromotionEditPartlyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PromotionEditPartlyFragmentBinding)inflateInternal(inflater, R.layout.ng_promotion_edit_partly_fragment, root, attachToRoot, component);
  }
}
