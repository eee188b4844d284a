/*
 * Shows the detail screen for one banquet menu: a RecyclerView lists the menu itself as the first
 * row, followed by its SKUs. Each row class has its own binder. onInitBusinessView inflates the
 * binding, reads menu_id from the arguments, sets the title and the retry button, prepares the
 * list and subscribes bindMenu to the view model's menu state. onFragmentAdd starts the load. When
 * a menu arrives, bindMenu rebuilds the rows and shows a right-hand delete action only if the menu
 * allows deletion. Confirming in the dialog asks the view model to delete by menuId.
 */
package unnamed;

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
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;

public final class BanquetMenuDetailFragment extends BaseStateFragment<BanquetMenuDetailViewModel> {

    @NotNull
    public static final Companion COMPANION = new Companion();
    private DishBanquetMenuDetailBinding mBinding;
    /**
     * Stays 0 when the fragment has no arguments or no menu_id entry.
     */
    private long menuId;
    @NotNull
    private MultiTypeAdapter adapter = new MultiTypeAdapter();

    private void initView() {
        adapter.h(BanquetMenuTO.class, new BanquetMenuAdapter());
        adapter.h(SkuTO.class, new SkuAdapter());
        // A LinearLayoutManager built from the RecyclerView's own context gives a plain vertical
        // list.
        RecyclerView recyclerView = mBinding.recyclerView;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    private void initData() {
        getViewModel().getMenuState().o(this, this::bindMenu);
    }

    public final void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            menuId = arguments.getLong("menu_id", 0L);
        }
    }

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        getViewModel().loadBanquetMenu(menuId);
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        mBinding = DishBanquetMenuDetailBinding.inflate(inflater, container, false);
        mBinding.setLifecycleOwner(this);
        initArguments();
        setTitle("查看宴会套餐");
        // The retry button reloads the same menuId that the initial load used.
        setNoticeButtonListener(view -> getViewModel().loadBanquetMenu(menuId));
        initView();
        initData();
        return mBinding.getRoot();
    }

    private void bindMenu(@Nullable BanquetMenuTO menu) {
        if (menu != null) {
            // Row order is the menu header first, then each SKU in list order. A null SKU list
            // leaves only the header row.
            List<Object> items = new ArrayList<>();
            items.add(menu);
            List<SkuTO> skuList = menu.getSkuList();
            if (skuList != null) {
                items.addAll(skuList);
            }
            // The full list is replaced and then redrawn with notifyDataSetChanged, so each new
            // state redraws every row.
            adapter.j(items);
            adapter.notifyDataSetChanged();
            // The label is set only for deletable menus, but visibility follows canDelete every
            // time, so a menu that becomes undeletable hides the button.
            if (menu.canDelete())
                setRightText("删除");
            setRightVisibility(menu.canDelete());
            setRightClickListener(view -> {
                BanquetMenuTO current = (BanquetMenuTO) getViewModel().getMenuState().l();
                // canDelete is checked again on the menu state's value when the button is clicked,
                // so the dialog is not shown if that value is null or undeletable.
                if (current != null && current.canDelete()) {
                    ConfirmDialog.builder().setMessage("确认要删除该宴会套餐吗？")
                        .setConfirmText("确定").setCancelText("取消")
                        .setCancelListener(dialog -> dialog.dismiss())
                        .setConfirmListener(dialog -> {
                            // Deletion is skipped only when menuId is -1. The dialog is dismissed
                            // in either case.
                            if (menuId != -1L)
                                getViewModel().deleteBanquetMenu(menuId);
                            dialog.dismiss();
                        })
                        .build(getContext())
                        .show();
                }
            });
        }
    }

    @Override
    @NotNull
    protected BanquetMenuDetailViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // and its loaded menu survive configuration changes.
        return (BanquetMenuDetailViewModel) ViewModelProviders.of(this).get(BanquetMenuDetailViewModel.class);
    }

    /**
     * Has only a private constructor and no members.
     */
    public static final class Companion {
        private Companion() {}
    }
}
