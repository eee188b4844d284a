/*
 * Backs the screen that creates or edits one account-book entry. loadEditData fetches a bundle of
 * users, remark labels, categories, accounts and the entry itself, and publishes each of them to
 * LiveData; later calls read and change the entry through getCurrentBookDetail. createAccount and
 * createRuleCategory add a settlement account or a rule under the selected category, write the new
 * id and name into the held entry, and move pageState on. saveBookDetail and deleteBookDetail send
 * the entry to the server. After success the web pages are told that the billing book changed,
 * except when saving with dismissFlag.
 */
package com.sankuai.ngboss.mainfeature.accountbook.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.knb.JsHandler.KnbBroadcastUtils;
import com.sankuai.ngboss.knb.JsHandler.PublishForResult;
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookUserTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.BookDetailTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.CreateRespTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.CreateRuleCategoryTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseCategoryTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseSubCategoryTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.MeterCharge;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookBundle;
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookRepository;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import kotlin.collections.CollectionsKt;
import android.arch.lifecycle.MutableLiveData;

public final class AccountEditViewModel extends StateViewModel {
   @Nullable
   private IncomeExpenseCategoryTO selectedCategory;
   @NotNull
   private MutableLiveData<BookDetailTO> bookDetailState = new MutableLiveData<>();
   @NotNull
   private AccountBookRepository api = new AccountBookRepository();
   @NotNull
   private MutableLiveData<List<IncomeExpenseCategoryTO>> incomeCategories = new MutableLiveData<>();
   @NotNull
   private MutableLiveData<List<IncomeExpenseCategoryTO>> expenseCategories = new MutableLiveData<>();
   @NotNull
   private MutableLiveData<List<IncomeExpenseSubCategoryTO>> subCategories = new MutableLiveData<>();
   @NotNull
   private MutableLiveData<List<String>> labelNames = new MutableLiveData<>();
   @NotNull
   private MutableLiveData<List<AccountBookUserTO>> users = new MutableLiveData<>();
   @NotNull
   private MutableLiveData<List<AccountTO>> accounts = new MutableLiveData<>();
   /**
    * Set to 1 after a sub-category failure and after any rule-category reply, and set to 2 after
    * an account is created with a non-zero id.
    */
   @NotNull
   private MutableLiveData<Integer> pageState = new MutableLiveData<>();
   @NotNull
   private MutableLiveData<Boolean> dismissFlag = new MutableLiveData<>();
   @NotNull
   private MutableLiveData<Boolean> editableFlag = new MutableLiveData<>();
   /**
    * An optional hook; when one is set, saveBookDetail lets it fill the entry before the entry is
    * sent.
    */
   @NotNull
   private MutableLiveData<MeterCharge> callbackState = new MutableLiveData<>();

   // Tells the web pages that the billing book has changed.
   private final void broadcastBillingChanged() {
      PublishForResult event = new PublishForResult();
      event.setAction("erpbosspro.billingBookUpdated");
      KnbBroadcastUtils.publish(event);
   }

   // Uses the cash / RMB account as the default settlement account.
   public final void applyDefaultSettlement(@NotNull BookDetailTO bookDetailTO) {
      // Reads the published account list, so accounts must be set first; if no list is published,
      // the entry is left unchanged.
      List<AccountTO> list = this.accounts.getValue();
      for (AccountTO account : list == null ? new ArrayList<AccountTO>() : list) {
         // Takes the first account whose settlement mode name equals either literal and copies its
         // id and that name into the entry. If no account matches, the entry keeps its previous
         // rule.
         if (!Objects.equals(account.getSettlementModeName(), "\u73b0\u91d1")
                 && !Objects.equals(account.getSettlementModeName(), "\u4eba\u6c11\u5e01")) {
            continue;
         }

         bookDetailTO.setBookRuleId(account.getId());
         bookDetailTO.setBookRuleName(account.getSettlementModeName());
         break;
      }
   }

   public final void saveBookDetail(final boolean dismissFlag) {
      // When an entry is held, this is that same object, so fields filled by the hook stay on it
      // after the request.
      final BookDetailTO data = this.getCurrentBookDetail();
      MeterCharge callback = this.callbackState.getValue();
      if (callback != null) {
         callback.fillDetail(data);
      }

      this.api.addAccountBookDetail(data, new NgBossCallback<BooleanApiResponse>(this) {
         @Override
         public void onSuccess(BooleanApiResponse response) {
            AccountEditViewModel.this.postMessage("保存成功");
            // With dismissFlag set, the screen is only signalled to close; the broadcast and
            // postFinish happen only in the other branch.
            if (dismissFlag) {
               AccountEditViewModel.this.getDismissFlag().setValue(Boolean.TRUE);
            } else {
               AccountEditViewModel.notifyBillingChanged(AccountEditViewModel.this);
               AccountEditViewModel.this.postFinish();
            }

         }

         @Override
         public void onFailure(int code, String message) {
            AccountEditViewModel.this.postMessage(message);
         }
      });
   }

