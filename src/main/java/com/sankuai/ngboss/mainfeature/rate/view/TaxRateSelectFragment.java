/*
 * Shows a searchable, paged list of tax rates from TaxRateViewModel and reports the one the user
 * taps. onInitBusinessView reads the preselected uuid from the arguments, then calls initView
 * (adapter, search box, scroll paging) and initData (LiveData observer). Each list emission
 * rebuilds the items list with the selected flag set and one footer string appended. Search, clear
 * and the notice button reload from the start, while scrolling near the end asks for the next
 * page. A tap calls the optional listener, publishes the choice as JSON under a fixed action, then
 * closes the page.
 */
package com.sankuai.ngboss.mainfeature.rate.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.knb.JsHandler.PublishForResult;
import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;
import com.sankuai.ngboss.mainfeature.rate.viewmodel.TaxRateViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import unnamed.RelatedBgBinding;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.TaxRateItemBinder;
import kotlin.Unit;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ResultPublisher;
import unnamed.FooterTextBinder;
import unnamed.PageCidResolver;
import unnamed.ParamsActionListener;

public final class TaxRateSelectFragment extends BaseStateFragment<TaxRateViewModel> implements ParamsActionListener {

    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned in onInitBusinessView before any other use; every later read goes through the
     * uninitialized-property check, so touching the view before inflation throws.
     */
    private RelatedBgBinding mBinding;

    /**
     * Optional in-process callback; it is called before the result is published, and stays null
     * unless setOnSelectListener is used.
     */
    @Nullable
    private Function1<? super TaxRateTO, Unit> onSelectListener;

    /**
     * Uuid of the rate to show as selected, read once from the "tax_rate_uuid" argument; null
     * leaves every entry compared against null.
     */
    @Nullable
    private String selectedUuid;
    /**
     * Updated on every scroll event and read when scrolling settles to decide whether to page; it
     * starts at 0 until the first scroll.
     */
    private int lastVisiblePosition;

    /**
     * One adapter for two row types, picked by item class: TaxRateTO rows and a String footer row.
     */
    @NotNull
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();

    /**
     * Backing list reused across emissions; it is cleared and refilled each time, so the adapter
     * always sees this same instance.
     */
    @NotNull
    private final List<Object> items = new ArrayList<>();

