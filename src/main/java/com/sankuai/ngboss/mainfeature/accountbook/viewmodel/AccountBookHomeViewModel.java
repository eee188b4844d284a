/*
 * Drives an account-book home screen: it loads a list of daily income and expense summaries, the
 * bookkeeping records for one day, a headline amount summary and a loan total, and publishes each
 * through LiveData. loadDayAmounts builds the day list and, when it has entries, hands the first
 * day to loadCategoryDetails. That method fills the day's records in place and republishes the
 * same list together with the selected position. The mode field is read by three queries: two send
 * a boolean that is true only for MODE_SPECIFIC, and one sends the int itself. noDataFlag is
 * raised by failures and empty results and is cleared only when a day's records load.
 */
package com.sankuai.ngboss.mainfeature.accountbook.viewmodel;

import com.sankuai.ngboss.mainfeature.accountbook.model.AmountRespTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.BookDetailResponseTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.BookDetailTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseDayTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseDaysResponseTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.LoanTotalMoneyTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.LoanTotalMoneyVO;
import com.sankuai.ngboss.mainfeature.base.BusinessViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookRepository;
import unnamed.AccountBookUtils;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.mainfeature.accountbook.view.DayBookSummary;
import unnamed.ChinaDateUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.arch.lifecycle.MutableLiveData;

public final class AccountBookHomeViewModel extends BusinessViewModel {
   /**
    * Only value 1 makes the boolean sent by loadDayAmounts and loadAmountSummary true, so any
    * other int passed to setMode counts as the default there; loadCategoryDetails still sends that
    * int unchanged.
    */
   private static final int MODE_DEFAULT = 0;
   private static final int MODE_SPECIFIC = 1;
   @NotNull
   public static final AccountBookHomeViewModel.Companion Companion = new AccountBookHomeViewModel.Companion(null);
   @NotNull
   private AccountBookRepository repository = new AccountBookRepository();
   @NotNull
   private MutableLiveData<List<DayBookSummary>> categoryList = new MutableLiveData<>();
   @NotNull
   private MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
   /**
    * Receives the value of currentAmount just before each successful summary load; it is null
    * after the first success and holds real amounts only from the second on.
    */
   @NotNull
   private MutableLiveData<AmountRespTO> previousAmount = new MutableLiveData<>();
   @NotNull
   private MutableLiveData<AmountRespTO> currentAmount = new MutableLiveData<>();
   @NotNull
   private MutableLiveData<LoanTotalMoneyVO> loanTotal = new MutableLiveData<>();
   @NotNull
   private MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();
   @NotNull
   private MutableLiveData<Boolean> detailVisible = new MutableLiveData<>();
   @NotNull
   private MutableLiveData<Boolean> noDataFlag = new MutableLiveData<>();
   @NotNull
   private MutableLiveData<Integer> lastIndex = new MutableLiveData<>();
   /**
    * Each load method reads this field when it builds its request, so setMode must be called
    * before the loads it should affect.
    */
   private int mode = MODE_DEFAULT;

   public static final int modeDefault() {
      return MODE_DEFAULT;
   }

   public static final int modeSpecific() {
      return MODE_SPECIFIC;
   }

   @NotNull
   public final MutableLiveData<AmountRespTO> getCurrentAmount() {
      return this.currentAmount;
   }

   @NotNull
   public final MutableLiveData<LoanTotalMoneyVO> getLoanTotal() {
      return this.loanTotal;
   }

   @NotNull
   public final MutableLiveData<List<DayBookSummary>> getCategoryList() {
      return this.categoryList;
   }

   @NotNull
   public final MutableLiveData<Boolean> getRefreshing() {
      return this.refreshing;
   }

   @NotNull
   public final MutableLiveData<Integer> getSelectedIndex() {
      return this.selectedIndex;
   }

   @NotNull
   public final MutableLiveData<Boolean> getNoDataFlag() {
      return this.noDataFlag;
   }

   public final int getMode() {
      return this.mode;
   }

   public final void setMode(int mode) {
      this.mode = mode;
   }

   @NotNull
   public final MutableLiveData<AmountRespTO> getPreviousAmount() {
      return this.previousAmount;
   }

   @NotNull
   public final MutableLiveData<Boolean> getDetailVisible() {
      return this.detailVisible;
   }

   public final void refreshLoan() {
      // A failure also raises noDataFlag. A null reply publishes null rather than keeping the old
      // total.
      this.repository.queryLoanTotal(AccountBookUtils.getCurrentShopId(), new NgBossCallback<LoanTotalMoneyTO>(null) {
         @Override
         public void onFailure(int code, String message) {
            AccountBookHomeViewModel.this.postMessage(message);
            AccountBookHomeViewModel.this.getNoDataFlag().setValue(Boolean.TRUE);
         }

         @Override
         public void onSuccess(LoanTotalMoneyTO data) {
            AccountBookHomeViewModel.this.getLoanTotal().setValue(data != null ? data.getLoanTotalMoneyVO() : null);
         }
      });
   }

