/*
 * Single-select page for display categories within one category group. onInitBusinessView inflates
 * the binding, reads the group code and the code to preselect from the arguments, and observes the
 * view model's items. Those items flow through updateCategoryList into the adapter and the select
 * view. Loading starts in onFragmentAdd and again from the notice button, and only runs once a
 * group code is known. Tapping an item passes the adapter's selection to the optional listener and
 * closes the page.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryListItem;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DisplayCategorySingleSelectViewModel;
import com.sankuai.ngboss.ui.select.NGSelectView;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 展示分类单选fragment
 */
public final class DisplayCategorySelectFragment extends BaseStateFragment<DisplayCategorySingleSelectViewModel> implements NGSelectView.ItemClickListener {

    private SingleSelectBinding mBinding;


    /**
     * -1 means no group was supplied, and loadCategories then makes no request.
     */
    private long groupCode = -1L;
    private long selectedCode = -1L;

    @Nullable
    private Function1<? super DisplayCategoryListItem, Unit> onSelectedListener;
    @NotNull
    private final CommandCallback<DisplayCategoryListItem> adapter = new CommandCallback<>();

    @NotNull
    public static final Companion Companion = new Companion(null);

    private static final void updateCategoryList(DisplayCategorySelectFragment fragment, List<DisplayCategoryListItem> displayCategoryListItems) {
        // A null or empty list switches to a different status and leaves the adapter's previous
        // options and the select view untouched.
        if (CollectionUtils2.isEmpty(displayCategoryListItems)) {
            fragment.showStatus(3);
        } else {
            fragment.showStatus(1);
            fragment.adapter.setOptions(displayCategoryListItems);
            CommandCallback<DisplayCategoryListItem> selectState = fragment.adapter;

            // preselect the first item whose category id equals the selected code
            DisplayCategoryListItem selectedItem = null;
            if (displayCategoryListItems != null) {
                for (DisplayCategoryListItem item : displayCategoryListItems) {
                    Long categoryId = item.getCategoryId();
                    // Items with a null id are skipped. Example: selectedCode 7 with ids [3, null,
                    // 7, 7] picks the third item. With no match, selectedItem stays null and
                    // nothing is preselected.
                    if (categoryId != null && categoryId.longValue() == fragment.selectedCode) {
                        selectedItem = item;
                        break;
                    }
                }
            }

            // The selection is set before the adapter is bound and refreshed, so the redraw
            // already shows it.
            selectState.setSelected(selectedItem);
            fragment.mBinding.selectView.setSelectState(fragment.adapter);
            fragment.mBinding.selectView.refreshData();
        }
    }

    public final void setOnSelectedListener(@Nullable Function1<? super DisplayCategoryListItem, Unit> onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    private final void loadCategories() {
        // Without a group code no request is made, so the observer gets nothing new.
        if (this.groupCode != -1L) {
            this.getViewModel().loadItems(this.groupCode);
        }
    }

    @Override
    public void onItemSelected(int position) {
        // The position argument is unused, and the listener receives whatever the adapter holds as
        // selected, possibly null. The page finishes whether or not a listener is set.
        if (this.onSelectedListener != null) {
            Function1 listener = this.onSelectedListener;
            DisplayCategoryListItem selectedItem = this.adapter.getSelected();
            listener.invoke(selectedItem);
        }

        this.finishPage();
    }

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        this.loadCategories();
    }

    @Override
    protected View onInitBusinessView(LayoutInflater inflater, ViewGroup container) {
        DisplayCategorySelectFragment fragment = this;
        this.mBinding = SingleSelectBinding.inflate(inflater, container, false);
        this.mBinding.setLifecycleOwner(fragment);
        Bundle args = this.getArguments();
        if (args != null) {
            // Missing arguments fall back to -1, the same unset value the fields start with.
            this.groupCode = args.getLong("_categoryGroupCode", -1L);
            this.selectedCode = args.getLong("_categorySelectedCode", -1L);
        }

        this.setNoticeButtonListener((view) -> {
            onNoticeButtonClick(fragment, view);
        });
        this.setTitle(this.getString(MainFeatureStrings.ng_dish_category_select_parent));

        // The fragment is itself the click listener, and observing with the fragment as owner ties
        // list updates to its lifecycle.
        this.mBinding.selectView.setOnItemClickListener(fragment);
        ((DisplayCategorySingleSelectViewModel) this.getViewModel()).getItems().observe(fragment, (items) -> {
            updateCategoryList(fragment, (List) items);
        });

        View root = this.mBinding.getRoot();
        return root;
    }

    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("_categoryGroupCode", this.groupCode);
        outState.putLong("_categorySelectedCode", this.selectedCode);
    }

    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Both keys are written together in onSaveInstanceState. Bundle.getLong returns 0 for
            // an absent key.
            this.groupCode = savedInstanceState.getLong("_categoryGroupCode");
            this.selectedCode = savedInstanceState.getLong("_categorySelectedCode");
        }

    }

    private static final void onNoticeButtonClick(DisplayCategorySelectFragment fragment, View view) {
        fragment.loadCategories();
    }

    @Override
    public void onItemDisabledClick(int position) {
        // The disabled-click, intercept and blocked callbacks are delegated to SelectViewHelper
        // along with this fragment.
        SelectViewHelper.bindItem(this, position);
    }

    @Override
    public boolean isInterceptEnabled() {
        return SelectViewHelper.isItemDisabled(this);
    }

    @Override
    public void onItemBlocked(int position) {
        SelectViewHelper.updateItem(this, position);
    }

    protected DisplayCategorySingleSelectViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
        // configuration changes along with its loaded items.
        ViewModel viewModel = ViewModelProviders.of(this).get(DisplayCategorySingleSelectViewModel.class);
        return (DisplayCategorySingleSelectViewModel) viewModel;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