    /**
     * Holds no members; the public constructor ignores its marker argument and only delegates to
     * the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Rebuilds items from a list emission: the rates in order, each with its selected flag set,
     * then exactly one footer string. With 20 rates the adapter holds 21 rows, the last being the
     * footer. A null list yields only the footer.
     */
    private static final void onTaxRatesChanged(TaxRateSelectFragment fragment, List list) {
        fragment.items.clear();
        List<Object> target = fragment.items;
        Collection collection;
        if (list != null) {
            collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (TaxRateTO taxRateTO : (List<TaxRateTO>) list) {
                // Marks only the rate whose uuid equals selectedUuid, and it mutates the objects
                // held by the LiveData value itself, so the flag persists on them.
                taxRateTO.setSelected(StringUtils.areEqual(taxRateTO.getTaxRateUuid(), fragment.selectedUuid));
                collection.add(taxRateTO);
            }
        } else {
            collection = new ArrayList<>();
        }
        target.addAll(collection);
        // The trailing footer text depends on whether more pages can be loaded
        if (fragment.getViewModel().isNoMore()) {
            List<Object> footerTarget = fragment.items;
            String noMoreText = ResourceUtils.getString(R.string.ng_no_more);
            Intrinsics.checkNotNullExpressionValue(noMoreText, "getString(...)");
            footerTarget.add(noMoreText);
        } else {
            List<Object> footerTarget = fragment.items;
            String loadingText = ResourceUtils.getString(R.string.ng_loading_more);
            Intrinsics.checkNotNullExpressionValue(loadingText, "getString(...)");
            footerTarget.add(loadingText);
        }
        // A full notifyDataSetChanged is used because the list is cleared and refilled rather than
        // diffed.
        fragment.adapter.setItems(fragment.items);
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Reloads the first page with null for both the keyword and the next argument, so any typed
     * filter is not passed along.
     */
    private static final void onNoticeClick(TaxRateSelectFragment fragment, View view) {
        TaxRateViewModel.loadTaxRates$default(fragment.getViewModel(), null, null, 3, null);
    }

    /**
     * Reports a tapped rate in two ways: the local listener, if one is set, and a PublishForResult
     * event carrying taxRateUuid, taxCategoryName, latestTaxRate and taxFree. The page then
     * finishes.
     */
    private static final Unit onTaxRateSelected(TaxRateSelectFragment fragment, TaxRateTO it) {
        try {
            Intrinsics.checkNotNullParameter(it, "it");
            Function1 listener = fragment.onSelectListener;
            if (listener != null) {
                listener.invoke(it);
            }
            // JSONObject.put can throw the checked JSONException, which this lambda body cannot
            // declare; the surrounding catch rethrows it unchecked.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("taxRateUuid", it.getTaxRateUuid());
            jSONObject.put("taxCategoryName", it.getTaxCategoryName());
            jSONObject.put("latestTaxRate", it.getLatestTaxRate());
            jSONObject.put("taxFree", it.getTaxFree());
            PublishForResult result = new PublishForResult();
            result.setAction("ACTION_TAX_RATE_SELECT");
            result.setData(jSONObject);
            ResultPublisher.INSTANCE.publish(result);
            // The page closes only after both the listener call and the publish have completed.
            fragment.finishPage();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Needs mBinding to be assigned already, which is why onInitBusinessView calls it only after
     * inflation.
     */
    public final void initView() {
        setTitle(getString(R.string.ng_tax_rate_select_template));
        TaxRateSelectFragment fragment = this;
        setNoticeButtonListener(view -> onNoticeClick(fragment, view));
        RelatedBgBinding relatedBgBinding = this.mBinding;
        if (relatedBgBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            relatedBgBinding = null;
        }
        relatedBgBinding.setActionListener(this);
        TaxRateItemBinder itemBinder = new TaxRateItemBinder();
        itemBinder.setOnItemClick(taxRate -> onTaxRateSelected(fragment, taxRate));
        // Row types are chosen by exact class, so every non-footer item must be a TaxRateTO and
        // the footer must be a String.
        this.adapter.register(TaxRateTO.class, itemBinder);
        this.adapter.register(String.class, new FooterTextBinder());
        RelatedBgBinding relatedBgBinding2 = this.mBinding;
        if (relatedBgBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            relatedBgBinding2 = null;
        }
        relatedBgBinding2.recyclerView.setAdapter(this.adapter);
        RelatedBgBinding relatedBgBinding3 = this.mBinding;
        if (relatedBgBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            relatedBgBinding3 = null;
        }
        // Typing and submitting both reload with the current text as keyword; clearing reloads
        // with "" rather than null.
        relatedBgBinding3.searchBox.setOnActionCallback(new DishSearchEditBox.OnActionCallback() {
            @Override
            public void onSearch(@Nullable String str) {
                TaxRateViewModel.loadTaxRates$default(TaxRateSelectFragment.access$getViewModel(TaxRateSelectFragment.this), str, null, 2, null);
            }

            @Override
            public void onTextChanged(@Nullable String str) {
                TaxRateViewModel.loadTaxRates$default(TaxRateSelectFragment.access$getViewModel(TaxRateSelectFragment.this), str, null, 2, null);
            }

            @Override
            public void onClear() {
                TaxRateViewModel.loadTaxRates$default(TaxRateSelectFragment.access$getViewModel(TaxRateSelectFragment.this), "", null, 2, null);
            }
        });
        // Kept final so the scroll callbacks below can read the item count and last visible
        // position from the same manager.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        RelatedBgBinding relatedBgBinding4 = this.mBinding;
        if (relatedBgBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            relatedBgBinding4 = null;
        }
        relatedBgBinding4.recyclerView.setLayoutManager(linearLayoutManager);
        RelatedBgBinding relatedBgBinding5 = this.mBinding;
        if (relatedBgBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            relatedBgBinding5 = null;
        }
        relatedBgBinding5.recyclerView.r(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int i) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // Load the next page once scrolling stops near the end of the list
                if (i == 0 && TaxRateSelectFragment.access$getLastVisiblePosition(TaxRateSelectFragment.this) >= linearLayoutManager.getItemCount() - 2) {
                    // A footer saying there is nothing more stops paging here. Otherwise the
                    // offset is the count already loaded, e.g. 20 rates loaded gives
                    // loadMoreTaxRates(keyword, 20). The stored keyword is used, so pages follow
                    // the current search.
                    if (TaxRateSelectFragment.access$getViewModel(TaxRateSelectFragment.this).isNoMore()) {
                        return;
                    }
                    TaxRateViewModel viewModel = TaxRateSelectFragment.access$getViewModel(TaxRateSelectFragment.this);
                    String keyword = TaxRateSelectFragment.access$getViewModel(TaxRateSelectFragment.this).getKeyword();
                    List list = (List) TaxRateSelectFragment.access$getViewModel(TaxRateSelectFragment.this).getTaxRateList().getValue();
                    viewModel.loadMoreTaxRates(keyword, list != null ? list.size() : 0);
                }
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int i, int i2) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // Records the last visible adapter position on each scroll step. With 21 rows,
                // reaching index 19 (the last rate) meets the threshold of getItemCount() - 2.
                TaxRateSelectFragment.access$setLastVisiblePosition(TaxRateSelectFragment.this, linearLayoutManager.findLastVisibleItemPosition());
            }
        });
    }

    /**
     * Static accessors let the anonymous listeners read and write private state and the view
     * model.
     */
    public static final int access$getLastVisiblePosition(TaxRateSelectFragment fragment) {
        return fragment.lastVisiblePosition;
    }

    public static final TaxRateViewModel access$getViewModel(TaxRateSelectFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void access$setLastVisiblePosition(TaxRateSelectFragment fragment, int position) {
        fragment.lastVisiblePosition = position;
    }

    /**
     * Only logs; the right action has no other effect on this page.
     */
    @Override
    public void onClickRight(@Nullable View view) {
        ELog.info("TaxRateSelectFragment", "onClickRight");
    }

    @Override
    @NotNull
    public String getRightText() {
        return "";
    }

    @Override
    @NotNull
    public String getLeftText() {
        return "";
    }

    /**
     * Fixed page identifier returned as is.
     */
    @Override
    @NotNull
    protected String getPageCid() {
        return "c_eco_ogfq9dko";
    }

    /**
     * Observes with this fragment as lifecycle owner, so emissions reach onTaxRatesChanged only
     * while the fragment is active.
     */
    public final void initData() {
        TaxRateSelectFragment fragment = this;
        ((TaxRateViewModel) getViewModel()).getTaxRateList().observe(this, list -> onTaxRatesChanged(fragment, list));
    }

    /**
     * Sets things up in a fixed order: inflate and store the binding, hide extraLayout, read the
     * preselected uuid, then wire the views and the observer. The uuid has to be read first so
     * that the first emission already marks the right rate.
     */
    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        RelatedBgBinding relatedBgBinding = RelatedBgBinding.inflate(inflater, container, false);
        this.mBinding = relatedBgBinding;
        String string = null;
        if (relatedBgBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            relatedBgBinding = null;
        }
        relatedBgBinding.extraLayout.setVisibility(8);
        RelatedBgBinding relatedBgBinding2 = this.mBinding;
        if (relatedBgBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            relatedBgBinding2 = null;
        }
        relatedBgBinding2.Z(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            string = arguments.getString("tax_rate_uuid");
        }
        this.selectedUuid = string;
        initView();
        initData();
        RelatedBgBinding relatedBgBinding3 = this.mBinding;
        if (relatedBgBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            relatedBgBinding3 = null;
        }
        View root = relatedBgBinding3.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    @NotNull
    public String getHintText() {
        String hint = getString(R.string.ng_tax_rate_manager_hint);
        Intrinsics.checkNotNullExpressionValue(hint, "getString(...)");
        return hint;
    }

    @Override
    public void onClickLeft(View view) {
        PageCidResolver.onClickLeft(this, view);
    }

    public final void setOnSelectListener(@Nullable Function1<? super TaxRateTO, Unit> listener) {
        this.onSelectListener = listener;
    }

    /**
     * State 1 shows the list, hides the empty and error layouts, then defers to the base class.
     * State 3 shows the empty layout with its tax-rate text and no button, hiding the error layout
     * and the list. State 4 shows only the error layout. Both 3 and 4 return without calling the
     * base class. Any other state goes straight to the base class.
     */
    @Override
    public void showStatus(int stateType) {
        RelatedBgBinding relatedBgBinding = null;
        if (stateType != 1) {
            if (stateType == 3) {
                RelatedBgBinding relatedBgBinding2 = this.mBinding;
                if (relatedBgBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    relatedBgBinding2 = null;
                }
                relatedBgBinding2.emptyLayout.getRoot().setVisibility(0);
                RelatedBgBinding relatedBgBinding3 = this.mBinding;
                if (relatedBgBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    relatedBgBinding3 = null;
                }
                relatedBgBinding3.emptyLayout.emptyButton.setVisibility(8);
                RelatedBgBinding relatedBgBinding4 = this.mBinding;
                if (relatedBgBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    relatedBgBinding4 = null;
                }
                relatedBgBinding4.errorLayout.setVisibility(8);
                RelatedBgBinding relatedBgBinding5 = this.mBinding;
                if (relatedBgBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    relatedBgBinding5 = null;
                }
                relatedBgBinding5.emptyLayout.emptyText.setText(getString(R.string.ng_tax_rate_empty));
                RelatedBgBinding relatedBgBinding6 = this.mBinding;
                if (relatedBgBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                } else {
                    relatedBgBinding = relatedBgBinding6;
                }
                relatedBgBinding.recyclerView.setVisibility(8);
                return;
            }
            if (stateType != 4) {
                super.showStatus(stateType);
                return;
            }
            RelatedBgBinding relatedBgBinding7 = this.mBinding;
            if (relatedBgBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                relatedBgBinding7 = null;
            }
            relatedBgBinding7.emptyLayout.getRoot().setVisibility(8);
            RelatedBgBinding relatedBgBinding8 = this.mBinding;
            if (relatedBgBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                relatedBgBinding8 = null;
            }
            relatedBgBinding8.errorLayout.setVisibility(0);
            RelatedBgBinding relatedBgBinding9 = this.mBinding;
            if (relatedBgBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                relatedBgBinding = relatedBgBinding9;
            }
            relatedBgBinding.recyclerView.setVisibility(8);
            return;
        }
        RelatedBgBinding relatedBgBinding10 = this.mBinding;
        if (relatedBgBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            relatedBgBinding10 = null;
        }
        relatedBgBinding10.emptyLayout.getRoot().setVisibility(8);
        RelatedBgBinding relatedBgBinding11 = this.mBinding;
        if (relatedBgBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            relatedBgBinding11 = null;
        }
        relatedBgBinding11.recyclerView.setVisibility(0);
        RelatedBgBinding relatedBgBinding12 = this.mBinding;
        if (relatedBgBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            relatedBgBinding = relatedBgBinding12;
        }
        relatedBgBinding.errorLayout.setVisibility(8);
        super.showStatus(stateType);
    }

    @Override
    @NotNull
    protected TaxRateViewModel obtainViewModel() {
        // Scoped to this fragment, so the list, keyword and paging state are kept across
        // configuration changes of the same fragment.
        ViewModel model = ViewModelProviders.of(this).get(TaxRateViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "get(...)");
        return (TaxRateViewModel) model;
    }

    /**
     * Loads on add using the view model's stored keyword, so a re-added page keeps its last search
     * filter.
     */
    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        TaxRateViewModel.loadTaxRates$default(getViewModel(), getViewModel().getKeyword(), null, 2, null);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at run time; callers infer T
        // as RuntimeException and need no throws clause.
        throw (T) thrown;
    }
}
