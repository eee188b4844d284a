/*
 * Edits a break-even configuration: a header row with the margin mode, margin rate and chosen book
 * expense categories, followed by manual expense rows, all shown in one RecyclerView through a
 * multi-type adapter. State lives in BreakEvenViewModel LiveData, and the observers registered in
 * initData rebuild the item list through buildDisplayItems whenever the selected book expenses or
 * the expense list change. Header clicks open a multi-select page for book expenses or add a
 * manual row, and row delete clicks may go through a confirmation dialog. onSaveClicked assembles
 * a BEPConfigTO, validates it and hands it to saveConfig, while onBackPressed compares the current
 * state with the loaded original and asks before discarding edits.
 */
package com.sankuai.ngboss.mainfeature.setting.breakeven;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.common.select.SelectFragment;
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.BEPConfigTO;
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.BreakEvenConfig;
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.BreakEvenExpense;
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.BreakEvenHeaderVO;
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.BreakEvenIncomeExpenseCategory;
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.SuggestBreakEvenConfig;
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.SuggestTypeEnum;
import com.sankuai.ngboss.mainfeature.setting.breakeven.viewmodel.BreakEvenViewModel;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BookExpenseSelectListener;
import com.sankuai.ngboss.mainfeature.setting.breakeven.view.BreakEvenExpenseBinder;
import com.sankuai.ngboss.mainfeature.setting.breakeven.view.BreakEvenHeaderBinder;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.DialogBuilder;
import unnamed.EventTracker;
import unnamed.FragmentBreakEvenSettingsBinding;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import unnamed.MultiTypeListAdapter;
import unnamed.NumberRange;
import unnamed.PriceSyncSelectState;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public final class BreakEvenSettingsFragment extends BaseStateFragment<BreakEvenViewModel> {

   /**
    * Set in onInitBusinessView; initView, validateExpenses and onExpenseListChanged read its
    * recyclerView, so none of them may run before that.
    */
   private FragmentBreakEvenSettingsBinding binding;
   /**
    * Never reset once true, so later back presses skip the give-up dialog; set when there are no
    * unsaved changes or after the user confirms leaving.
    */
   private boolean leaving;
   /**
    * Set just before saveConfig; the next onBackPressed clears it and returns false without
    * checking for unsaved changes.
    */
   private boolean saving;

   /**
    * Set by onAddManualFeeClicked and consumed by the next non-null expense list update, so only
    * the update that follows an add leads to the y1 call.
    */
   private boolean scrollPending;

   /**
    * Holds the header at position 0 and the expenses after it, as built by buildDisplayItems; item
    * types are mapped to binders in initView.
    */
   private final MultiTypeListAdapter adapter = new MultiTypeListAdapter();

   /**
    * Observer of the selected book expenses: a null value is treated as an empty selection and
    * copied into the header, then the whole list is rebuilt and redrawn.
    */
   private static final void onSelectedBookExpensesChanged(BreakEvenSettingsFragment fragment, List<BreakEvenIncomeExpenseCategory> list) {
      if (list == null) {
         list = new ArrayList<>();
      }

      BreakEvenHeaderVO header = fragment.getViewModel().getHeaderData().getValue();
      if (header != null) {
         header.setBookExpenseList(list);
      }

      fragment.adapter.setItems(fragment.buildDisplayItems());
      fragment.adapter.notifyDataSetChanged();
   }

   /**
    * Null updates are ignored. Otherwise the items are rebuilt from the current LiveData values
    * rather than from the passed list.
    */
   private static final void onExpenseListChanged(BreakEvenSettingsFragment fragment, List<BreakEvenExpense> list) {
      if (list != null) {
         fragment.adapter.setItems(fragment.buildDisplayItems());
         fragment.adapter.notifyDataSetChanged();
         // scroll to the newly added manual fee row
         if (fragment.scrollPending) {
            // Cleared before y1 runs so that a later edit or delete does not repeat it; y1 gets
            // the item count, which includes the header row.
            fragment.scrollPending = false;
            fragment.binding.recyclerView.y1(fragment.adapter.getItemCount());
         }
      }
   }

   private static final Unit onExpenseDeleteClicked(BreakEvenSettingsFragment fragment, BreakEvenExpense expense) {
      fragment.confirmDeleteExpense(expense);
      return Unit.INSTANCE;
   }

   /**
    * Dispatches header clicks by view id; any other id is ignored. Returns Unit because the binder
    * callback is a Kotlin function type.
    */
   private static final Unit onHeaderViewClicked(BreakEvenSettingsFragment fragment, View view) {
      int id = view.getId();
      if (id == R.id.tv_book_expense_name) {
         fragment.onBookExpenseNameClicked();
      } else if (id == R.id.tv_add_manual_fee) {
         fragment.onAddManualFeeClicked();
      }

      return Unit.INSTANCE;
   }

   /**
    * Returns false at the first manual expense that is invalid or whose name repeats an earlier
    * one; a null name counts as empty, so two valid nameless rows clash. In recommend mode the
    * chosen book expense names are seeded first, so a manual row may not reuse one. Example: book
    * expenses {Rent}, manual rows [Water, Rent]: the second row fails names.add and becomes the
    * conflict.
    */
   private final boolean validateExpenses() {
      Set<String> names = new LinkedHashSet<>();
      List<BreakEvenExpense> expenses = getViewModel().getExpenseList().getValue();
      if (expenses == null) {
         expenses = new ArrayList<>();
      }

      BreakEvenHeaderVO header = getViewModel().getHeaderData().getValue();
      List<BreakEvenIncomeExpenseCategory> bookExpenseList;
      if (header == null || (bookExpenseList = header.getBookExpenseList()) == null) {
         bookExpenseList = new ArrayList<>();
      }

      BreakEvenHeaderVO currentHeader = getViewModel().getHeaderData().getValue();
      if (currentHeader != null ? currentHeader.getRecommendSelected() : false) {
         for (BreakEvenIncomeExpenseCategory category : bookExpenseList) {
            String name = category.getName();
            if (name != null) {
               names.add(name);
            }
         }
      }

      // first expense that is invalid or whose name is already taken
      BreakEvenExpense conflict = null;
      for (BreakEvenExpense expense : expenses) {
         String name = expense.getName();
         if (name == null) {
            name = "";
         }

         // Because of the short-circuit, names.add only runs for valid rows, and it returns false
         // on a repeated name.
         if (!(expense.isValid() && names.add(name))) {
            conflict = expense;
            break;
         }
      }

      if (conflict != null) {
         // The adapter position is the list index plus one because the header sits at position 0,
         // e.g. the third expense (index 2) is passed as 3. An invalid row gets the generic tip
         // toast, a valid duplicate a message naming it.
         int index = expenses.indexOf(conflict);
         binding.recyclerView.y1(index + 1);
         if (!conflict.isValid()) {
            showToast(ResourceUtils.getString(R.string.ng_break_even_manual_add_tip));
         } else {
            showToast(conflict.getName() + "项目名称已存在!");
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Positive action of the give-up dialog: leaving is set before finishPage, so any later
    * onBackPressed returns false instead of showing the dialog again.
    */
   private static final void onGiveUpConfirmed(BreakEvenSettingsFragment fragment, Dialog dialog) {
      dialog.dismiss();
      fragment.leaving = true;
      fragment.finishPage();
   }

   /**
    * Checks the margin rate first, then that some cost data exists for the current mode, then the
    * manual expenses; each failure shows one toast and stops. The rate must be non-null and pass
    * NumberRange(1, 9999); in manual mode it is the value onSaveClicked already scaled by 100.
    */
   private final boolean validateConfig(BEPConfigTO config) {
      NumberRange range = new NumberRange(1, 9999);
      BreakEvenConfig breakEvenConfig = config.getBreakEvenConfig();
      Integer marginRate;
      if (breakEvenConfig != null) {
         marginRate = breakEvenConfig.getMarginRate();
      } else {
         marginRate = null;
      }

      if (marginRate == null || !range.contains(marginRate.intValue())) {
         showToast(getString(R.string.ng_break_even_gross_profit_tip));
         return false;
      }

      BreakEvenHeaderVO header = getViewModel().getHeaderData().getValue();
      boolean recommendSelected;
      if (header != null) {
         recommendSelected = header.getRecommendSelected();
      } else {
         recommendSelected = false;
      }

      // Recommend mode checks the manual expenses and the book expense categories together, while
      // manual mode checks the manual expenses alone.
      if (recommendSelected && ListUtils.isAllEmpty(config.getBreakEvenExpense(), config.getBreakEvenIncomeExpenseCategories())) {
         showToast(getString(R.string.ng_break_even_save_tip));
         return false;
      }

      if (!recommendSelected && ListUtils.isAllEmpty(config.getBreakEvenExpense())) {
         showToast(getString(R.string.ng_break_even_save_tip));
         return false;
      }

      if (!validateExpenses()) {
         return false;
      }

      return true;
   }

   /**
    * Rows with a non-empty name are removed only after the user confirms in a dialog; nameless
    * rows are deleted at once. A null expense does nothing.
    */
   private final void confirmDeleteExpense(BreakEvenExpense expense) {
      if (expense != null) {
         String name = expense.getName();
         if (name != null && name.length() > 0) {
            DialogBuilder.builder().setMessage(MessageFormat.format("确定要删除{0}?", expense.getName()))
                  .setNegativeText(getString(R.string.ng_cancel)).setOnNegativeClick(dialog -> dismissDeleteDialog(dialog))
                  .setPositiveText(getString(R.string.ng_confirm))
                  .setOnPositiveClick(dialog -> onDeleteConfirmed(this, expense, dialog)).build(getContext()).show();
         } else {
            getViewModel().deleteExpense(expense);
         }
      }

   }

   private static final void onDeleteConfirmed(BreakEvenSettingsFragment fragment, BreakEvenExpense expense, Dialog dialog) {
      dialog.dismiss();
      fragment.getViewModel().deleteExpense(expense);
   }

   private static final void dismissDeleteDialog(Dialog dialog) {
      dialog.dismiss();
   }

   private final void onBookExpenseNameClicked() {
      EventTracker.trackClick("b_eco_kw5x772i_mc", getPageCid());
      getViewModel().requestBookExpenseSelect();
   }

   private final void initData() {
      // Observers are tied to this fragment's lifecycle. The last line fills the adapter once
      // before any update arrives, without a notify call.
      getViewModel().getShowBookExpenseSelect().observe(this, show -> onShowBookExpenseSelect(this, show));
      getViewModel().getSelectedBookExpenses().observe(this, list -> onSelectedBookExpensesChanged(this, list));
      getViewModel().getExpenseList().observe(this, list -> onExpenseListChanged(this, list));
      this.adapter.setItems(this.buildDisplayItems());
   }

   /**
    * Any non-null value opens the selector, but only when the header holds a non-empty list of all
    * book expenses. The select page is started first, then given a fresh selection state: every
    * book expense is preselected when nothing is chosen yet, otherwise the current choice. The
    * listener receives this fragment and that state.
    */
   private static final void onShowBookExpenseSelect(BreakEvenSettingsFragment fragment, Boolean show) {
      if (show != null) {
         BreakEvenHeaderVO header = fragment.getViewModel().getHeaderData().getValue();
         if (header != null) {
            List<BreakEvenIncomeExpenseCategory> allBookExpenseList = header.getAllBookExpenseList();
            if (allBookExpenseList != null && !allBookExpenseList.isEmpty()) {
               SelectFragment selectFragment = (SelectFragment) fragment.startPage(SelectFragment.class, null);
               PriceSyncSelectState<BreakEvenIncomeExpenseCategory> selectState = new PriceSyncSelectState<>();
               selectState.setItems(allBookExpenseList);
               BreakEvenHeaderVO currentHeader = fragment.getViewModel().getHeaderData().getValue();
               // nothing chosen yet: preselect every book expense
               if (ListUtils.isEmpty(currentHeader != null ? currentHeader.getBookExpenseList() : null)) {
                  selectState.setSelectedItems(allBookExpenseList);
               } else {
                  BreakEvenHeaderVO latestHeader = fragment.getViewModel().getHeaderData().getValue();
                  selectState.setSelectedItems(latestHeader != null ? latestHeader.getBookExpenseList() : null);
               }

               selectFragment.setSelectData(selectState, "请勾选固定成本费用项");
               selectFragment.setMultiSelect(true);
               selectFragment.setListener(new BookExpenseSelectListener(fragment, selectState));
            }
         }
      }
   }

   /**
    * Public entry point that forwards to the private onBookExpensesSelected.
    */
   public static void dispatchBookExpensesSelected(BreakEvenSettingsFragment fragment, PriceSyncSelectState selectState) {
      onBookExpensesSelected(fragment, selectState);
   }

   /**
    * Writing the copy to the selected-book-expenses LiveData triggers the observer from initData,
    * which stores it in the header and redraws the list.
    */
   private static final void onBookExpensesSelected(BreakEvenSettingsFragment fragment, PriceSyncSelectState selectState) {
      List selectedItems = selectState.getSelectedItems();
      fragment.getViewModel().getSelectedBookExpenses().setValue(CollectionUtils.toMutableList(selectedItems));
   }

   /**
    * Binders for both item types are registered before the adapter is attached, and loadConfig is
    * started last, once the list is ready to show results.
    */
   private final void initView() {
      this.setTitle(ResourceUtils.getString(R.string.ng_break_even_settings_title));
      BreakEvenExpenseBinder expenseBinder = new BreakEvenExpenseBinder();
      expenseBinder.setOnDeleteClick(expense -> onExpenseDeleteClicked(this, expense));
      BreakEvenHeaderBinder headerBinder = new BreakEvenHeaderBinder();
      headerBinder.setOnViewClick(view -> onHeaderViewClicked(this, view));
      this.adapter.register(BreakEvenExpense.class, expenseBinder);
      this.adapter.register(BreakEvenHeaderVO.class, headerBinder);
      binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
      binding.recyclerView.setAdapter(this.adapter);
      binding.recyclerView.setHasFixedSize(false);
      binding.recyclerView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createLastItemDecoration());
      getViewModel().loadConfig();
   }

   /**
    * A new row is requested only when every current row passes validateExpenses; scrollPending is
    * set before the request so the resulting list update can act on it.
    */
   private final void onAddManualFeeClicked() {
      EventTracker.trackClick("b_eco_gbohvtki_mc", getPageCid());
      if (this.validateExpenses()) {
         this.scrollPending = true;
         getViewModel().addManualExpense();
      }

   }

   /**
    * Reports a change at the first check that differs: the recommend toggle against its original
    * (a missing header counts as changed), then, in manual mode only, the stored margin rate
    * against the parsed input text, then the chosen book expense categories, then the manual
    * expenses. Null lists are replaced by empty lists on both sides before comparing.
    */
   private final boolean hasUnsavedChanges() {
      BreakEvenHeaderVO header = getViewModel().getHeaderData().getValue();
      if (!(header != null && getViewModel().isOriginalRecommendSelected() == header.getRecommendSelected())) {
         return true;
      }

      BreakEvenHeaderVO currentHeader = getViewModel().getHeaderData().getValue();
      if (currentHeader != null ? !currentHeader.getRecommendSelected() : true) {
         BreakEvenHeaderVO configHeader = getViewModel().getHeaderData().getValue();
         Integer inputRate = null;
         BreakEvenConfig breakEvenConfig;
         Integer marginRate;
         if (configHeader != null && (breakEvenConfig = configHeader.getBreakEvenConfig()) != null) {
            marginRate = breakEvenConfig.getMarginRate();
         } else {
            marginRate = null;
         }

         BreakEvenHeaderVO inputHeader = getViewModel().getHeaderData().getValue();
         if (inputHeader != null) {
            String inputRateText = inputHeader.getInputRate();
            if (inputRateText != null) {
               inputRate = Integer.parseInt(inputRateText);
            }
         }

         if (!Objects.equals(marginRate, inputRate)) {
            return true;
         }
      }

      BreakEvenHeaderVO bookHeader = getViewModel().getHeaderData().getValue();
      List<BreakEvenIncomeExpenseCategory> bookExpenseList;
      if (bookHeader == null || (bookExpenseList = bookHeader.getBookExpenseList()) == null) {
         bookExpenseList = new ArrayList<>();
      }

      List<BreakEvenIncomeExpenseCategory> originalCategories = getViewModel().getOriginalConfig()
            .getBreakEvenIncomeExpenseCategories();
      if (!ListUtils.isEqual(originalCategories == null ? new ArrayList<>() : originalCategories, bookExpenseList)) {
         return true;
      }

      List<BreakEvenExpense> expenses = getViewModel().getExpenseList().getValue();
      List<BreakEvenExpense> currentExpenses = expenses == null ? new ArrayList<>() : expenses;
      List<BreakEvenExpense> originalExpenses = getViewModel().getOriginalConfig().getBreakEvenExpense();
      return !ListUtils.isEqual(originalExpenses == null ? new ArrayList<>() : originalExpenses, currentExpenses);
   }

   /**
    * Makes sure the header and expense LiveData hold values, so the rest of the fragment can read
    * them; setting them may notify the expense observer, which calls back here and then finds both
    * set. The result is the header first, then each expense, and manualSize becomes the expense
    * count, e.g. three rows give four items and manualSize 3.
    */
   private final List<Object> buildDisplayItems() {
      List<Object> items = new ArrayList<>();
      if (getViewModel().getHeaderData().getValue() == null) {
         getViewModel().getHeaderData().setValue(new BreakEvenHeaderVO());
      }

      if (getViewModel().getExpenseList().getValue() == null) {
         getViewModel().getExpenseList().setValue(new ArrayList<>());
      }

      BreakEvenHeaderVO header = getViewModel().getHeaderData().getValue();
      if (header != null) {
         items.add(header);
      }

      List<BreakEvenExpense> expenses = getViewModel().getExpenseList().getValue();
      if (expenses != null) {
         items.addAll(expenses);
      }

      BreakEvenHeaderVO currentHeader = getViewModel().getHeaderData().getValue();
      if (currentHeader != null) {
         List<BreakEvenExpense> currentExpenses = getViewModel().getExpenseList().getValue();
         currentHeader.setManualSize(currentExpenses != null ? Integer.valueOf(currentExpenses.size()) : Integer.valueOf(0));
      }

      return items;
   }

   /**
    * Recommend mode takes the suggested margin rate, manual mode the input rate text scaled by 100
    * through NgPriceUtils.multiply. A missing suggested cost or turnover defaults to 0.
    */
   public final void onSaveClicked(@NotNull View view) {
      BreakEvenConfig config = new BreakEvenConfig();
      BreakEvenHeaderVO header = getViewModel().getHeaderData().getValue();
      boolean recommendSelected = header != null ? header.getRecommendSelected() : false;
      if (recommendSelected) {
         config.setMarginType(SuggestTypeEnum.RECOMMEND.getTypeEnum());
         BreakEvenHeaderVO suggestHeader = getViewModel().getHeaderData().getValue();
         SuggestBreakEvenConfig suggestBreakEvenConfig;
         Integer suggestMarginRate;
         if (suggestHeader != null && (suggestBreakEvenConfig = suggestHeader.getSuggestBreakEvenConfig()) != null) {
            suggestMarginRate = suggestBreakEvenConfig.getSuggestMarginRate();
         } else {
            suggestMarginRate = null;
         }
         config.setMarginRate(suggestMarginRate);
      } else {
         config.setMarginType(SuggestTypeEnum.MANUAL.getTypeEnum());
         BreakEvenHeaderVO inputHeader = getViewModel().getHeaderData().getValue();
         config.setMarginRate((int) NgPriceUtils.multiply(inputHeader != null ? inputHeader.getInputRate() : null, 100));
      }

      BreakEvenHeaderVO costHeader = getViewModel().getHeaderData().getValue();
      SuggestBreakEvenConfig costSuggestConfig;
      Long suggestMarginCost;
      if (costHeader == null || (costSuggestConfig = costHeader.getSuggestBreakEvenConfig()) == null
            || (suggestMarginCost = costSuggestConfig.getSuggestMarginCost()) == null) {
         suggestMarginCost = 0L;
      }
      config.setCost(suggestMarginCost);

      BreakEvenHeaderVO turnoverHeader = getViewModel().getHeaderData().getValue();
      SuggestBreakEvenConfig turnoverSuggestConfig;
      Long suggestMarginTurnOver;
      if (turnoverHeader == null || (turnoverSuggestConfig = turnoverHeader.getSuggestBreakEvenConfig()) == null
            || (suggestMarginTurnOver = turnoverSuggestConfig.getSuggestMarginTurnOver()) == null) {
         suggestMarginTurnOver = 0L;
      }
      config.setTurnover(suggestMarginTurnOver);

      BreakEvenHeaderVO bookHeader = getViewModel().getHeaderData().getValue();
      List<BreakEvenIncomeExpenseCategory> bookExpenseList;
      if (bookHeader == null || (bookExpenseList = bookHeader.getBookExpenseList()) == null) {
         bookExpenseList = new ArrayList<>();
      }

      List<BreakEvenExpense> expenses = getViewModel().getExpenseList().getValue();
      Collection<BreakEvenExpense> validExpenses = new ArrayList<>();
      if (expenses != null) {
         for (BreakEvenExpense expense : expenses) {
            Long cost = expense.getCost();
            long costValue = cost != null ? cost.longValue() : 0L;
            String name = expense.getName();
            // drop rows that have neither a name nor a positive cost
            if (!((name == null || name.length() == 0) && costValue <= 0L)) {
               validExpenses.add(expense);
            }
         }
      }
      // The filtered list replaces the LiveData value before validation, so blank rows disappear
      // from the screen even if the save is rejected. Example: ("", 0) is dropped, while ("", 500)
      // and ("Rent", null) are kept.
      getViewModel().getExpenseList().setValue(CollectionUtils.toMutableList(validExpenses));

      BEPConfigTO configTO = new BEPConfigTO();
      BreakEvenHeaderVO suggestHeader = getViewModel().getHeaderData().getValue();
      configTO.setSuggestBreakEvenConfig(suggestHeader != null ? suggestHeader.getSuggestBreakEvenConfig() : null);
      configTO.setBreakEvenConfig(config);
      configTO.setBreakEvenIncomeExpenseCategories(bookExpenseList);
      configTO.setBreakEvenExpense(CollectionUtils.toMutableList(validExpenses));
      // On failure validateConfig has already shown a toast, and saving stays false.
      if (!validateConfig(configTO)) {
         return;
      }
      this.saving = true;
      getViewModel().saveConfig(configTO);
   }

   @Override
   public boolean onBackPressed() {
      // The first back press after a save request skips the change check; clearing the flag limits
      // this to one press.
      if (this.saving) {
         this.saving = false;
         return false;
      }

      boolean hasChanges = this.hasUnsavedChanges();
      if (!hasChanges) {
         this.leaving = true;
      }

      // The dialog appears only when there are changes and leaving is not set; the method then
      // returns true, and it returns false once leaving is set.
      if (hasChanges && !this.leaving) {
         DialogBuilder.builder().setMessage(ResourceUtils.getString(R.string.ng_break_even_give_up_edit))
               .setPositiveText(ResourceUtils.getString(R.string.ng_confirm))
               .setNegativeText(ResourceUtils.getString(R.string.ng_cancel)).setOnNegativeClick(dialog -> dismissGiveUpDialog(dialog))
               .setOnPositiveClick(dialog -> onGiveUpConfirmed(this, dialog)).build(this.getContext()).show();
      }

      return !this.leaving;
   }

   @Override
   @NotNull
   protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
      // The binding must exist before initView configures binding.recyclerView; initData then
      // registers the observers and fills the adapter.
      this.binding = FragmentBreakEvenSettingsBinding.inflate(inflater, container, false);
      this.binding.setLifecycleOwner(this);
      this.binding.setFragment(this);
      this.initView();
      this.initData();
      return this.binding.getRoot();
   }

   @Override
   @NotNull
   protected BreakEvenViewModel obtainViewModel() {
      // Scoped to this fragment, so the edited state lives in this fragment's ViewModel store.
      return ViewModelProviders.of(this).get(BreakEvenViewModel.class);
   }

   @Override
   @NotNull
   protected String getPageCid() {
      return "b_eco_a1ad75z7_mc";
   }

   private static final void dismissGiveUpDialog(Dialog dialog) {
      dialog.dismiss();
   }
}
