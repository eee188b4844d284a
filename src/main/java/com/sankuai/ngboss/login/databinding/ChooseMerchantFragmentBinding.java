/*
 * Base binding for the choose-merchant layout: it exposes the search input and icon, a clear
 * button, an empty-state text and the merchant RecyclerView, and declares two bindable variables,
 * a MerchantSearchPresenter for clicks and an IdentityCheckViewModel whose state drives view
 * visibility. A subclass implements both setters; the static inflate methods build the binding
 * from the layout id.
 */
package com.sankuai.ngboss.login.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.login.AppResources;
import com.sankuai.ngboss.login.forget.MerchantSearchPresenter;
import com.sankuai.ngboss.login.forget.viewmodel.IdentityCheckViewModel;

public abstract class ChooseMerchantFragmentBinding extends ViewDataBinding {
  public final ImageView clearButton;

  public final EditText searchInput;

  public final ImageView searchIcon;

  public final TextView emptyView;

  public final RecyclerView merchantList;

  /**
   * Bindable so a change can be announced under BR.presenter.
   */
  @Bindable
  protected MerchantSearchPresenter presenter;

  @Bindable
  protected IdentityCheckViewModel viewModel;

  /**
   * Views are stored as given; the subclass passes 1 as _localFieldCount for the one LiveData it
   * observes.
   */
  protected ChooseMerchantFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView clearButton, EditText searchInput, ImageView searchIcon,
      TextView emptyView, RecyclerView merchantList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.emptyView = emptyView;
    this.merchantList = merchantList;
  }

  public abstract void setPresenter(MerchantSearchPresenter presenter);

  public abstract void setViewModel(IdentityCheckViewModel viewModel);

  public static ChooseMerchantFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChooseMerchantFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.ng_choose_merchant_fragment, root, attachToRoot, bindingComponent);
  }
}
