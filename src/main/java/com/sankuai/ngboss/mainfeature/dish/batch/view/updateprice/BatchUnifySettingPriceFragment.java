/*
 * Lets the user choose which price types to set uniformly for a batch of dishes, then hands the
 * chosen list back to the page that opened it. onInitBusinessView inflates the binding and runs
 * initView, which shows the dish count from the "selectDishNumber" argument, resets the view
 * model's price items and lists its selected prices. openSelectPage opens a multi-select page
 * seeded with all prices and the current selection. Its result comes back through
 * handleSelectResult into refreshSelectedItems, which rebuilds the selected list with prices
 * cleared. The right button passes a non-empty selection to the listener set by
 * setOnConfirmListener and closes the page.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updateprice;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UnifySettingPriceViewModel;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FragmentBatchUnifySettingPriceBinding;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.OtherPriceManager;
import unnamed.PriceSelectListener;
import unnamed.AreaSelection;
import unnamed.CollectionUtils5;
import unnamed.SelectFilterFragment;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * 统一设置价格
 */
public final class BatchUnifySettingPriceFragment extends BaseStateFragment<UnifySettingPriceViewModel> {

    /**
     * Callback for the page that opened this one; confirmAndFinish calls it once, after
     * finishPage, with the view model's selected price list, and no call is made when no listener
     * was set.
     */
    public interface OnConfirmListener {
        /**
         * 确认选中结果
         *
         * @param items 选中的价格类型列表
         */
        void onConfirm(@NotNull List<OtherPriceItemVO> items);
    }

    @NotNull
    public static final BatchUnifySettingPriceFragment.Companion Companion = new BatchUnifySettingPriceFragment.Companion(null);

    /**
     * Item binder for OtherPriceItemVO rows; initView registers it with adapter before any items
     * are set, which the adapter needs in order to render that class.
     */
    @NotNull
    private OtherPriceAdapter priceBinder;
    @NotNull
    private MultiTypeAdapter adapter;
    /**
     * Assigned only in onInitBusinessView; every access checks it for null and throws an
     * uninitialized-property exception named "mBinding", so anything touching the view must run
     * after inflation.
     */
    private FragmentBatchUnifySettingPriceBinding binding;
    /**
     * Read once from OtherPriceManager when the fragment is constructed, so a later change to that
     * setting is not picked up by this instance.
     */
    private boolean isMultiPriceEnabled;
    @Nullable
    private OnConfirmListener confirmListener;

    public BatchUnifySettingPriceFragment() {
        priceBinder = new OtherPriceAdapter();
        adapter = new MultiTypeAdapter();
        isMultiPriceEnabled = OtherPriceManager.INSTANCE.isMultiPriceEnabled();
    }

