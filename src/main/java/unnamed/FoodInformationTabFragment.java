/*
 * Shows the food-information screen. It asks its view model for the tab list, draws the tabs as a
 * horizontal row, and builds one FoodInformationListFragment per tab from the first non-empty
 * result. A tab click tells the view model which index is selected and swaps that page into the
 * container, with currentTab tracking the attached page so the old one can be detached first. The
 * binding must be created in onInitBusinessView before initView runs. A loading flag from the view
 * model drives the page status, and the notice button retries the load.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationTab;
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationTabTO;
import com.sankuai.ngboss.mainfeature.main.foodinformation.view.FoodInformationListFragment;
import com.sankuai.ngboss.mainfeature.main.foodinformation.view.FoodInformationTabViewBinder;
import com.sankuai.ngboss.mainfeature.main.foodinformation.viewmodel.FoodInformationTabViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.arch.lifecycle.ViewModel;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 菜品信息-Fragment
 **/
public final class FoodInformationTabFragment extends BaseStateFragment<FoodInformationTabViewModel> {
    /**
     * Adapter for the tab row; its item list is replaced on every non-empty tab result.
     */
    @NotNull
    private MultiTypeAdapter adapter;
    /**
     * Set in onInitBusinessView; each read checks it for null and throws if it is still unset.
     */
    private FoodInformationTabBinding binding;
    @Nullable
    private FoodInformationListFragment currentTab;
    @NotNull
    private FoodInformationTabViewBinder tabClickListener;
    /**
     * One page per tab row, in the same order as the rows, so a click position indexes both.
     */
    @NotNull
    private List<FoodInformationListFragment> tabs;

    public FoodInformationTabFragment() {
        super();
        this.adapter = new MultiTypeAdapter();
        this.tabClickListener = new FoodInformationTabViewBinder();
        this.tabs = new ArrayList();
    }

    private final void initView() {
        setTitle(getResources().getString(StringRes3.ng_food_info_title));
        FoodInformationTabViewBinder listener = this.tabClickListener;
        // The position is narrowed to int, and indices outside tabs are ignored, so a click on a
        // row with no built page does nothing. The lambda returns Unit because the listener is a
        // Kotlin function type.
        listener.setClickListener((position, view) -> {
            Intrinsics.checkNotNullParameter(view, "view");
            int index = (int) position;
            if (index >= 0 && index < tabs.size()) {
                FoodInformationListFragment target = tabs.get(index);
                getViewModel().selectTab(index);
                switchTab(target);
            }
            return Unit.INSTANCE;
        });
        this.adapter.register(FoodInformationTab.class, this.tabClickListener);
        FoodInformationTabBinding foodInformationTabBinding = this.binding;
        // The helper throws, so the null assignment below is never reached; it stops initView from
        // running on a binding that was never set.
        if (foodInformationTabBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            foodInformationTabBinding = null;
        }
        foodInformationTabBinding.ngRvFoodInformationTabIndicator.setAdapter(this.adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // 0 is LinearLayoutManager.HORIZONTAL, which lays the tabs out in a single sideways row.
        linearLayoutManager.setOrientation(0);
        FoodInformationTabBinding foodInformationTabBinding2 = this.binding;
        if (foodInformationTabBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            foodInformationTabBinding2 = null;
        }
        foodInformationTabBinding2.ngRvFoodInformationTabIndicator.setLayoutManager(linearLayoutManager);
        FoodInformationTabViewModel viewModel = getViewModel();
        viewModel.getTabs().observe(this, value -> {
            FoodInformationTabTO result = (FoodInformationTabTO) value;
            if (result != null) {
                List<FoodInformationTab> rows = result.getItems();
                if (rows != null && !rows.isEmpty()) {
                    // Pages are built only while none exist, so later results only refresh the tab
                    // row and keep the pages from the first result.
                    if (this.tabs.isEmpty()) {
                        int index = 0;
                        for (Object element : rows) {
                            // Guards the index counter against int overflow while it walks the
                            // rows.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                            }
                            FoodInformationTab tab = rows.get(index);
                            int type = tab.getType();
                            FoodInformationListFragment tabPage = FoodInformationListFragment.FACTORY.create(type);
                            this.tabs.add(tabPage);
                            index++;
                        }
                        // The first row starts marked as showing and its page is attached; for
                        // example, three rows yield three pages with page 0 shown.
                        rows.get(0).setShowing(true);
                        switchTab(this.tabs.get(0));
                    }
                    this.adapter.setItems(rows);
                    this.adapter.notifyDataSetChanged();
                }
            }
        });
        FoodInformationTabViewModel viewModel2 = getViewModel();
        // TRUE gives status 1; false or null gives status 2.
        viewModel2.getTabLoading().observe(this, value -> {
            Boolean loading = (Boolean) value;
            if (Intrinsics.areEqual(loading, Boolean.TRUE)) {
                showStatus(1);
            } else {
                showStatus(2);
            }
        });
        // Retries the tab load; the tab observer above handles the new result.
        setNoticeButtonListener(view -> {
            getViewModel().loadTabs();
        });
        // Starts the first load once both observers are registered.
        getViewModel().loadTabs();
    }

    private final void switchTab(FoodInformationListFragment tab) {
        FoodInformationListFragment foodInformationTabPage = this.currentTab;
        // Reselecting the page that is already shown returns early, so it is not removed and added
        // again.
        if (tab == foodInformationTabPage) {
            return;
        }
        // The previous page is detached from this host before the new one goes into the same
        // container.
        if (foodInformationTabPage != null) {
            foodInformationTabPage.removeFragment(this);
        }
        int i = ViewIds8.ng_fl_food_information_container;
        tab.addFragment(i, this);
        this.currentTab = tab;
    }

    @Override
    @NotNull
    protected String getPageCid() {
        // Fixed page id handed to the base class.
        return "c_eco_2zjly1s1";
    }

    @Override
    @NotNull
    protected FoodInformationTabViewModel obtainViewModel() {
        // Scoped to this fragment, so repeated calls within the fragment's scope return the same
        // view model instance.
        ViewModel viewModel = ViewModelProviders.of(this).get(FoodInformationTabViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (FoodInformationTabViewModel) viewModel;
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to container; the returned root is added by the caller.
        FoodInformationTabBinding foodInformationTabBinding = FoodInformationTabBinding.inflate(inflater, container, false);
        this.binding = foodInformationTabBinding;
        if (foodInformationTabBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            foodInformationTabBinding = null;
        }
        // Lets LiveData bound in the layout follow this fragment's lifecycle.
        foodInformationTabBinding.setLifecycleOwner(this);
        // initView reads the binding, so it must run after the assignment above.
        initView();
        FoodInformationTabBinding foodInformationTabBinding2 = this.binding;
        if (foodInformationTabBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            foodInformationTabBinding2 = null;
        }
        View root = foodInformationTabBinding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
}
