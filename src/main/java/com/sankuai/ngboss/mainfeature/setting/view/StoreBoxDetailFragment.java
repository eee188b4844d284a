/*
 * Shows box detail entries from StoreBoxDetailViewModel with a case-insensitive search by box
 * name. onInitBusinessView inflates the binding, then initView wires the adapter, the search box
 * and a notice-button refetch, and initData observes the LiveData and requests a fetch. Each
 * LiveData update puts the full list into the adapter and then reapplies the current keyword. Each
 * search callback changes the keyword and filters the latest LiveData value again, so the keyword
 * and the adapter are the state the observer and the search callbacks share.
 */
package com.sankuai.ngboss.mainfeature.setting.view;

import android.arch.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;
import com.sankuai.ngboss.mainfeature.setting.model.StoreBoxDetailTO;
import com.sankuai.ngboss.mainfeature.setting.viewmodel.StoreBoxDetailViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.StoreParamsBoxDetailBinding;
import unnamed.StoreBoxDetailAdapter;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;

public final class StoreBoxDetailFragment extends BaseStateFragment<StoreBoxDetailViewModel> {

    /**
     * Shared by refreshList and applyFilter; it holds either the full list or the last filtered
     * subset.
     */
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();

    public StoreParamsBoxDetailBinding binding;

    /**
     * Null until the first search callback, so until then applyFilter returns and the full list
     * stays shown.
     */
    private String keyword;


    private void updateKeyword(String newKeyword) {
        // Returns without filtering when Intrinsics.areEqual(keyword, newKeyword) holds; otherwise the new
        // keyword is stored first, because applyFilter reads the field.
        if (Intrinsics.areEqual(keyword, newKeyword)) {
            return;
        }
        keyword = newKeyword;
        applyFilter();
    }

    /**
     * Filters the latest LiveData value rather than the adapter's items, so narrowing and then
     * widening the keyword brings entries back. For example, keyword "a" over names "A1", "B2" and
     * null keeps only "A1"; an empty keyword keeps every entry that has a non-null name.
     */
    private void applyFilter() {
        if (keyword == null) {
            return;
        }
        List<StoreBoxDetailTO> orders = getViewModel().getBoxDetailLiveData().getValue();
        if (orders == null) {
            return;
        }
        List<StoreBoxDetailTO> filteredList = new ArrayList<>();
        for (StoreBoxDetailTO order : orders) {
            String boxName = order.getBoxName();
            if (boxName != null && StringsKt.contains(boxName, keyword, true)) {
                filteredList.add(order);
            }
        }
        adapter.setItems(filteredList);
        adapter.notifyDataSetChanged();
    }

    public void initData() {
        getViewModel().getBoxDetailLiveData().observe(this, list -> refreshList(this, list));
        getViewModel().fetchBoxDetail();
    }

    public void initView() {
        setTitle("查看详情");
        View.OnClickListener onClickListener = (v) -> {
            onNoticeButtonClick(this, v);
        };
        setNoticeButtonListener(onClickListener);
        adapter.register(StoreBoxDetailTO.class, new StoreBoxDetailAdapter());
        getBinding().list.setAdapter(adapter);
        getBinding().searchBox.getEditText().setHint("请输入");
        getBinding().searchBox.setOnActionCallback(new DishSearchEditBox.ActionCallback() {
            @Override
            public void onSubmit(String text) {
                onSearchTextChanged(StoreBoxDetailFragment.this, text);
                // Only a submit hides the soft keyboard and clears focus; text changes while
                // typing leave the keyboard open.
                NgKeyboardUtils.hideSoftInputFromView(getBinding().searchBox.getEditText());
                getBinding().searchBox.clearEditFocus();
            }

            @Override
            public void onTextEntered(String text) {
                onSearchTextChanged(StoreBoxDetailFragment.this, text);
            }

            @Override
            public void onEmptyInput() {
                // Clearing the box sets the keyword to an empty string, which matches every named
                // entry but still leaves out entries with a null name.
                onSearchTextChanged(StoreBoxDetailFragment.this, "");
            }
        });
    }

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding must be set before initView runs, because initView reads it through
        // getBinding, which throws while the binding is unset.
        setBinding(StoreParamsBoxDetailBinding.inflate(inflater, container, false));
        getBinding().setLifecycleOwner(this);
        initView();
        initData();
        return getBinding().getRoot();
    }

    public static void onSearchTextChanged(StoreBoxDetailFragment fragment, String keyword) {
        fragment.updateKeyword(keyword);
    }

    /**
     * The notice button refetches, and the new value comes back through the observer registered in
     * initData.
     */
    private static void onNoticeButtonClick(StoreBoxDetailFragment fragment, View view) {
        fragment.getViewModel().fetchBoxDetail();
    }

    /**
     * A null update is ignored and the shown list is kept; otherwise the full list is shown first
     * and then narrowed again if a keyword is set.
     */
    private static void refreshList(StoreBoxDetailFragment fragment, List<StoreBoxDetailTO> orders) {
        if (orders != null) {
            fragment.adapter.setItems(orders);
            fragment.adapter.notifyDataSetChanged();
            fragment.applyFilter();
        }
    }

    public StoreParamsBoxDetailBinding getBinding() {
        StoreParamsBoxDetailBinding fragmentStoreBoxDetailBinding = binding;
        if (fragmentStoreBoxDetailBinding != null) {
            return fragmentStoreBoxDetailBinding;
        }
        // Reports an uninitialized property error under the name mBinding, so the null return
        // after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        return null;
    }

    @NotNull
    @Override
    protected StoreBoxDetailViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(StoreBoxDetailViewModel.class);
    }

    public void setBinding(@NotNull StoreParamsBoxDetailBinding fragmentStoreBoxDetailBinding) {
        binding = fragmentStoreBoxDetailBinding;
    }
}
