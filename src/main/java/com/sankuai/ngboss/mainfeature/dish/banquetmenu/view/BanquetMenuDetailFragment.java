/*
 * Shows one banquet menu read-only. The menu id comes from the "menu_id" argument, the view model
 * loads the menu, and an observer on its menu data flattens the result into a RecyclerView list.
 * The adapter draws the menu itself with BanquetMenuViewBinder and each SKU with BanquetSkuBinder.
 * When the loaded menu allows deletion, the title bar's right button opens a confirm dialog. Its
 * positive action asks the view model to delete the menu by id.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.SkuTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel.BanquetMenuDetailViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.mainfeature.dish.banquetmenu.view.BanquetSkuBinder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.DialogBuilder;
import me.drakeet.multitype.MultiTypeAdapter;
import com.sankuai.ngboss.databinding.BanquetMenuDetailBaseBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BanquetMenuDetailFragment extends BaseStateFragment<BanquetMenuDetailViewModel> {

    /**
     * Shared by initView, which registers one binder per item class, and by the menu observer,
     * which replaces the adapter's items on every load.
     */
    @NotNull
    private MultiTypeAdapter adapter;
    /**
     * Read from the arguments. It stays 0 when there is no arguments bundle, and it is reused for
     * the first load, the retry button and deletion.
     */
    private long menuId;
    private BanquetMenuDetailBaseBinding mBinding;

    @NotNull
    public static final Companion Companion = new Companion(null);

    public BanquetMenuDetailFragment() {
        super();
        this.adapter = new MultiTypeAdapter();
    }

    /**
     * Needs mBinding to be set, so it runs from onInitBusinessView only after inflation; otherwise
     * it throws an uninitialized-property exception.
     */
    private final void initView() {
        this.adapter.register(BanquetMenuTO.class, new BanquetMenuViewBinder());
        this.adapter.register(SkuTO.class, new BanquetSkuBinder());

        BanquetMenuDetailBaseBinding banquetMenuDetailBinding = this.mBinding;
        if (banquetMenuDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            banquetMenuDetailBinding = null;
        }
        RecyclerView recyclerView = banquetMenuDetailBinding.recyclerView;
        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    /**
     * Re-reads the menu value at click time instead of using the one the observer saw, so the
     * dialog opens only if the latest loaded menu still allows deletion.
     */
    private void onRightClick(View v) {
        BanquetMenuTO value = getViewModel().getMenuData().getValue();
        boolean z = value != null && value.canDelete();
        if (z) {
            DialogBuilder.create()
                    .setMessage("确认要删除该宴会套餐吗？")
                    .setPositiveText("确定")
                    .setNegativeText("取消")
                    .setNegativeListener(dialog -> {
                        Intrinsics.checkNotNullParameter(dialog, "obj");
                        dialog.dismiss();
                    })
                    .setPositiveListener(dialog -> {
                        Intrinsics.checkNotNullParameter(dialog, "dialog");
                        // Only an id of -1 skips the delete call; any other value, including the
                        // default 0, is sent to the view model.
                        if (menuId != -1L) {
                            getViewModel().deleteMenu(menuId);
                        }
                        // The dialog is dismissed whether or not a delete was requested.
                        dialog.dismiss();
                    })
                    .build(getContext()).show();
        }
    }

    /**
     * Leaves menuId unchanged when there is no bundle; a bundle without the key yields 0.
     */
    public final void initArguments() {
        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            this.menuId = arguments2.getLong("menu_id", 0L);
        }
    }

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        // Loads with whatever menuId holds at this moment; onInitBusinessView sets it through
        // initArguments.
        getViewModel().loadMenu(this.menuId);
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        BanquetMenuDetailBaseBinding binding = BanquetMenuDetailBaseBinding.inflate(layoutInflater, viewGroup, false);
        this.mBinding = binding;
        BanquetMenuDetailBaseBinding banquetMenuDetailBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }
        // Lets data binding expressions observe LiveData within this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        initArguments();
        setTitle("查看宴会套餐");
        setNoticeButtonListener(v -> getViewModel().loadMenu(this.menuId));
        // initView needs mBinding to be set, and initData's observer fills the adapter that
        // initView attaches, so this order is kept.
        initView();
        initData();
        BanquetMenuDetailBaseBinding banquetMenuDetailBinding2 = this.mBinding;
        if (banquetMenuDetailBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            banquetMenuDetailBinding = banquetMenuDetailBinding2;
        }
        View root = banquetMenuDetailBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private void initData() {
        // Each emission rebuilds the whole list. For example, a menu with 3 SKUs gives 4 items:
        // the menu first, then the SKUs in their given order. A null SKU list gives the menu
        // alone.
        getViewModel().getMenuData().observe(this, to -> {
            if (to != null) {
                List<Object> list = new ArrayList<>();
                list.add(to);

                List<SkuTO> skuList = to.getSkuList();
                if (skuList != null) {
                    list.addAll(skuList);
                }

                adapter.setItems(list);
                adapter.notifyDataSetChanged();

                // The right text is set only when deletion is allowed; otherwise the next line
                // hides the button.
                if (to.canDelete()) {
                    setRightText("删除");
                }

                setRightVisibility(to.canDelete());
                // Registered again on every emission; onRightClick checks canDelete again on its
                // own.
                setRightClickListener(this::onRightClick);
            }
        });
    }

    @Override
    @NotNull
    protected BanquetMenuDetailViewModel obtainViewModel() {
        // Scoped to this fragment, so the same view model instance survives configuration changes.
        ViewModel viewModel = ViewModelProviders.of(this).get(BanquetMenuDetailViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (BanquetMenuDetailViewModel) viewModel;
    }

}
