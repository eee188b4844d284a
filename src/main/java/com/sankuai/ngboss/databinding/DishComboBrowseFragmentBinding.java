/*
 * Exposes the views of the combo browse screen: two RecyclerViews inside a scroll view, a
 * container, a title, a hint and a single-line browse widget. It also holds three bindable inputs:
 * a view model, an item model and an item view. Callers inflate it through the static inflate
 * methods and then supply the inputs through the abstract setters, which a concrete subclass
 * implements.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.mainfeature.dish.combo.DishComboViewModel;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboItemModel;
import com.sankuai.ngboss.mainfeature.dish.combo.view.DishComboItemView;
import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView;

public abstract class DishComboBrowseFragmentBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final BrowseSingleLineView browseSingleLineView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @Bindable
  protected DishComboViewModel viewModel;

  @Bindable
  protected DishComboItemModel itemModel;

  @Bindable
  protected DishComboItemView itemView;

  protected DishComboBrowseFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView firstRecyclerView, RecyclerView secondRecyclerView,
      LinearLayout container, ScrollView scrollView, BrowseSingleLineView browseSingleLineView,
      TextView titleText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.container = container;
    this.scrollView = scrollView;
    this.browseSingleLineView = browseSingleLineView;
    this.titleText = titleText;
    this.hintText = hintText;
  }

  /**
   * Every setter accepts null, which matches the state the inputs start in before any call.
   */
  public abstract void setViewModel(@Nullable DishComboViewModel viewModel);

  public abstract void setItemModel(@Nullable DishComboItemModel itemModel);

  public abstract void setItemView(@Nullable DishComboItemView itemView);

  @NonNull
  public static DishComboBrowseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component, and attachToRoot decides whether the inflated
    // tree is added to root.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DishComboBrowseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Inflates the layout id held in R2.Layout2 and casts the result. A layout whose binding class
    // is not this type would fail the cast with a ClassCastException.
    return (DishComboBrowseFragmentBinding)ViewDataBinding.inflateInternal(inflater, R2.Layout2.ng_dish_combo_browse_fragment, root, attachToRoot, _bindingComponent);
  }
}