   /**
    * A static bridge to the private broadcast, which both callbacks reach through a view model
    * reference.
    */
   public static final void notifyBillingChanged(AccountEditViewModel model) {
      model.broadcastBillingChanged();
   }

   @NotNull
   public final MutableLiveData<List<AccountBookUserTO>> getUsers() {
      return this.users;
   }

   @Nullable
   public final IncomeExpenseCategoryTO getSelectedCategory() {
      return this.selectedCategory;
   }

   @NotNull
   public final MutableLiveData<Boolean> getDismissFlag() {
      return this.dismissFlag;
   }

   @NotNull
   public final MutableLiveData<Integer> getPageState() {
      return this.pageState;
   }

   @NotNull
   public final MutableLiveData<List<IncomeExpenseCategoryTO>> getIncomeCategories() {
      return this.incomeCategories;
   }

   @NotNull
   public final MutableLiveData<Boolean> getEditableFlag() {
      return this.editableFlag;
   }

   @NotNull
   public final MutableLiveData<MeterCharge> getCallbackState() {
      return this.callbackState;
   }

   @NotNull
   public final MutableLiveData<List<IncomeExpenseCategoryTO>> getExpenseCategories() {
      return this.expenseCategories;
   }

   @NotNull
   public final MutableLiveData<List<String>> getLabelNames() {
      return this.labelNames;
   }

   @NotNull
   public final MutableLiveData<List<IncomeExpenseSubCategoryTO>> getSubCategories() {
      return this.subCategories;
   }

   public final void loadSubCategories(long categoryId) {
      this.api.queryIncomeExpenseSubCategories(categoryId, new NgBossCallback<List<IncomeExpenseSubCategoryTO>>(this) {
         @Override
         public void onFailure(int code, String message) {
            AccountEditViewModel.this.postMessage(message);
            AccountEditViewModel.this.getPageState().setValue(1);
         }

         @Override
         public void onSuccess(List<IncomeExpenseSubCategoryTO> data) {
            AccountEditViewModel.this.getSubCategories().setValue(CollectionsKt.toMutableList(data));
         }
      });
   }

   public final void setSelectedCategory(@Nullable IncomeExpenseCategoryTO selectedCategory) {
      this.selectedCategory = selectedCategory;
   }

   public final void createAccount(@NotNull final String name) {
      // A reply id of 0 counts as no account created, so the entry and pageState stay unchanged.
      // Otherwise the name given here, not one from the server, becomes the entry's rule name.
      this.api.createAccount(new AccountTO(null, name, 1, null), new NgBossCallback<CreateRespTO>(this) {
         @Override
         public void onSuccess(CreateRespTO data) {
            if (data.getId() == 0L) {
               return;
            }

            AccountEditViewModel.this.getCurrentBookDetail().setBookRuleName(name);
            AccountEditViewModel.this.getCurrentBookDetail().setBookRuleId(data.getId());
            AccountEditViewModel.this.getPageState().setValue(2);
         }

         @Override
         public void onFailure(int code, String message) {
            AccountEditViewModel.this.postMessage(message);
         }
      });
   }

   public final void createRuleCategory(@NotNull final String name) {
      IncomeExpenseCategoryTO category = this.selectedCategory;
      // Read before the request, so the rule is created under the category selected at the time of
      // the call.
      long categoryId = category.getId();
      this.api.createRuleCategory(new CreateRuleCategoryTO(categoryId, name), new NgBossCallback<CreateRespTO>(this) {
         @Override
         public void onFailure(int code, String message) {
            AccountEditViewModel.this.postMessage(message);
            AccountEditViewModel.this.getPageState().setValue(1);
         }

         @Override
         public void onSuccess(CreateRespTO data) {
            // Only a non-zero id updates the entry. The category name and id are copied from
            // selectedCategory as it stands when the reply arrives, with "" and 0 used if it is
            // null by then.
            if (data.getId() != 0L) {
               BookDetailTO detail = AccountEditViewModel.this.getCurrentBookDetail();
               IncomeExpenseCategoryTO selected = AccountEditViewModel.this.getSelectedCategory();
               String categoryName;
               if (selected == null || (categoryName = selected.getName()) == null) {
                  categoryName = "";
               }

               detail.setIncomeExpenseCategoryName(categoryName);
               detail = AccountEditViewModel.this.getCurrentBookDetail();
               selected = AccountEditViewModel.this.getSelectedCategory();
               detail.setIncomeExpenseCategoryId(selected != null ? selected.getId() : 0L);
               AccountEditViewModel.this.getCurrentBookDetail().setIncomeExpenseRuleName(name);
               AccountEditViewModel.this.getCurrentBookDetail().setIncomeExpenseRuleId(data.getId());
            }

            // pageState moves to 1 after any reply, including one with id 0, which is the same
            // value the failure path sets.
            AccountEditViewModel.this.getPageState().setValue(1);
         }
      });
   }

