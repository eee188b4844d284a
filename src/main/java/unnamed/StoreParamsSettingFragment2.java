/*
 * Shows menu categories and their items as one flat RecyclerView list, or status 4 when there is
 * nothing to show. On view creation the binding is inflated, the adapter gets one binder per row
 * type, and the view model's menu-category data is observed; an HQ merchant skips loading and gets
 * status 4, any other merchant triggers loadMenuCategories. Each delivered list is flattened by
 * populateItems into the shared items list that the adapter renders. The notice button reloads the
 * categories, and the notice text follows the same isHQ check.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuCategoryTO;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuItem;
import com.sankuai.ngboss.mainfeature.setting.viewmodel.StoreParamsSettingViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StoreParamsSettingFragment2 extends BaseStateFragment<StoreParamsSettingViewModel> {

    @NotNull
    private TypedItemAdapter adapter = new TypedItemAdapter();

    @NotNull
    private final List<Object> items = new ArrayList<>();
    public StoreParamsSettingTabBinding binding;

    @Override
    @NotNull
    protected StoreParamsSettingViewModel obtainViewModel() {
        ViewModelBase viewModel = ViewModelLookup.of(this).get(StoreParamsSettingViewModel.class);
        return (StoreParamsSettingViewModel) viewModel;
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        // The binding must be set before initView, which reads binding.recyclerView; until then
        // getBinding returns null.
        setBinding(StoreParamsSettingTabBinding.inflate(inflater, viewGroup, false));
        getBinding().setFragment(this);
        initView();
        initData();
        View root = getBinding().getRoot();
        return root;
    }

    private static final void onNoticeClicked(final StoreParamsSettingFragment2 fragment, final View view) {
        fragment.getViewModel().loadMenuCategories();
    }

    private static final void populateItems(StoreParamsSettingFragment2 fragment, List items) {
        // Null or empty data shows status 4 and reports an analytics event with this page's cid,
        // leaving the previous rows untouched.
        if (items == null || items.isEmpty()) {
            fragment.showStatus(4);
            Analytics3.report("b_eco_k060wso6_mv", fragment.getPageCid());
            return;
        }
        fragment.showStatus(1);
        fragment.items.clear();
        for (MenuCategoryTO category : (List<MenuCategoryTO>) items) {
            fragment.items.add(category);
            List<Object> list = fragment.items;
            List<SelectableMenuItem> subItems = new ArrayList<>();
            for (MenuItem menuItem : (Iterable<MenuItem>) category.subItemList) {
                // Null items are skipped, so the last flag lands on the last non-null item; e.g.
                // [x, null, y] under category A yields [A, S(x), S(y, last)], each S unselected.
                SelectableMenuItem selectable = menuItem != null ? new SelectableMenuItem(false, menuItem) : null;
                if (selectable != null) {
                    subItems.add(selectable);
                }
            }

            // flag the last item of each category
            if (subItems.size() > 0) {
                subItems.get(subItems.size() - 1).setLast(true);
            }
            list.addAll(subItems);
        }

        fragment.adapter.setItems(fragment.items);
        // Refreshes the whole list instead of signalling per-row changes.
        fragment.adapter.notifyDataSetChanged();
    }

    public final void initData() {
        StoreParamsSettingFragment2 fragment = this;
        ((StoreParamsSettingViewModel) getViewModel()).getMenuCategories().observe(fragment, list -> populateItems(fragment, (List) list));
        MerchantTO it = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        // A null merchant counts as not HQ, so categories are loaded.
        if (it != null ? it.isHQ() : false) {
            showStatus(4);
        } else {
            getViewModel().loadMenuCategories();
        }
    }

    public final void initView() {
        StoreParamsSettingFragment2 fragment = this;
        setNoticeButtonListener(view -> {
            onNoticeClicked(fragment, view);
        });
        setTitleBarVisibility(false);
        // The adapter picks each row's binder by its class, matching the two types populateItems
        // puts into items.
        this.adapter.register(MenuCategoryTO.class, new MenuCategoryViewBinder());
        this.adapter.register(SelectableMenuItem.class, new MenuItemAdapter(fragment));

        this.getBinding().recyclerView.setAdapter(this.adapter);
    }

    public final void setBinding(@NotNull StoreParamsSettingTabBinding storeParamsSettingTabBinding) {
        this.binding = storeParamsSettingTabBinding;
    }

    @Override
    @NotNull
    protected String getPageCid() {
        return "c_eco_w4d8i839";
    }

    @Override
    @NotNull
    protected String getNoticeText() {
        MerchantTO it = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        String string;
        if (it != null ? it.isHQ() : false) {
            string = getString(StringRes3.ng_store_params_setting_to_chain);
        } else {
            string = getString(StringRes3.ng_no_permission);
        }
        return string;
    }

    @NotNull
    public final StoreParamsSettingTabBinding getBinding() {
        return this.binding;
    }
}
