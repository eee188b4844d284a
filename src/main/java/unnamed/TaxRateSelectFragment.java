/*
 * Shows a searchable, paged list of tax rates for picking one, and reports the pick back.
 * onInitBusinessView inflates the binding, reads the preselected uuid from the arguments, wires
 * the views and starts observing the view model's list, and onFragmentAdd starts the first load
 * with the view model's keyword. Each list emission goes through populateRates, which rebuilds the
 * shared items list that the MultiTypeAdapter renders. Search input and scrolling near the end
 * call back into the view model to load, and a tapped rate goes to the optional listener, is
 * published as a JSON result under an action name, and then the page is closed.
 */
package unnamed;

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
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.functions.Function1;
import android.arch.lifecycle.ViewModel;

public final class TaxRateSelectFragment extends BaseStateFragment<TaxRateViewModel> implements ItemActionHandler {
    /**
     * Assigned in onInitBusinessView; initView and showStatus dereference it, so they must run
     * after inflation.
     */
    private DishRelatedBinding binding;
    @NotNull
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Holds the rates followed by exactly one footer string, and the same list object is handed to
     * the adapter.
     */
    @NotNull
    private final List<Object> items = new ArrayList<>();
    /**
     * Updated on every scroll event and read only when scrolling settles.
     */
    private int lastVisiblePosition;
    /**
     * Optional and may stay null, in which case a click still publishes the result and closes the
     * page.
     */
    @Nullable
    private Function1<? super TaxRateTO, Unit> onItemSelected;
    /**
     * Comes from the "tax_rate_uuid" argument. The rate with an equal uuid is marked selected on
     * every refresh.
     */
    @Nullable
    private String taxRateUuid;

    @NotNull
    public static final Companion Companion = new Companion();

    @Override
    @NotNull
    protected String getPageCid() {
        return "c_eco_ogfq9dko";
    }

    @Override
    @NotNull
    public String getTitle() {
        return "";
    }

    @Override
    @NotNull
    public String getSubtitle() {
        return "";
    }

    @Override
    @NotNull
    public String getActionLabel() {
        String label = this.getString(StringRes3.ng_tax_rate_manager_hint);

        return label;
    }

    /**
     * Reloads with the no-argument loadTaxRateList rather than the current keyword.
     */
    private static final void onNoticeButtonClick(TaxRateSelectFragment fragment, View view) {
        fragment.getViewModel().loadTaxRateList();
    }

    /**
     * Rebuilds the whole item list from each emission instead of appending to it. For example,
     * three rates where the second matches taxRateUuid give [r1 unselected, r2 selected, r3
     * unselected, footer], four rows, and a null list gives just the footer.
     */
    private static final void populateRates(TaxRateSelectFragment fragment, List list) {
        fragment.items.clear();
        List<Object> items = fragment.items;
        Collection<TaxRateTO> rates;
        if (list != null) {
            // Sizes the copy to the incoming list's size.
            rates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (TaxRateTO rate : (List<TaxRateTO>) list) {
                // Sets every rate's flag, not just the match, so a selection from an earlier
                // emission is cleared.
                rate.setSelected(StringUtils.contentEquals(rate.getTaxRateUuid(), fragment.taxRateUuid));
                rates.add(rate);
            }
        } else {
            rates = new ArrayList<>();
        }

        items.addAll(rates);
        // The footer text is chosen by hasMore() and rendered by the StringAdapter registered in
        // initView.
        if (fragment.getViewModel().hasMore()) {
            List<Object> target = fragment.items;
            String noMore = ResourceUtils.getString(StringRes3.ng_no_more);

            target.add(noMore);
        } else {
            List<Object> target = fragment.items;
            String loadingMore = ResourceUtils.getString(StringRes3.ng_loading_more);

            target.add(loadingMore);
        }

        fragment.adapter.setItems(fragment.items);
        // A full rebind, since the list contents can change arbitrarily between emissions.
        fragment.adapter.notifyDataSetChanged();
    }

    public final void initData() {
        // Passing the fragment as lifecycle owner limits callbacks to while the fragment is
        // active.
        this.getViewModel().getTaxRateList().observe(this, list -> {
            populateRates(this, (List) list);
        });
    }