   public final void deleteBookDetail() {
      // Deletes the held entry by its id; after success the web pages are notified and the screen
      // finishes.
      Long id = this.getCurrentBookDetail().getId();
      this.api.deleteAccountBook(id, new NgBossCallback<BooleanApiResponse>(this) {
         @Override
         public void onSuccess(BooleanApiResponse data) {
            AccountEditViewModel.this.postMessage("删除成功");
            AccountEditViewModel.notifyBillingChanged(AccountEditViewModel.this);
            AccountEditViewModel.this.postFinish();
         }

         @Override
         public void onFailure(int code, String message) {
            AccountEditViewModel.this.postMessage(message);
         }
      });
   }

   public final void loadEditData(@Nullable Long id, final boolean editFlag, @Nullable Integer tag) {
      this.api.loadBookDetailBundle(id, tag, new NgBossCallback<AccountBookBundle>(this) {
         @Override
         public void onFailure(int code, String message) {
            AccountEditViewModel.this.postMessage(message);
            AccountEditViewModel.this.postStatusCode(2);
         }

         @Override
         public void onSuccess(AccountBookBundle data) {
            AccountEditViewModel.this.postStatusCode(1);
            // Users are published before the branch below, because the non-edit branch looks up
            // the operator in that list.
            AccountEditViewModel.this.getUsers().setValue(CollectionsKt.toMutableList(data.getAccountBookUsers()));
            AccountEditViewModel.this.getLabelNames().setValue(CollectionsKt.toMutableList(data.getRemarks()));
            // With editFlag, the accounts are published first so that applyDefaultSettlement can
            // read them and set the bundle entry's settlement account. Without editFlag, the
            // entry's operator name comes from the first user whose id equals its operator id, and
            // the accounts stay as they were.
            if (editFlag) {
               AccountEditViewModel.this.getAccounts().setValue(CollectionsKt.toMutableList(data.getAccounts()));
               AccountEditViewModel.this.applyDefaultSettlement(data.getAccountBookDetail());
            } else {
               List<AccountBookUserTO> userList = AccountEditViewModel.this.getUsers().getValue();
               if (userList != null) {
                  for (AccountBookUserTO user : userList) {
                     if (user.getId() == data.getAccountBookDetail().getBusinessOperatorId()) {
                        data.getAccountBookDetail().setBusinessOperatorName(user.getName());
                        break;
                     }
                  }
               }
            }

            AccountEditViewModel.this.getIncomeCategories().setValue(data.getIncomeExpenseCategoryResponseTO().getIncome());
            AccountEditViewModel.this.getExpenseCategories().setValue(data.getIncomeExpenseCategoryResponseTO().getExpense());
            // The entry is published last, after the steps above have filled it, so observers of
            // the detail state see it complete.
            AccountEditViewModel.this.getBookDetailState().setValue(data.getAccountBookDetail());
         }
      });
   }

   public final void loadAccounts() {
      this.api.queryAccountList(new NgBossCallback<List<AccountTO>>(this) {
         @Override
         public void onFailure(int code, String message) {
            AccountEditViewModel.this.postMessage(message);
         }

         @Override
         public void onSuccess(List<AccountTO> data) {
            AccountEditViewModel.this.getAccounts().setValue(CollectionsKt.toMutableList(data));
         }
      });
   }

   @NotNull
   public final BookDetailTO getCurrentBookDetail() {
      BookDetailTO detail = this.bookDetailState.getValue();
      // When no entry is held, each call returns a new empty BookDetailTO that is not stored, so
      // changes made to it are not kept. setCurrentBookDetail or a successful loadEditData must
      // come first.
      return detail == null
              ? new BookDetailTO() : detail;
   }

   /**
    * Replaces the held detail; observers of the detail state see the new one.
    */
   public final void setCurrentBookDetail(@NotNull BookDetailTO detail) {
      this.bookDetailState.setValue(detail);
   }

   @NotNull
   public final MutableLiveData<List<AccountTO>> getAccounts() {
      return this.accounts;
   }

   @NotNull
   public final MutableLiveData<BookDetailTO> getBookDetailState() {
      return this.bookDetailState;
   }
}
