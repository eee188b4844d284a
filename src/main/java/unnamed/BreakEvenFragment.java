/*
 * Runs a screen for editing a break-even setup: a margin-rate choice (recommended or typed by
 * hand), a set of chosen book expense categories and a list of manual expenses. All of these are
 * shown in one RecyclerView, with the header item first and the manual expenses after it. The view
 * model holds the shared state, and the observers added in initData rebuild the list whenever
 * categories or expenses change. Saving builds a BEPConfigTO from the header and the filtered
 * expenses, checks it, then passes it to the view model. A back press compares the current edits
 * with the loaded config and asks before throwing them away.
 */
package unnamed;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.BEPConfigTO;
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.BreakEvenConfig;
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.BreakEvenExpense;
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.BreakEvenHeaderVO;
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.BreakEvenIncomeExpenseCategory;
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.SuggestTypeEnum;
import com.sankuai.ngboss.mainfeature.setting.breakeven.viewmodel.BreakEvenViewModel;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import me.drakeet.multitype.MultiTypeAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public final class BreakEvenFragment extends BaseStateFragment<BreakEvenViewModel> {

    /**
     * Assigned in onInitBusinessView before initView and initData run, since both reach
     * binding.itemList.
     */
    private BreakEvenSettingsBinding binding;
    @NotNull
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();

    /**
     * Set just before addExpense and cleared by the expenses observer, so the list scrolls to the
     * end once, after the adapter already holds the new row.
     */
    private boolean scrollToEndPending;

    /**
     * Set only after a save passes validation; the next back press clears it and returns false
     * without checking for unsaved edits.
     */
    private boolean saving;

    /**
     * Once true, onBackPressed returns false and no longer shows the discard dialog; it is set
     * when nothing is unsaved or when the user confirms the discard.
     */
    private boolean exitConfirmed;

    @Override
    @NotNull
    protected String getPageCid() {
        // Passed as the page argument of every click report in this class.
        return "b_eco_a1ad75z7_mc";
    }

    @NotNull
    @Override
    protected BreakEvenViewModel obtainViewModel() {
        // Scoped to this fragment, so every getViewModel() call in the class reaches the same
        // instance.
        return ViewModelProviders.of(this).get(BreakEvenViewModel.class);
    }

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Order matters: the field is assigned before initView uses binding.itemList, and initView
        // starts fetchConfig before initData attaches the observers.
        BreakEvenSettingsBinding binding = BreakEvenSettingsBinding.inflate(inflater, container, false);
        this.binding = binding;
        binding.setLifecycleOwner(this);
        binding.setViewModel(this);
        initView();
        initData();
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // A back press right after a save is let through once, skipping the comparison with the
        // loaded config.
        if (saving) {
            this.saving = false;
            return false;
        }
        // With no unsaved changes the exit flag latches true, so the method returns false and no
        // dialog is shown.
        boolean unsaved = hasUnsavedChanges();
        if (!unsaved) {
            this.exitConfirmed = true;
        }
        if (unsaved && !exitConfirmed) {
            ConfirmDialog2.builder()
                    .setParams(ResourceUtils.getString(R.string.ng_break_even_give_up_edit))
                    .setConfirmText(ResourceUtils.getString(R.string.ng_confirm))
                    .setCancelText(ResourceUtils.getString(R.string.ng_cancel))
                    .setCancelListener(BreakEvenFragment::onDismissDialog)
                    .setConfirmListener(dialog -> onDiscardConfirmed(this, dialog))
                    .build(getContext())
                    .show();
        }
        // Returns true while the dialog is deciding (unsaved and not yet discarded), false once
        // exit is allowed.
        return !exitConfirmed;
    }

    // Compares the edited header, book expenses and manual expenses with the loaded config.
    private boolean hasUnsavedChanges() {
        BreakEvenHeaderVO header = getViewModel().getHeaderVO().getValue();
        // Counts as changed when there is no header, or when the view model's recommendSelected
        // differs from the header's. For example, loaded true and edited false gives a change.
        boolean headerChanged = !(header != null && getViewModel().getRecommendSelected() == header.getRecommendSelected());

        if (!headerChanged) {
            BreakEvenHeaderVO h = getViewModel().getHeaderVO().getValue();
            // The typed rate is compared only when the header is not in recommend mode.
            boolean csChanged = h == null || !h.getRecommendSelected();
            if (csChanged) {
                Integer csRate = null;
                BreakEvenHeaderVO h2 = getViewModel().getHeaderVO().getValue();
                if (h2 != null && h2.getBreakEvenConfig() != null) {
                    csRate = h2.getBreakEvenConfig().getMarginRate();
                }
                Integer inputRate = null;
                BreakEvenHeaderVO h3 = getViewModel().getHeaderVO().getValue();
                if (h3 != null && h3.getInputRate() != null) {
                    inputRate = Integer.parseInt(h3.getInputRate());
                }
                // Compares the stored margin rate with the typed text parsed as an int; areEqual
                // treats two nulls as equal.
                headerChanged = !Intrinsics.areEqual(csRate, inputRate);
            }
        }

        if (!headerChanged) {
            BreakEvenHeaderVO h = getViewModel().getHeaderVO().getValue();
            List<BreakEvenIncomeExpenseCategory> headerExp = h != null ? h.getBookExpenseList() : null;
            // A null list on either side is replaced by an empty one, so a missing list matches an
            // empty one.
            if (headerExp == null) {
                headerExp = new ArrayList<>();
            }
            List<BreakEvenIncomeExpenseCategory> cfgExp = getViewModel().getConfig().getBreakEvenIncomeExpenseCategories();
            if (cfgExp == null) {
                cfgExp = new ArrayList<>();
            }
            headerChanged = !CollectionUtils.isEqualCollection(cfgExp, headerExp);
        }

        // Each stage runs only while every earlier stage found no change, so the first difference
        // decides the result.
        if (!headerChanged) {
            List<BreakEvenExpense> adapterList = getViewModel().getExpenses().getValue();
            if (adapterList == null) {
                adapterList = new ArrayList<>();
            }
            List<BreakEvenExpense> cfgBee = getViewModel().getConfig().getBreakEvenExpense();
            if (cfgBee == null) {
                cfgBee = new ArrayList<>();
            }
            // Relies on BreakEvenExpense equality to match the edited manual expenses against the
            // config's list.
            headerChanged = !CollectionUtils.isEqualCollection(cfgBee, adapterList);
        }

        return headerChanged;
    }

    private static void onDismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    private static void onDiscardConfirmed(BreakEvenFragment fragment, Dialog dialog) {
        dialog.dismiss();
        // The flag is set before finishPage, so any later onBackPressed returns false without
        // prompting again.
        fragment.exitConfirmed = true;
        fragment.finishPage();
    }

    /**
     * Seeds the header and expenses LiveData with empty values when unset. It then returns the
     * header followed by the manual expenses, so the expense at list index i sits at adapter
     * position i + 1.
     */
    private List<Object> buildDisplayItems() {
        List<Object> displayItems = new ArrayList<>();
        if (getViewModel().getHeaderVO().getValue() == null) {
            getViewModel().getHeaderVO().setValue(new BreakEvenHeaderVO());
        }
        if (getViewModel().getExpenses().getValue() == null) {
            getViewModel().getExpenses().setValue(new ArrayList<>());
        }
        BreakEvenHeaderVO headerVO = getViewModel().getHeaderVO().getValue();
        if (headerVO != null) {
            displayItems.add(headerVO);
        }
        List<BreakEvenExpense> manualFees = getViewModel().getExpenses().getValue();
        if (manualFees != null) {
            displayItems.addAll(manualFees);
        }
        BreakEvenHeaderVO headerVO2 = getViewModel().getHeaderVO().getValue();
        if (headerVO2 != null) {
            List<BreakEvenExpense> fees = getViewModel().getExpenses().getValue();
            // Stores the manual expense count on the header; 0 when the list is null.
            headerVO2.setManualSize(fees != null ? fees.size() : 0);
        }
        return displayItems;
    }

    private void initData() {
        // openBookExpenseSelector only calls fetchAccountBookRules. The picker is opened here when
        // this value arrives, unless the value is null or the header holds no full category list.
        getViewModel().getAllBookExpenseLoaded().observe(this, value -> {
            if (value == null) {
                return;
            }
            List<BreakEvenIncomeExpenseCategory> allItems = null;
            BreakEvenHeaderVO headerVO = getViewModel().getHeaderVO().getValue();
            if (headerVO != null) {
                allItems = headerVO.getAllBookExpenseList();
            }
            if (allItems == null || allItems.isEmpty()) {
                return;
            }
            // The started page is set up after startPage returns. Its confirm listener writes the
            // selection to incomeExpenseCategories, which the next observer stores on the header.
            SelectFilterFragment selectFilterFragment = (SelectFilterFragment) startPage(SelectFilterFragment.class, null);
            AreaSelection<BreakEvenIncomeExpenseCategory> areaSelection = new AreaSelection<>();
            areaSelection.setData(allItems);
            List<BreakEvenIncomeExpenseCategory> selectedIncomeExpense = null;
            BreakEvenHeaderVO hVO = getViewModel().getHeaderVO().getValue();
            if (hVO != null) {
                selectedIncomeExpense = hVO.getBookExpenseList();
            }
            // With nothing chosen yet, every book expense starts selected.
            if (CollectionUtils.isEmpty(selectedIncomeExpense)) {
                areaSelection.setSelectedItems(allItems);
            } else {
                BreakEvenHeaderVO hVO2 = getViewModel().getHeaderVO().getValue();
                areaSelection.setSelectedItems(hVO2 != null ? hVO2.getBookExpenseList() : null);
            }
            selectFilterFragment.setItemsAndTitle(areaSelection, "请勾选固定成本费用项");
            selectFilterFragment.setMultiSelectMode(true);
            selectFilterFragment.setListener(() -> onSelectionConfirmed(this, areaSelection));
        });

        getViewModel().getIncomeExpenseCategories()
                .observe(this, list -> {
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    BreakEvenHeaderVO headerVO = getViewModel().getHeaderVO().getValue();
                    if (headerVO != null) {
                        headerVO.setBookExpenseList(list);
                    }
                    adapter.setItems(buildDisplayItems());
                    adapter.notifyDataSetChanged();
                });

        getViewModel().getExpenses()
                .observe(this, list -> {
                    if (list == null) {
                        return;
                    }
                    // The whole list is rebuilt and redrawn on each change rather than diffed.
                    adapter.setItems(buildDisplayItems());
                    adapter.notifyDataSetChanged();
                    // Scrolls only for additions made through onAddManualFeeClick; deletions and
                    // the filtering done on save leave the position alone.
                    if (scrollToEndPending) {
                        scrollToEndPending = false;
                        binding.itemList.smoothScrollToPosition(adapter.getItemCount());
                    }
                });

        // Sets the initial items before any data arrives, so the header row shows at once.
        adapter.setItems(buildDisplayItems());
    }

    private void initView() {
        setTitle(ResourceUtils.getString(R.string.ng_break_even_settings_title));
        BreakEvenExpenseAdapter expenseAdapter = new BreakEvenExpenseAdapter();
        // The Kotlin-style listeners must return Unit.INSTANCE; a row click asks to delete that
        // expense.
        expenseAdapter.setOnItemClickListener(item -> {
            confirmDeleteExpense(item);
            return Unit.INSTANCE;
        });
        BreakEvenHeaderAdapter headerAdapter = new BreakEvenHeaderAdapter();
        headerAdapter.setClickListener(it -> {
            int id = it.getId();
            // Header clicks are routed by view id; any other id is ignored.
            if (id == R.id.tv_book_expense_name) {
                openBookExpenseSelector();
            } else if (id == R.id.tv_add_manual_fee) {
                onAddManualFeeClick();
            }
            return Unit.INSTANCE;
        });
        // Binders are chosen by item class, matching the two item types that buildDisplayItems
        // emits.
        adapter.register(BreakEvenExpense.class, expenseAdapter);
        adapter.register(BreakEvenHeaderVO.class, headerAdapter);
        binding.itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.itemList.setAdapter(adapter);
        binding.itemList.setHasFixedSize(false);
        binding.itemList.addItemDecoration(ItemOffsetDecorations.INSTANCE.createLastItemDecoration());
        // Requested only after the adapter and layout manager are attached.
        getViewModel().fetchConfig();
    }

    private void onAddManualFeeClick() {
        StatisticTracker.reportClick("b_eco_gbohvtki_mc", getPageCid());
        // A new row is added only when the current rows pass validateExpenseNames; otherwise that
        // method scrolls to the bad row and shows a toast.
        if (!validateExpenseNames()) {
            return;
        }
        // The flag is set before addExpense, in case the expenses observer runs during that call.
        scrollToEndPending = true;
        getViewModel().addExpense();
    }

    private void openBookExpenseSelector() {
        StatisticTracker.reportClick("b_eco_kw5x772i_mc", getPageCid());
        getViewModel().fetchAccountBookRules();
    }

    public void onSaveClick(@NotNull View view) {
        BreakEvenConfig config = new BreakEvenConfig();
        BreakEvenHeaderVO headerVO = getViewModel().getHeaderVO().getValue();
        boolean recommendSelected = headerVO != null && headerVO.getRecommendSelected();
        if (recommendSelected) {
            // Recommend mode saves the suggested margin rate, which stays null when there is no
            // suggestion; validateConfig then rejects it.
            config.setMarginType(SuggestTypeEnum.RECOMMEND.getTypeEnum());
            BreakEvenHeaderVO hVO = getViewModel().getHeaderVO().getValue();
            config.setMarginRate(hVO != null && hVO.getSuggestBreakEvenConfig() != null ? hVO.getSuggestBreakEvenConfig().getSuggestMarginRate() : null);
        } else {
            config.setMarginType(SuggestTypeEnum.MANUAL.getTypeEnum());
            BreakEvenHeaderVO hVO = getViewModel().getHeaderVO().getValue();
            // The typed rate goes through NgPriceUtils.parseToFen with 100 and is narrowed to int
            // before the 1 to 9999 range check.
            long parseToFen = NgPriceUtils.parseToFen(hVO != null ? hVO.getInputRate() : null, 100);
            config.setMarginRate((int) parseToFen);
        }

        BreakEvenHeaderVO hVO = getViewModel().getHeaderVO().getValue();
        // Cost and turnover come from the suggested config in both modes and default to 0 when it
        // or the value is missing.
        long suggestMarginCost = hVO != null && hVO.getSuggestBreakEvenConfig() != null && hVO.getSuggestBreakEvenConfig().getSuggestMarginCost() != null ? hVO.getSuggestBreakEvenConfig().getSuggestMarginCost() : 0L;
        config.setCost(suggestMarginCost);

        BreakEvenHeaderVO hVO2 = getViewModel().getHeaderVO().getValue();
        long suggestMarginTurnOver = hVO2 != null && hVO2.getSuggestBreakEvenConfig() != null && hVO2.getSuggestBreakEvenConfig().getSuggestMarginTurnOver() != null ? hVO2.getSuggestBreakEvenConfig().getSuggestMarginTurnOver() : 0L;
        config.setTurnover(suggestMarginTurnOver);

        BreakEvenHeaderVO hVO3 = getViewModel().getHeaderVO().getValue();
        List<BreakEvenIncomeExpenseCategory> breakEvenIncomeExpenseCategories = hVO3 != null ? hVO3.getBookExpenseList() : null;
        if (breakEvenIncomeExpenseCategories == null) {
            breakEvenIncomeExpenseCategories = new ArrayList<>();
        }

        // Drops manual expenses that have neither a name nor a positive cost.
        List<BreakEvenExpense> allExpenses = getViewModel().getExpenses().getValue();
        List<BreakEvenExpense> validExpenses = new ArrayList<>();
        if (allExpenses != null) {
            for (BreakEvenExpense expense : allExpenses) {
                // A null cost counts as 0. For example, name "" with cost 0 is dropped, but name
                // "" with cost 500, or a named row with cost 0, is kept for validateExpenseNames
                // to judge.
                long cost = expense.getCost() != null ? expense.getCost() : 0L;
                boolean skip = TextUtils.isEmpty(expense.getName()) && cost <= 0;
                if (!skip) {
                    validExpenses.add(expense);
                }
            }
        }
        // The filtered list is written back before validation, so blank rows leave the screen even
        // when the save is then rejected.
        getViewModel().getExpenses().setValue(CollectionsKt.toMutableList(validExpenses));

        BEPConfigTO requestTO = new BEPConfigTO();
        BreakEvenHeaderVO hVO4 = getViewModel().getHeaderVO().getValue();
        requestTO.setSuggestBreakEvenConfig(hVO4 != null ? hVO4.getSuggestBreakEvenConfig() : null);
        requestTO.setBreakEvenConfig(config);
        requestTO.setBreakEvenIncomeExpenseCategories(breakEvenIncomeExpenseCategories);
        // Gets its own mutable copy, separate from the list placed in the LiveData.
        requestTO.setBreakEvenExpense(CollectionsKt.toMutableList(validExpenses));

        if (!validateConfig(requestTO)) {
            return;
        }
        // Set only after validation passes, just before the request goes out.
        saving = true;
        getViewModel().saveConfig(requestTO);
    }

    private boolean validateConfig(BEPConfigTO combinedTO) {
        // Both ends are included: 1 and 9999 pass, 0 and 10000 fail, and a null rate also fails.
        IntRange marginRateRange = new IntRange(1, 9999);
        boolean marginRateValid = combinedTO.getBreakEvenConfig() != null
                && combinedTO.getBreakEvenConfig().getMarginRate() != null
                && marginRateRange.contains(combinedTO.getBreakEvenConfig().getMarginRate());
        if (!marginRateValid) {
            showToast(getString(R.string.ng_break_even_gross_profit_tip));
            return false;
        }

        BreakEvenHeaderVO headerVO = getViewModel().getHeaderVO().getValue();
        boolean recommendSelected = headerVO != null && headerVO.getRecommendSelected();
        // Recommend mode checks the manual expenses together with the book categories; manual mode
        // checks the manual expenses alone.
        if (recommendSelected && CollectionUtils.isAllEmpty(combinedTO.getBreakEvenExpense(), combinedTO.getBreakEvenIncomeExpenseCategories())) {
            showToast(getString(R.string.ng_break_even_save_tip));
            return false;
        }
        if (!recommendSelected && CollectionUtils.isAllEmpty(combinedTO.getBreakEvenExpense())) {
            showToast(getString(R.string.ng_break_even_save_tip));
            return false;
        }
        // Runs last, so its scroll and toast happen only after the simpler checks pass.
        if (!validateExpenseNames()) {
            return false;
        }
        return true;
    }

    // Scrolls to the first invalid or duplicate manual expense and reports it.
    private boolean validateExpenseNames() {
        Set<String> seenNames = new LinkedHashSet<>();
        List<BreakEvenExpense> allExpenses = getViewModel().getExpenses().getValue();
        if (allExpenses == null) {
            allExpenses = new ArrayList<>();
        }
        BreakEvenHeaderVO headerVO = getViewModel().getHeaderVO().getValue();
        List<BreakEvenIncomeExpenseCategory> requiredCategories = headerVO != null ? headerVO.getBookExpenseList() : null;
        if (requiredCategories == null) {
            requiredCategories = new ArrayList<>();
        }
        BreakEvenHeaderVO hVO = getViewModel().getHeaderVO().getValue();
        boolean recommendSelected = hVO != null && hVO.getRecommendSelected();
        // In recommend mode the chosen category names are seeded first, so a manual expense
        // reusing one of them counts as a duplicate; manual mode ignores the categories.
        if (recommendSelected) {
            for (BreakEvenIncomeExpenseCategory category : requiredCategories) {
                if (category.getName() != null) seenNames.add(category.getName());
            }
        }

        BreakEvenExpense duplicate = null;
        for (BreakEvenExpense expense : allExpenses) {
            // A null name is treated as "", so two valid unnamed expenses collide.
            String name = expense.getName() == null ? "" : expense.getName();
            // LinkedHashSet.add returns false on a repeat, and the loop stops at the first invalid
            // or repeated row. For example, names A, B, A flag the third row.
            if (expense.isValid() && seenNames.add(name)) {
                continue;
            }
            duplicate = expense;
            break;
        }
        if (duplicate != null) {
            int index = allExpenses.indexOf(duplicate);
            // Adds one because the header occupies position 0.
            binding.itemList.smoothScrollToPosition(index + 1);
            if (!duplicate.isValid()) {
                showToast(ResourceUtils.getString(R.string.ng_break_even_manual_add_tip));
            } else {
                showToast(duplicate.getName() + "项目名称已存在!");
            }
            return false;
        }
        return true;
    }

    private void confirmDeleteExpense(BreakEvenExpense item) {
        if (item == null) {
            return;
        }
        // A row with no name is removed at once; a named row asks for confirmation first.
        if (TextUtils.isEmpty(item.getName())) {
            getViewModel().removeExpense(item);
            return;
        }
        BreakEvenFragment fragment = this;
        ConfirmDialog2.builder()
                .setParams(MessageFormat.format("确定要删除{0}?", item.getName()))
                .setCancelText(getString(R.string.ng_cancel))
                .setCancelListener(BreakEvenFragment::onCancelDialog)
                .setConfirmText(getString(R.string.ng_confirm))
                .setConfirmListener(dialog -> deleteExpenseConfirmed(fragment, item, dialog))
                .build(getContext())
                .show();
    }

    private static void deleteExpenseConfirmed(BreakEvenFragment fragment, BreakEvenExpense item, Dialog dialog) {
        dialog.dismiss();
        fragment.getViewModel().removeExpense(item);
    }

    private static void onCancelDialog(Dialog dialog) {
        dialog.dismiss();
    }

    private static void onSelectionConfirmed(BreakEvenFragment fragment, AreaSelection<BreakEvenIncomeExpenseCategory> areaSelection) {
        // Copies the picker's selection into a mutable list and sets it, which fires the
        // categories observer that updates the header and rebuilds the list.
        fragment.getViewModel().getIncomeExpenseCategories().setValue(CollectionsKt.toMutableList(areaSelection.getSelectedItems()));
    }
}