    public final void initView() {
        this.setTitle(this.getString(R.string.ng_tax_rate_select_template));
        // Binds the view model property to the fragment itself.
        this.setNoticeButtonListener(view -> onNoticeButtonClick(this, view));

        binding.setViewModel(this);
        TaxRateAdapter rateBinder = new TaxRateAdapter();
        rateBinder.setOnItemClickListener(rate -> onTaxRateClicked(this, rate));
        // Items mixes TaxRateTO and String entries, so both types must be registered before the
        // adapter is attached.
        this.adapter.register(TaxRateTO.class, rateBinder);
        this.adapter.register(String.class, new StringAdapter());

        binding.relatedList.setAdapter(this.adapter);

        // All three callbacks restart loading from the current text, and empty input uses "".
        binding.searchBox.setOnActionCallback(new DishSearchEditBox.ActionCallback() {
            @Override
            public void onEmptyInput() {
                TaxRateSelectFragment.this.getViewModel().loadTaxRateList("");
            }

            @Override
            public void onTextEntered(String text) {
                TaxRateSelectFragment.this.getViewModel().loadTaxRateList(text);
            }

            @Override
            public void onSubmit(String text) {
                TaxRateSelectFragment.this.getViewModel().loadTaxRateList(text);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());

        binding.relatedList.setLayoutManager(layoutManager);

        binding.relatedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Records the last visible row so onScrollStateChanged can test for the end of the
                // list.
                TaxRateSelectFragment.this.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

            // Paging is checked only after a scroll settles.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Load the next page once the list has been scrolled near its end
                if (newState == RecyclerView.SCROLL_STATE_IDLE && TaxRateSelectFragment.this.lastVisiblePosition >= layoutManager.getItemCount() - 2 && !TaxRateSelectFragment.this.getViewModel().hasMore()) {
                    // The idle check fires when the last visible row reaches itemCount - 2. With
                    // 20 rates plus the footer, itemCount is 21, so it fires once row 19, the last
                    // rate, is visible.
                    TaxRateViewModel model = TaxRateSelectFragment.this.getViewModel();
                    String keyword = TaxRateSelectFragment.this.getViewModel().getKeyword();
                    List<TaxRateTO> loaded = (List) TaxRateSelectFragment.this.getViewModel().getTaxRateList().getValue();
                    // The offset is the number of rates already loaded, for example
                    // loadTaxRateList(keyword, 20) after 20 rates. A null list gives 0.
                    int offset = loaded != null ? loaded.size() : 0;

                    model.loadTaxRateList(keyword, offset);
                }

            }
        });
    }

    /**
     * Runs in a fixed order: listener, JSON payload, publish, then close. If anything throws, such
     * as a JSONException from put, the later steps are skipped and the throwable propagates
     * unchecked.
     */
    private static final Unit onTaxRateClicked(TaxRateSelectFragment fragment, TaxRateTO it) {
        try {
            Function1<? super TaxRateTO, Unit> listener = fragment.onItemSelected;

            if (listener != null) {
                listener.invoke(it);
            }

            JSONObject data = new JSONObject();

            // Four fields are sent: uuid, category name, latest rate and the tax-free flag.
            data.put("taxRateUuid", it.getTaxRateUuid());
            data.put("taxCategoryName", it.getTaxCategoryName());
            data.put("latestTaxRate", it.getLatestTaxRate());
            data.put("taxFree", it.getTaxFree());
            PublishForResult pub = new PublishForResult();

            pub.setAction("ACTION_TAX_RATE_SELECT");
            pub.setData(data);
            ActionBridge.Companion.publish(pub);
            fragment.finishPage();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // sneakyThrow throws on its own, and the throw here only satisfies the compiler's
            // return-value check.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        // Loads with the keyword held by the view model, so the first query uses whatever keyword
        // it already has.
        this.getViewModel().loadTaxRateList(this.getViewModel().getKeyword());
    }

    @Override
    @NotNull
    protected TaxRateViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it keeps the same
        // instance across configuration changes.
        ViewModel model = ViewModelProviders.of(this).get(TaxRateViewModel.class);

        return (TaxRateViewModel) model;
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated without attaching, since the base fragment adds the returned root itself.
        this.binding = DishRelatedBinding.inflate(inflater, container, false);

        binding.containerLayout.setVisibility(View.GONE);

        binding.setLifecycleOwner(this);
        Bundle arguments = this.getArguments();

        // Read before initView and initData, so the first populateRates already knows which rate
        // to mark.
        this.taxRateUuid = arguments != null ? arguments.getString("tax_rate_uuid") : null;
        this.initView();
        this.initData();

        View root = binding.getRoot();

        return root;
    }

    @Override
    public void showStatus(int status) {
        // STATE_EMPTY and STATE_EMPTY_WITH_DEFINED set the views without calling super;
        // STATE_ERROR and unknown values go only to super.
        switch (status) {
        // The normal state hides the toolbar and title text, shows the list, and then lets the
        // base class finish.
        case STATE_NORMAL:
            binding.toolbarBinding.getRoot().setVisibility(View.GONE);
            binding.relatedList.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.GONE);
            super.showStatus(status);
            break;
        case STATE_ERROR:
        default:
            super.showStatus(status);
            break;
        case STATE_EMPTY:
            binding.toolbarBinding.getRoot().setVisibility(View.VISIBLE);
            binding.toolbarBinding.button.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
            binding.toolbarBinding.titleView.setText(this.getString(StringRes3.ng_tax_rate_empty));
            binding.relatedList.setVisibility(View.GONE);
            break;
        // Unlike STATE_EMPTY, this state shows the title text instead of the toolbar and sets no
        // message.
        case STATE_EMPTY_WITH_DEFINED:
            binding.toolbarBinding.getRoot().setVisibility(View.GONE);
            binding.titleText.setVisibility(View.VISIBLE);
            binding.relatedList.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClick(View v) {
        ViewHelper.bindView(this, v);
    }

    @Override
    public void onItemLongClick(@Nullable View v) {
        ELog.debug("TaxRateSelectFragment", "onClickRight");
    }

    /**
     * Must be set before a click to receive it, and passing null clears it.
     */
    public final void setOnItemSelectedListener(@Nullable Function1<? super TaxRateTO, Unit> onItemSelectedListener) {
        this.onItemSelected = onItemSelectedListener;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Has no members, and its private constructor leaves the static Companion field as its only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