    private final void initView() {
        setTitle("统一设置价格");
        setRightText("确定");
        setRightButtonColor(ResourceUtils.getColor(R.color.NGLinkColor));
        // Defaults to 0 when the fragment was started without arguments; UpdatePriceFragment
        // passes its selected dish count under this key.
        int selectCount = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            selectCount = arguments.getInt("selectDishNumber");
        }
        FragmentBatchUnifySettingPriceBinding fragmentBatchUnifySettingPriceBinding = binding;
        FragmentBatchUnifySettingPriceBinding fragmentBatchUnifySettingPriceBinding2 = null;
        if (fragmentBatchUnifySettingPriceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            fragmentBatchUnifySettingPriceBinding = null;
        }
        fragmentBatchUnifySettingPriceBinding.tvSelectCount.setText(String.valueOf(selectCount));
        adapter.register(OtherPriceItemVO.class, priceBinder);
        FragmentBatchUnifySettingPriceBinding fragmentBatchUnifySettingPriceBinding3 = binding;
        if (fragmentBatchUnifySettingPriceBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            fragmentBatchUnifySettingPriceBinding3 = null;
        }
        fragmentBatchUnifySettingPriceBinding3.recyclerView.setAdapter(adapter);
        FragmentBatchUnifySettingPriceBinding fragmentBatchUnifySettingPriceBinding4 = binding;
        if (fragmentBatchUnifySettingPriceBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            fragmentBatchUnifySettingPriceBinding2 = null;
        } else {
            fragmentBatchUnifySettingPriceBinding2 = fragmentBatchUnifySettingPriceBinding4;
        }
        fragmentBatchUnifySettingPriceBinding2.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // resetPriceItems runs before getSelectedPrices is read, so the adapter is filled with the
        // list in its reset state.
        getViewModel().resetPriceItems();
        adapter.setItems(getViewModel().getSelectedPrices());
        adapter.notifyDataSetChanged();
        // Confirming an empty selection only shows a toast and keeps the page open; otherwise the
        // selection is passed on and the page closes.
        setRightClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it2) {
                if (CollectionUtils2.isEmpty(BatchUnifySettingPriceFragment.this.getViewModel().getSelectedPrices())) {
                    BatchUnifySettingPriceFragment.this.showToast("请输入要修改的价格");
                } else {
                    BatchUnifySettingPriceFragment.this.confirmAndFinish(BatchUnifySettingPriceFragment.this.getViewModel().getSelectedPrices());
                }
            }
        });
    }

    /**
     * Requests the page to finish first and only then notifies the listener; with no listener set,
     * the selection is simply dropped.
     */
    private final void confirmAndFinish(List<OtherPriceItemVO> list) {
        finishPage();
        OnConfirmListener onConfirmListener = this.confirmListener;
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(list);
        }
    }

    /**
     * Rebuilds the selected list in place: clears it, copies in the items chosen on the select
     * page, then nulls each price so every chosen type starts without a value. For example,
     * choosing two types that held prices leaves two entries whose prices are null. Because the
     * same item objects are added, their prices are cleared in the selection state too. The titles
     * line and the adapter are then refreshed.
     */
    private final void refreshSelectedItems(AreaSelection<OtherPriceItemVO> priceSyncSelectState) {
        getViewModel().getSelectedPrices().clear();
        List<OtherPriceItemVO> selectedPrices = getViewModel().getSelectedPrices();
        List<OtherPriceItemVO> selectedItems = priceSyncSelectState.getSelectedItems();
        Intrinsics.checkNotNullExpressionValue(selectedItems, "getSelectedItems(...)");
        selectedPrices.addAll(selectedItems);
        clearPrices(getViewModel().getSelectedPrices());
        FragmentBatchUnifySettingPriceBinding fragmentBatchUnifySettingPriceBinding = this.binding;
        if (fragmentBatchUnifySettingPriceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            fragmentBatchUnifySettingPriceBinding = null;
        }
        fragmentBatchUnifySettingPriceBinding.tvSelectedTitles.setText(getSelectedTitles());
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Sets the price of every item in the given list to null in place; an empty list changes
     * nothing.
     */
    public final void clearPrices(@NotNull List<OtherPriceItemVO> selectList) {
        Intrinsics.checkNotNullParameter(selectList, "selectList");
        for (OtherPriceItemVO otherPriceItemVO : selectList) {
            otherPriceItemVO.setPrice(null);
        }
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding must exist before initView runs, because initView reads it for the count
        // label and the recycler view; the lifecycle owner and fragment variable are set first for
        // the layout's bindings.
        this.binding = FragmentBatchUnifySettingPriceBinding.inflate(inflater, viewGroup, false);
        FragmentBatchUnifySettingPriceBinding fragmentBatchUnifySettingPriceBinding = this.binding;
        FragmentBatchUnifySettingPriceBinding fragmentBatchUnifySettingPriceBinding2 = null;
        if (fragmentBatchUnifySettingPriceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            fragmentBatchUnifySettingPriceBinding = null;
        }
        fragmentBatchUnifySettingPriceBinding.setLifecycleOwner(this);
        FragmentBatchUnifySettingPriceBinding fragmentBatchUnifySettingPriceBinding3 = this.binding;
        if (fragmentBatchUnifySettingPriceBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            fragmentBatchUnifySettingPriceBinding3 = null;
        }
        fragmentBatchUnifySettingPriceBinding3.setFragment(this);
        initView();
        FragmentBatchUnifySettingPriceBinding fragmentBatchUnifySettingPriceBinding4 = this.binding;
        if (fragmentBatchUnifySettingPriceBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            fragmentBatchUnifySettingPriceBinding2 = fragmentBatchUnifySettingPriceBinding4;
        }
        View root = fragmentBatchUnifySettingPriceBinding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @NotNull
    public final String getSelectedTitles() {
        String joinToString;
        List<OtherPriceItemVO> selectedPrices = getViewModel().getSelectedPrices();
        return (selectedPrices == null || (joinToString = CollectionUtils5.joinToString(selectedPrices, null, null, null, 0, null,
                it -> titleOf(it), 31, null)) == null) ? "" : joinToString;
    }

    private static final CharSequence titleOf(OtherPriceItemVO it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A null title becomes the text "null" through String.valueOf.
        return String.valueOf(it.getTitle());
    }

    // 选择页保存后由 PriceSelectListener 回调，刷新选中的价格类别
    public static void handleSelectResult(BatchUnifySettingPriceFragment fragment, AreaSelection<OtherPriceItemVO> priceSyncSelectState) {
        // Static entry point, so the select-page callback can reach the private
        // refreshSelectedItems.
        fragment.refreshSelectedItems(priceSyncSelectState);
    }

    /**
     * Opens SelectFilterFragment in multi-select mode with every price from the view model as
     * choices and the current selection pre-checked; the PriceSelectListener it receives holds
     * this fragment and the same selection object.
     */
    public final void openSelectPage() {
        BaseFragment fragmentStartPage = startPage(SelectFilterFragment.class, null);
        Intrinsics.checkNotNullExpressionValue(fragmentStartPage, "startPage(...)");
        SelectFilterFragment selectFragment = (SelectFilterFragment) fragmentStartPage;
        AreaSelection<OtherPriceItemVO> priceSyncSelectState = new AreaSelection<>();
        priceSyncSelectState.setData(getViewModel().getPrices());
        priceSyncSelectState.setSelectedItems(getViewModel().getSelectedPrices());
        selectFragment.setItemsAndTitle(priceSyncSelectState, "统一设置类别");
        selectFragment.setMultiSelectMode(true);
        selectFragment.setButtonText("保存");
        selectFragment.setListener(new PriceSelectListener(this, priceSyncSelectState));
    }

    @Override
    @NotNull
    protected UnifySettingPriceViewModel obtainViewModel() {
        // Scoped to this fragment, so this view model is not the one UpdatePriceFragment obtains
        // for itself.
        ViewModel baseViewModel = ViewModelProviders.of(this).get(UnifySettingPriceViewModel.class);
        Intrinsics.checkNotNullExpressionValue(baseViewModel, "get(...)");
        return (UnifySettingPriceViewModel) baseViewModel;
    }

    public final void setOnConfirmListener(@NotNull OnConfirmListener onConfirmListener) {
        Intrinsics.checkNotNullParameter(onConfirmListener, "onConfirmListener");
        this.confirmListener = onConfirmListener;
    }

    /**
     * Holds no members; the public constructor taking a DefaultConstructorMarker only forwards to
     * the private one, and it is how the static Companion field is created.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
