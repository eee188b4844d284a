/*
 * Edits a purchase limit made of a per-item count for the same goods and a per-order count, each
 * null when unlimited. onInitBusinessView inflates the binding. initView then sets up the numeric
 * fields, and initData loads the limit from the purchaseLimit JSON argument and binds it. The two
 * dialog methods toggle limited or unlimited through showLimitDialog and the static selection
 * handlers, which change purchaseLimit in place and rebind it. confirmLimit validates both counts
 * and passes the same object to limitCallback, and each user action is tracked against the page id
 * from getPageCid.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.LimitTypeModel;
import unnamed.EventTracker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonUtils3;
import unnamed.PromotionLimitFragmentBinding;
import unnamed.WheelBottomDialog;
import kotlin.Unit;

public final class PromotionLimitFragment extends BaseStateFragment<StateViewModel> {
  public static final Companion Companion = new Companion(null);
  
  private PromotionLimitFragmentBinding mBinding;
  
  /**
   * initData replaces this with the parsed argument; the binding and the selection handlers all
   * work on this one instance.
   */
  private PurchaseLimitTO purchaseLimit = new PurchaseLimitTO();
  
  @Nullable
  private Function1<? super PurchaseLimitTO, Unit> limitCallback;
  
  @Override
  @NotNull
  protected StateViewModel obtainViewModel() {
    ViewModel viewModel = ViewModelProviders.of(this).get(StateViewModel.class);
    return (StateViewModel)viewModel;
  }
  
  @Override
  protected View onInitBusinessView(LayoutInflater inflater, ViewGroup container) {
    this.mBinding =  PromotionLimitFragmentBinding.inflate(inflater, container, false);
    initView();
    initData();
    View root = mBinding.getRoot();
    return root;
  }
  
  public final void setLimitCallback(@Nullable Function1<? super PurchaseLimitTO, Unit> callback) {
    limitCallback = callback;
  }
  
  public final void initView() {
    setTitle(getString(R.string.ng_promotion_limit_title));
    // Input type 2 is InputType.TYPE_CLASS_NUMBER, which gives a numeric keyboard.
    mBinding.etSameGoodsLimit.setInputType(2);
    mBinding.etOrderLimit.setInputType(2);
    // 输入框内容为 "0" 时清空
    TextWatcher listener = new TextWatcher() {
      @Override
      public void beforeTextChanged(@Nullable CharSequence charSequence, int start, int count, int after) {}
      
      @Override
      public void onTextChanged(@Nullable CharSequence charSequence, int start, int before, int count) {}
      
      @Override
      public void afterTextChanged(@Nullable Editable s) {
        // One watcher serves both fields and checks both on every change. Clearing to an empty
        // string fires it again but stops there, because empty text is not 0. Text such as 05 is
        // left as typed.
        if (Intrinsics.areEqual(String.valueOf(mBinding.etSameGoodsLimit.getText()), "0"))
          mBinding.etSameGoodsLimit.setText(""); 
        if (Intrinsics.areEqual(String.valueOf(mBinding.etOrderLimit.getText()), "0"))
          mBinding.etOrderLimit.setText(""); 
      }
    };
    mBinding.etSameGoodsLimit
      .addTextChangedListener(listener);
    mBinding.etOrderLimit
      .addTextChangedListener(listener);
  }
  
  private final void initData() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      // A missing argument keeps the default PurchaseLimitTO, and JSON that parses to null also
      // falls back to a new one.
      String string = arguments.getString("purchaseLimit");
      if (string != null) {
        PurchaseLimitTO bean = (PurchaseLimitTO)JsonUtils3.fromJson(string, PurchaseLimitTO.class);
        if (bean == null)
          bean = new PurchaseLimitTO(); 
        this.purchaseLimit = bean;
      } 
    } 
    // Bound after loading so the layout shows the final object; the handler lets layout clicks
    // reach this fragment.
    mBinding.setPurchaseLimit(this.purchaseLimit);
    mBinding.setHandler(this);
  }
  
  public final void confirmLimit() {
    EventTracker.track("b_eco_2rq1ziu3_mc", getPageCid());
    Integer countForOrder = purchaseLimit.getGoodsCountForOrder();
    // Null counts are treated as 0 here, so only a negative count fails. Choosing a per-order
    // limit without entering a count leaves -1 from onOrderLimitSelected, which leads to the
    // no-count toast below.
    if ((countForOrder != null ? countForOrder : 0) >= 0) {
      Integer countForSame = purchaseLimit.getGoodsCountForSame();
      if ((countForSame != null ? countForSame : 0) >= 0) {
        // The order-versus-same check runs only when a per-order count exists. Order 2 with same 3
        // shows the limit toast, order 5 with same 3 passes, and a null same count counts as 0.
        if (purchaseLimit.getGoodsCountForOrder() != null) {
          Integer orderCount = purchaseLimit.getGoodsCountForOrder();
          int limitForOrder = orderCount != null ? orderCount : 0;
          Integer sameCount = purchaseLimit.getGoodsCountForSame();
          int limitForSame = sameCount != null ? sameCount : 0;
          if (limitForOrder < limitForSame) {
            showToast(getString(R.string.ng_promotion_limit_toast));
            return;
          } 
        } 
        Function1<? super PurchaseLimitTO, Unit> function = limitCallback;
        if (function != null) {
          // Passes the edited instance itself; the page is not closed here.
          function.invoke(purchaseLimit);
        } 
        return;
      } 
    } 
    showToast(getString(R.string.ng_promotion_limit_no_count_toast));
  }
  
  public final void showGoodsLimitDialog() {
    EventTracker.track("b_eco_mrwjbbbu_mc", getPageCid());
    // Preselects index 1 when a same-goods count is set and index 0 when it is null.
    int i = (purchaseLimit.getGoodsCountForSame() == null) ? 0 : 1;
    String string = getString(R.string.ng_promotion_goods_limit_dialog_title);
    PromotionLimitFragment fragment = this;
    showLimitDialog(string, i, limited -> onGoodsLimitSelected(fragment, limited));
  }
  
  public final void showOrderLimitDialog() {
    EventTracker.track("b_eco_dcj6wcn4_mc", getPageCid());
    // Uses the same preselection rule, based on the per-order count.
    int i = (purchaseLimit.getGoodsCountForOrder() == null) ? 0 : 1;
    String string = getString(R.string.ng_promotion_order_limit_dialog_title);
    PromotionLimitFragment fragment = this;
    showLimitDialog(string, i, limited -> onOrderLimitSelected(fragment, limited));
  }

  // 选择限购时保留已有数量（默认 1），不限购时清空
  private static Unit onGoodsLimitSelected(PromotionLimitFragment fragment, boolean limited) {
    PurchaseLimitTO limit = fragment.purchaseLimit;
    Integer count;
    if (limited) {
      Integer goodsCountForSame = limit.getGoodsCountForSame();
      count = goodsCountForSame != null ? goodsCountForSame : 1;
    } else {
      count = null;
    }
    limit.setGoodsCountForSame(count);
    // Rebinding is needed because the object was changed in place and the layout would otherwise
    // keep showing the old values.
    fragment.mBinding.setPurchaseLimit(fragment.purchaseLimit);
    return Unit.INSTANCE;
  }

  // 选择限购时保留已有数量（默认 -1），不限购时清空
  private static Unit onOrderLimitSelected(PromotionLimitFragment fragment, boolean limited) {
    PurchaseLimitTO limit = fragment.purchaseLimit;
    Integer count;
    if (limited) {
      Integer goodsCountForOrder = limit.getGoodsCountForOrder();
      // The -1 default makes confirmLimit reject the limit until a real count replaces it.
      count = goodsCountForOrder != null ? goodsCountForOrder : -1;
    } else {
      count = null;
    }
    limit.setGoodsCountForOrder(count);
    fragment.mBinding.setPurchaseLimit(fragment.purchaseLimit);
    return Unit.INSTANCE;
  }
  
  private final void showLimitDialog(String title, int selectedPosition, Function1<? super Boolean, Unit> callback) {
    Context context = getContext();
    // Returns without showing anything when the fragment has no context.
    if (context == null)
      return; 
    LimitTypeModel contentView = new LimitTypeModel(1);
    WheelBottomDialog dialog = new WheelBottomDialog<>(context);
    dialog.setTitle(title);
    dialog.setDataSource(contentView, false, 0);
    dialog.setSelectedIndex(selectedPosition);
    // The listener converts the chosen item into the Boolean that callback expects.
    dialog.setListener(new PromotionLimitFragment$LimitTypeDialogListener(callback));
    dialog.show();
  }
  
  @Override
  @NotNull
  protected String getPageCid() {
    // The page id sent with every tracked event on this screen.
    return "c_eco_ot3e2127";
  }
  
  public final void trackLimitConfirm() {
    EventTracker.track("b_eco_fin0bmcc_mc", getPageCid());
  }
  
  public final void trackLimitCancel() {
    EventTracker.track("b_eco_or9j0q17_mc", getPageCid());
  }

  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
