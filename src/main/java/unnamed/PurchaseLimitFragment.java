/*
 * Screen that edits a PurchaseLimitTO holding two optional counts, one per order and one for the
 * same goods, and returns it through an optional callback. onInitBusinessView inflates the
 * binding. initView then sets the title, numeric inputs and a zero-clearing watcher, and initData
 * reads the limit from the JSON argument and gives it, with the fragment, to the binding. The two
 * dialog methods open a wheel of limit types; a choice either enables a count with a default or
 * sets it to null. confirmLimit checks both counts and, if they pass, invokes the callback with
 * the same PurchaseLimitTO instance the binding shows.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseLimitFragment extends BaseStateFragment<StateViewModel> {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Assigned in onInitBusinessView; any access before that throws through the
     * uninitialised-property check, so initView and initData must run after inflation.
     */
    private PurchaseLimitBinding binding;

    @NotNull
    private PurchaseLimitTO purchaseLimit = new PurchaseLimitTO();

    /**
     * Receives the limit on a successful confirm; when null, a passing confirm does nothing
     * further.
     */
    @Nullable
    private Function1<? super PurchaseLimitTO, Unit> selectionCallback;

    private final void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String limitJson = arguments.getString("purchaseLimit");
            if (limitJson != null) {
                // A null parse result falls back to an empty limit, matching the case with no
                // argument.
                PurchaseLimitTO purchaseLimitTO = JsonUtils3.fromJson(limitJson, PurchaseLimitTO.class);
                if (purchaseLimitTO == null) {
                    purchaseLimitTO = new PurchaseLimitTO();
                }
                purchaseLimit = purchaseLimitTO;
            }
        }
        PurchaseLimitBinding purchaseLimitBinding = binding;
        PurchaseLimitBinding limitBinding = null;
        if (purchaseLimitBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            purchaseLimitBinding = null;
        }
        purchaseLimitBinding.setPurchaseLimit(purchaseLimit);
        PurchaseLimitBinding purchaseLimitBinding2 = binding;
        if (purchaseLimitBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            limitBinding = purchaseLimitBinding2;
        }
        limitBinding.setFragment(this);
    }

    public final void initView() {
        setTitle(getString(StringRes3.ng_promotion_limit_title));
        PurchaseLimitBinding purchaseLimitBinding = binding;
        PurchaseLimitBinding purchaseLimitBinding2 = null;
        if (purchaseLimitBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            purchaseLimitBinding = null;
        }
        // Input type 2 is InputType.TYPE_CLASS_NUMBER with no sign or decimal flag, so both count
        // fields take unsigned whole numbers.
        purchaseLimitBinding.secondCountInput.setInputType(2);
        PurchaseLimitBinding purchaseLimitBinding3 = binding;
        if (purchaseLimitBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            purchaseLimitBinding3 = null;
        }
        purchaseLimitBinding3.firstCountInput.setInputType(2);
        // Clears an input when it holds only "0"
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // One watcher serves both fields, so a change in either rechecks both. E.g. typing
                // "0" into the first field empties it; the setText call re-enters this method,
                // which then finds no "0" and stops.
                PurchaseLimitBinding purchaseLimitBinding4 = PurchaseLimitFragment.this.binding;
                PurchaseLimitBinding purchaseLimitBinding5 = null;
                if (purchaseLimitBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    purchaseLimitBinding4 = null;
                }
                if (Intrinsics.areEqual(String.valueOf(purchaseLimitBinding4.secondCountInput.getText()), "0")) {
                    PurchaseLimitBinding purchaseLimitBinding6 = PurchaseLimitFragment.this.binding;
                    if (purchaseLimitBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        purchaseLimitBinding6 = null;
                    }
                    purchaseLimitBinding6.secondCountInput.setText("");
                }
                PurchaseLimitBinding purchaseLimitBinding7 = PurchaseLimitFragment.this.binding;
                if (purchaseLimitBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    purchaseLimitBinding7 = null;
                }
                if (Intrinsics.areEqual(String.valueOf(purchaseLimitBinding7.firstCountInput.getText()), "0")) {
                    PurchaseLimitBinding purchaseLimitBinding8 = PurchaseLimitFragment.this.binding;
                    if (purchaseLimitBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    } else {
                        purchaseLimitBinding5 = purchaseLimitBinding8;
                    }
                    purchaseLimitBinding5.firstCountInput.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        PurchaseLimitBinding purchaseLimitBinding4 = binding;
        if (purchaseLimitBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            purchaseLimitBinding4 = null;
        }
        purchaseLimitBinding4.secondCountInput.addTextWatcher(watcher);
        PurchaseLimitBinding purchaseLimitBinding5 = binding;
        if (purchaseLimitBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            purchaseLimitBinding2 = purchaseLimitBinding5;
        }
        purchaseLimitBinding2.firstCountInput.addTextWatcher(watcher);
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = PurchaseLimitBinding.inflate(inflater, container, false);
        // Both calls need the binding assigned on the line above.
        initView();
        initData();
        PurchaseLimitBinding purchaseLimitBinding = binding;
        if (purchaseLimitBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            purchaseLimitBinding = null;
        }
        View root = purchaseLimitBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Null counts are read as 0 here. A negative count in either field shows the no-count toast.
     * E.g. an order limit enabled without a stored count holds -1 from updateOrderGoodsLimit, so
     * confirming fails. When an order count is set and is below the same-goods count, e.g. order 2
     * and same 3, the limit toast is shown instead. The callback runs only when both checks pass.
     */
    public final void confirmLimit() {
        Analytics3.trackClick("b_eco_2rq1ziu3_mc", getPageCid());
        Integer goodsCountForOrder = purchaseLimit.getGoodsCountForOrder();
        if ((goodsCountForOrder != null ? goodsCountForOrder.intValue() : 0) >= 0) {
            Integer goodsCountForSame = purchaseLimit.getGoodsCountForSame();
            if ((goodsCountForSame != null ? goodsCountForSame.intValue() : 0) >= 0) {
                // A null order count means no per-order limit, so the comparison is skipped; e.g.
                // order null and same 5 passes.
                if (purchaseLimit.getGoodsCountForOrder() != null) {
                    Integer goodsCountForOrder2 = purchaseLimit.getGoodsCountForOrder();
                    int realCountForOrder = goodsCountForOrder2 != null ? goodsCountForOrder2.intValue() : 0;
                    Integer goodsCountForSame2 = purchaseLimit.getGoodsCountForSame();
                    if (realCountForOrder < (goodsCountForSame2 != null ? goodsCountForSame2.intValue() : 0)) {
                        showToast(getString(StringRes3.ng_promotion_limit_toast));
                        return;
                    }
                }
                Function1<? super PurchaseLimitTO, Unit> unaryFunction = selectionCallback;
                if (unaryFunction != null) {
                    unaryFunction.invoke(purchaseLimit);
                }
                return;
            }
        }
        showToast(getString(StringRes3.ng_promotion_limit_no_count_toast));
    }

    /**
     * Returns without showing anything when the fragment has no context. Callers pass index 0 when
     * the limit is unset and 1 when it is set. TypeSelectCallback turns the pick into the boolean
     * handed to onSelected.
     */
    private final void showLimitDialog(String title, int selectedIndex, Function1<? super Boolean, Unit> onSelected) {
        if (getContext() == null) {
            return;
        }
        LimitTypeModel dataSource = new LimitTypeModel(1);
        WheelBottomDialog dialog = new WheelBottomDialog(getContext());
        dialog.setTitle(title);
        dialog.setDataSource(dataSource, false, 0);
        dialog.setSelectedIndex(selectedIndex);
        dialog.setListener(new TypeSelectCallback(onSelected));
        dialog.show();
    }

    private static final Unit updateOrderGoodsLimit(PurchaseLimitFragment this$0, boolean it) {
        PurchaseLimitTO purchaseLimitTO = this$0.purchaseLimit;
        // Enabling keeps an existing order count or stores -1 when none is set, which confirmLimit
        // rejects until a real count replaces it; disabling stores null. The binding is then given
        // the same object again to reflect the change.
        Integer valueOf = it ? Integer.valueOf(this$0.purchaseLimit.getGoodsCountForOrder() != null ? this$0.purchaseLimit.getGoodsCountForOrder().intValue() : -1) : null;
        purchaseLimitTO.setGoodsCountForOrder(valueOf);
        PurchaseLimitBinding purchaseLimitBinding = this$0.binding;
        if (purchaseLimitBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            purchaseLimitBinding = null;
        }
        purchaseLimitBinding.setPurchaseLimit(this$0.purchaseLimit);
        return Unit.INSTANCE;
    }

    public final void showOrderGoodsLimitDialog() {
        Analytics3.trackClick("b_eco_dcj6wcn4_mc", getPageCid());
        PurchaseLimitFragment fragment = this;
        String string = fragment.getString(StringRes3.ng_promotion_order_limit_dialog_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The wheel opens on index 1 when an order count already exists, else on 0.
        showLimitDialog(string, purchaseLimit.getGoodsCountForOrder() == null ? 0 : 1, enabled -> updateOrderGoodsLimit(fragment, (boolean) enabled));
    }

    public final void trackOrderGoodsExit() {
        Analytics3.trackClick("b_eco_or9j0q17_mc", getPageCid());
    }

    private static final Unit updateSameGoodsLimit(PurchaseLimitFragment this$0, boolean it) {
        PurchaseLimitTO purchaseLimitTO = this$0.purchaseLimit;
        // Unlike the order limit, enabling defaults a missing same-goods count to 1, which passes
        // confirmLimit's non-negative check; disabling stores null.
        Integer valueOf = it ? Integer.valueOf(this$0.purchaseLimit.getGoodsCountForSame() != null ? this$0.purchaseLimit.getGoodsCountForSame().intValue() : 1) : null;
        purchaseLimitTO.setGoodsCountForSame(valueOf);
        PurchaseLimitBinding purchaseLimitBinding = this$0.binding;
        if (purchaseLimitBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            purchaseLimitBinding = null;
        }
        purchaseLimitBinding.setPurchaseLimit(this$0.purchaseLimit);
        return Unit.INSTANCE;
    }

    /**
     * Static accessor for the binding field; it returns null before onInitBusinessView has run.
     */
    public static final PurchaseLimitBinding getBinding(PurchaseLimitFragment $this) {
        return $this.binding;
    }

    public final void trackSameGoodsExit() {
        Analytics3.trackClick("b_eco_fin0bmcc_mc", getPageCid());
    }

    @Override
    @NotNull
    protected String getPageCid() {
        // Page id passed with every click tracked on this screen.
        return "c_eco_ot3e2127";
    }

    @Override
    @NotNull
    protected StateViewModel obtainViewModel() {
        // Scoped to this fragment, so the same StateViewModel instance is returned across
        // configuration changes.
        ViewModel viewModel = ViewModelProviders.of(this).get(StateViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (StateViewModel) viewModel;
    }

    public final void setSelectionCallback(@Nullable Function1<? super PurchaseLimitTO, Unit> callback) {
        selectionCallback = callback;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public final void showSameGoodsLimitDialog() {
        Analytics3.trackClick("b_eco_mrwjbbbu_mc", getPageCid());
        PurchaseLimitFragment fragment = this;
        String string = fragment.getString(StringRes3.ng_promotion_goods_limit_dialog_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Same flow as the order dialog, but it edits the same-goods count.
        fragment.showLimitDialog(string, purchaseLimit.getGoodsCountForSame() == null ? 0 : 1, enabled -> updateSameGoodsLimit(fragment, (boolean) enabled));
    }
}