   public final void loadDayAmounts() {
      // The loading indicator opens only while no day list has been published; later calls reload
      // without showing it.
      if (this.categoryList.getValue() == null) {
         this.postLoading(true);
      }

      // The loading opened above is closed on failure here, below for an empty or missing list,
      // and in loadCategoryDetails once the first day's records return.
      this.repository.queryIncomeExpenseDays(this.mode == MODE_SPECIFIC, new NgBossCallback<IncomeExpenseDaysResponseTO>(null) {
         @Override
         public void onFailure(int code, String message) {
            AccountBookHomeViewModel.this.getNoDataFlag().setValue(Boolean.TRUE);
            AccountBookHomeViewModel.this.getRefreshing().setValue(Boolean.FALSE);
            AccountBookHomeViewModel.this.postMessage(message);
            AccountBookHomeViewModel.this.postLoading(false);
         }

         @Override
         public void onSuccess(IncomeExpenseDaysResponseTO data) {
            List<IncomeExpenseDayTO> dayAmountVOs;
            if (data != null && (dayAmountVOs = data.getDayAmountVOs()) != null) {
               // One DayBookSummary is built per day entry, in the same order as the response.
               Collection<DayBookSummary> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dayAmountVOs, 10));
               for (IncomeExpenseDayTO it : dayAmountVOs) {
                  // Detail lists start empty; a day gets its records only when it is passed to
                  // loadCategoryDetails.
                  destination.add(new DayBookSummary(it.getDay(), it.getDayIncomeAmount(), it.getDayExpensesAmount(), new ArrayList<BookDetailTO>()));
               }

               List<DayBookSummary> categories = CollectionsKt.toMutableList(destination);
               AccountBookHomeViewModel.this.getCategoryList().setValue(categories);
               if (!categories.isEmpty()) {
                  // showDetail is false, so the detail callback closes the loading indicator
                  // instead of opening the detail view.
                  AccountBookHomeViewModel.this.loadCategoryDetails(CollectionsKt.firstOrNull(categories), false);
               } else {
                  AccountBookHomeViewModel.this.postLoading(false);
                  AccountBookHomeViewModel.this.getNoDataFlag().setValue(Boolean.TRUE);
               }
            } else {
               AccountBookHomeViewModel.this.postLoading(false);
               AccountBookHomeViewModel.this.getNoDataFlag().setValue(Boolean.TRUE);
            }

            // Cleared on success here; an error clears it in onFailure.
            AccountBookHomeViewModel.this.getRefreshing().setValue(Boolean.FALSE);
         }
      });
   }

   public final void loadAmountSummary() {
      this.repository.queryIncomeExpenseDaysByType(this.mode == MODE_SPECIFIC, new NgBossCallback<IncomeExpenseDaysResponseTO>(null) {
         @Override
         public void onFailure(int code, String message) {
            AccountBookHomeViewModel.this.postMessage(message);
            AccountBookHomeViewModel.this.getNoDataFlag().setValue(Boolean.TRUE);
         }

         @Override
         public void onSuccess(IncomeExpenseDaysResponseTO data) {
            // The amounts shown so far become the previous ones before the new summary is set.
            AccountBookHomeViewModel.this.getPreviousAmount().setValue(AccountBookHomeViewModel.this.getCurrentAmount().getValue());
            MutableLiveData<AmountRespTO> current = AccountBookHomeViewModel.this.getCurrentAmount();
            // All three amounts come from the first day entry only. Each defaults to 0 when the
            // reply, its list or that entry is missing, so an empty list yields AmountRespTO(0, 0,
            // 0).
            long bookkeepingIncome = 0L;
            List<IncomeExpenseDayTO> dayAmountVOs;
            IncomeExpenseDayTO firstDay;
            long dayIncomeAmount;
            if (data != null && (dayAmountVOs = data.getDayAmountVOs()) != null
                    && (firstDay = CollectionsKt.firstOrNull(dayAmountVOs)) != null) {
               dayIncomeAmount = firstDay.getDayIncomeAmount();
            } else {
               dayIncomeAmount = 0L;
            }

            List<IncomeExpenseDayTO> expenseDays;
            IncomeExpenseDayTO expenseDay;
            long dayExpensesAmount;
            if (data != null && (expenseDays = data.getDayAmountVOs()) != null
                    && (expenseDay = CollectionsKt.firstOrNull(expenseDays)) != null) {
               dayExpensesAmount = expenseDay.getDayExpensesAmount();
            } else {
               dayExpensesAmount = 0L;
            }

            if (data != null) {
               List<IncomeExpenseDayTO> bookkeepingDays = data.getDayAmountVOs();
               if (bookkeepingDays != null) {
                  IncomeExpenseDayTO bookkeepingDay = CollectionsKt.firstOrNull(bookkeepingDays);
                  if (bookkeepingDay != null) {
                     bookkeepingIncome = bookkeepingDay.getBookkeepingIncomeAmout();
                  }
               }
            }

            current.setValue(new AmountRespTO(dayIncomeAmount, dayExpensesAmount, bookkeepingIncome));
         }
      });
   }

   public final void loadCategoryDetails(@NotNull final DayBookSummary categoryVO, final boolean showDetail) {
      Calendar calendar = ChinaDateUtils.newChinaCalendar();
      // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND, and MILLISECOND is left
      // alone. A date of 14:30:12.345 therefore gives a start of 00:00:00.345 and an end of
      // 23:59:59.345 on the same day, in the zone of the calendar from ChinaDateUtils.
      calendar.setTimeInMillis(categoryVO.getDateWeek());
      calendar.set(11, 0);
      calendar.set(12, 0);
      calendar.set(13, 0);
      long startTime = calendar.getTimeInMillis();
      calendar.set(11, 23);
      calendar.set(12, 59);
      calendar.set(13, 59);
      long endTime = calendar.getTimeInMillis();
      // The callback gets this view model only when showDetail is true. When showDetail is false,
      // both outcomes below close the loading indicator opened by loadDayAmounts.
      this.repository.queryBookDetailByPoi(startTime, endTime, this.mode, new NgBossCallback<BookDetailResponseTO>(showDetail ? this : null) {
         @Override
         public void onFailure(int code, String message) {
            AccountBookHomeViewModel.this.getNoDataFlag().setValue(Boolean.TRUE);
            if (!showDetail) {
               AccountBookHomeViewModel.this.postLoading(false);
            }

            AccountBookHomeViewModel.this.postMessage(message);
         }

         @Override
         public void onSuccess(BookDetailResponseTO data) {
            // The day is found again by equal dateWeek in the current list. If the list holds no
            // such day, a NoSuchElementException is thrown and the steps after it do not run; if
            // no list is published, the records are dropped.
            List<DayBookSummary> categories = AccountBookHomeViewModel.this.getCategoryList().getValue();
            if (categories != null) {
               DayBookSummary matched = null;
               for (DayBookSummary item : categories) {
                  if (item.getDateWeek() == categoryVO.getDateWeek()) {
                     matched = item;
                     break;
                  }
               }

               if (matched == null) {
                  throw new NoSuchElementException("Collection contains no element matching the predicate.");
               }

               List<BookDetailTO> records = data != null ? data.getRecords() : null;
               // A null reply or null records stores an empty list, so the day never keeps a null
               // detail list.
               matched.setDetailList(records == null ? new ArrayList<BookDetailTO>() : records);
            }

            // Setting the same list again is what notifies observers, because the records were
            // written into an element that already existed.
            AccountBookHomeViewModel.this.getCategoryList().setValue(AccountBookHomeViewModel.this.getCategoryList().getValue());
            MutableLiveData<Integer> selected = AccountBookHomeViewModel.this.getSelectedIndex();
            List<DayBookSummary> list = AccountBookHomeViewModel.this.getCategoryList().getValue();
            Integer index;
            if (list != null) {
               // The index is the position of the first day with the same dateWeek: -1 when none
               // matches, and null when no list is published. With three days and a match on the
               // second, it is 1.
               index = -1;
               int position = 0;
               for (DayBookSummary item : list) {
                  if (item.getDateWeek() == categoryVO.getDateWeek()) {
                     index = position;
                     break;
                  }

                  position++;
               }
            } else {
               index = null;
            }

            selected.setValue(index);
            // Only an explicit detail request opens the detail view; the first load triggered by
            // loadDayAmounts does not.
            if (showDetail) {
               AccountBookHomeViewModel.this.getDetailVisible().setValue(Boolean.TRUE);
            }

            if (!showDetail) {
               AccountBookHomeViewModel.this.postLoading(false);
            }

            // This is the only place noDataFlag is cleared, so loading one day's records marks the
            // screen as having data again.
            AccountBookHomeViewModel.this.getNoDataFlag().setValue(Boolean.FALSE);
         }
      });
   }

   public static final class Companion {
      public final int getModeDefault() {
         return AccountBookHomeViewModel.modeDefault();
      }

      public final int getModeSpecific() {
         return AccountBookHomeViewModel.modeSpecific();
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
