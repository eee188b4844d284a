/*
 * Lists tax rates with search and paging, and opens the edit and add pages. onInitBusinessView
 * inflates the binding; initView then wires the adapter, search box, notice button and scroll
 * listener. initData observes the view model's tax rate list and rebuilds the items, plus a
 * trailing footer string, on each change. Every load goes through loadTaxRateList, and showStatus
 * swaps the fragment's own empty, list and title views.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;
import com.sankuai.ngboss.mainfeature.rate.viewmodel.TaxRateViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.arch.lifecycle.ViewModel;
import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.Unit;
import android.arch.lifecycle.ViewModelProviders;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public final class TaxRateFragment extends BaseStateFragment<TaxRateViewModel> implements ItemActionHandler{
    /**
     * One adapter for the fragment's lifetime: initView registers its binders and attaches it, and
     * initData refills it.
     */
    @NotNull
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Backing list handed to the adapter; it is cleared and refilled on each list change rather
     * than replaced.
     */
    @NotNull
    private final List<Object> items = new ArrayList<Object>();
    // Last visible item position, used to trigger loading the next page
    private int scrollOffset;
    /**
     * Set in onInitBusinessView before initView and initData run; showStatus and the listeners
     * rely on it.
     */
    private DishRelatedBinding binding;

    public final void initView() {
        setTitle(getString(StringRes3.ng_tax_rate_manager_title));
        setNoticeButtonListener(v -> {
            List<TaxRateTO> taxRateList = (List<TaxRateTO>) getViewModel().getTaxRateList().getValue();
            // Reloads with the current keyword from an offset equal to the number of rates already
            // loaded. For example, 20 loaded rates give offset 20, and no list yet gives 0.
            getViewModel().loadTaxRateList(getViewModel().getKeyword(), taxRateList != null ? taxRateList.size() : 0);
        });
        binding.setViewModel(this);
        TaxRateAdapter taxRateAdapter = new TaxRateAdapter();
        taxRateAdapter.setOnItemClickListener(taxRateTO -> {
        	// The click is reported before the switch check, so it is counted even when switch
        	// 10161 is off and no page opens.
        	Analytics3.reportClick("b_eco_v9ashieh_mc", getPageCid());
            if (FeatureSwitch.getInstance().isEnabled(10161)) {
                Bundle bundles = new Bundle();
                // The edit page receives the rate serialized to JSON under the "taxRate" key.
                bundles.putString("taxRate", JsonUtils3.toJson(taxRateTO));
                startPage(TaxRateEditFragment.class, bundles);
            }

            return Unit.INSTANCE;
        });
        adapter.register(TaxRateTO.class, taxRateAdapter);
        // Renders the footer string that initData appends after the rates.
        adapter.register(String.class, new StringAdapter());
        binding.relatedList.setAdapter(adapter);
        // Submit, text entry and clearing the box all reload through loadTaxRateList; clearing
        // passes an empty keyword.
        binding.searchBox.setOnActionCallback(new DishSearchEditBox.ActionCallback() {
            @Override
            public void onSubmit(String keyword) {
                getViewModel().loadTaxRateList(keyword);
            }

            @Override
            public void onTextEntered(String keyword) {
                getViewModel().loadTaxRateList(keyword);
            }

            @Override
            public void onEmptyInput() {
                getViewModel().loadTaxRateList("");
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.relatedList.setLayoutManager(layoutManager);
        binding.relatedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                // The position check passes only once the last visible position is within the
                // final two items. For example, with 20 items, positions 18 and 19 qualify.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && scrollOffset >= layoutManager.getItemCount() - 2 && !getViewModel().hasMore()){
                	List<TaxRateTO> taxRateList = (List<TaxRateTO>) getViewModel().getTaxRateList().getValue();
                	getViewModel().loadTaxRateList(getViewModel().getKeyword(), taxRateList != null ? taxRateList.size() : 0);
                }
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                // Updated on every scroll, so the idle check sees where scrolling stopped.
                scrollOffset = layoutManager.findLastVisibleItemPosition();
            }    
        });
    }

    @Override
    public void onItemClick(View view) {
        ViewHelper.bindView(this, view);
    }

    @Override
    public void onItemLongClick(View view) {
    	// Reported before switch 10162 is checked, so the long press is counted even when the add
    	// page stays closed.
    	Analytics3.reportClick("b_eco_q38f5oxw_mc", getPageCid());
        if (!FeatureSwitch.getInstance().isEnabled(10162)) {
            return;
        }

        startPage(TaxRateAddFragment.class, null);
    }

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        // Each time the fragment is added, the list reloads for the view model's current keyword.
        getViewModel().loadTaxRateList(getViewModel().getKeyword());
    }

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding must exist before initView and initData, which both use it. Setting the
        // lifecycle owner lets the layout follow LiveData changes.
        binding = DishRelatedBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        initView();
        initData();
        return binding.getRoot();
    }

    public final void initData() {
        getViewModel().getTaxRateList().observe(this, taxRateListResult -> {
            items.clear();
            // A null result shows as an empty list, still followed by one footer string.
            List taxRateList = taxRateListResult == null ? new ArrayList() : taxRateListResult;
            items.addAll(taxRateList);
            if (getViewModel().hasMore()) {
                items.add(ResourceUtils.getString(StringRes3.ng_no_more));
            } else {
                items.add(ResourceUtils.getString(StringRes3.ng_loading_more));
            }
            adapter.setItems(items);
            // The whole list is redrawn after every change, since items is the same list object
            // each time.
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void showStatus(int status) {
        // Statuses 3, 1 and 4 each pass status 1 to the base class and differ only in the
        // fragment's own views: 3 shows the empty image and text, 1 the list, and 4 the title
        // text. Any other status goes to the base class unchanged.
        switch (status) {
            case 3:
                binding.toolbarBinding.getRoot().setVisibility(View.VISIBLE);
                binding.toolbarBinding.button.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.GONE);
                binding.toolbarBinding.titleView.setText(getString(StringRes3.ng_tax_rate_empty));
                binding.relatedList.setVisibility(View.GONE);
                binding.toolbarBinding.imageView.setImageDrawable(ResourceUtils.getDrawable(DrawableRes3.ng_state_empty));
                super.showStatus(1);
                break;
            case 1:
                binding.toolbarBinding.getRoot().setVisibility(View.GONE);
                binding.relatedList.setVisibility(View.VISIBLE);
                binding.titleText.setVisibility(View.GONE);
                super.showStatus(1);
                break;
            case 4:
                binding.toolbarBinding.getRoot().setVisibility(View.GONE);
                binding.titleText.setVisibility(View.VISIBLE);
                binding.relatedList.setVisibility(View.GONE);
                super.showStatus(1);
                break;
            default:
                super.showStatus(status);
                break;
        }
    }

    @Override
    @NotNull
    public String getTitle() {
        // Empty, unlike the subtitle and action label, which come from string resources.
        return "";
    }

    @Override
    @NotNull
    public String getSubtitle() {
        String string = getString(StringRes3.ng_tax_rate_add_title);
        return string;
    }

    @Override
    @NotNull
    public String getActionLabel() {
        String string = getString(StringRes3.ng_tax_rate_manager_hint);
        return string;
    }

    @NotNull
    @Override
    protected String getPageCid() {
        // Page id sent with both click reports in this fragment.
        return "c_eco_ogfq9dko";
    }

    @NotNull
    @Override
    protected TaxRateViewModel obtainViewModel() {
        // Scoped to this fragment, so the view model and its loaded list survive configuration
        // changes.
        ViewModel viewModel = ViewModelProviders.of(this).get(TaxRateViewModel.class);
        return (TaxRateViewModel)viewModel;
    }
}
