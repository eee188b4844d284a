/*
 * Backs the account-book add/edit screen. Each public action sends one AccountBookRepository
 * request with a nested NgBossCallback, and that callback writes the response back into this view
 * model's LiveData fields or calls showToast, setState or finish. Loading fills the users,
 * bookNames, category and bookDetail fields. The rule and account creation callbacks change the
 * current detail object in place and then move saveStep on. saveBook first hands that detail to
 * the MeterCharge in bookDetailConsumer and then submits it.
 */
package com.sankuai.ngboss.mainfeature.accountbook.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.knb.JsHandler.KnbBroadcastUtils
import com.sankuai.ngboss.knb.JsHandler.PublishForResult
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookBundle
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookRepository
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookUserTO
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountTO
import com.sankuai.ngboss.mainfeature.accountbook.model.BookDetailTO
import com.sankuai.ngboss.mainfeature.accountbook.model.CreateRespTO
import com.sankuai.ngboss.mainfeature.accountbook.model.CreateRuleCategoryTO
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseCategoryTO
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseSubCategoryTO
import com.sankuai.ngboss.mainfeature.accountbook.model.MeterCharge
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse

/**
 * 记账簿新增/编辑 ViewModel。
 *
 * 该类负责记账簿详情加载、保存、删除以及收支规则、员工名称和结算账户的辅助数据维护。
 */
class AccountEditViewModel : StateViewModel() {
    private val repository = AccountBookRepository()

    /** 当前展示或编辑的记账簿详情。 */
    val bookDetail = o<BookDetailTO>()
    /** 收入分类列表。 */
    val incomeCategories = o<List<IncomeExpenseCategoryTO>>()
    /** 支出分类列表。 */
    val expenseCategories = o<List<IncomeExpenseCategoryTO>>()
    /** 当前选中的收支分类。 */
    var selectedCategory: IncomeExpenseCategoryTO? = null
    /** 当前选中收支分类下的子分类列表。 */
    val subCategories = o<List<IncomeExpenseSubCategoryTO>>()
    /**
     * Filled from the bundle's remarks list when a detail load succeeds.
     */
    val bookNames = o<List<String>>()
    /** 可选员工列表。 */
    val users = o<List<AccountBookUserTO>>()
    /** 可选结算账户列表。 */
    val accounts = o<List<AccountTO>>()
    /** 保存流程中的收支子步骤，值为规则步骤或账户步骤。 */
    val saveStep = o<Int>()
    /** 保存成功事件。 */
    val saveSuccess = o<Boolean>()
    val closeRequested = o<Boolean>()
    /** 保存前用于更新详情的处理对象。 */
    val bookDetailConsumer = o<MeterCharge>()

    /**
     * 获取当前记账簿详情，为空时返回默认空对象。
     */
    fun getCurrentBookDetail(): BookDetailTO = bookDetail.b() ?: BookDetailTO()

    /**
     * 加载记账簿详情、员工和账户信息，reload=true 时同时刷新账户列表并填充默认结算方式。
     */
    fun loadBookInfo(id: Long?, reload: Boolean, type: Int?) {
        // The reload flag is carried only by the callback. The request is the same either way, and
        // id and type are passed on unchanged, including null.
        repository.queryAccountBookDetail(id, type, BookDetailLoadCallback(this, reload))
    }

    /**
     * The order inside onSuccess2 matters. Users must be set before the non-reload branch searches
     * them, and accounts before fillSettlementRule scans them. bookDetail is set last, so
     * observers get it with the operator name or settlement fields already filled.
     */
    class BookDetailLoadCallback(private val vm: AccountEditViewModel, private val reload: Boolean) : NgBossCallback<AccountBookBundle>(vm) {
        override fun onSuccess2(data: AccountBookBundle) {
            vm.setState(1)
            vm.users.b(data.users.toMutableList())
            vm.bookNames.b(data.remarks.toMutableList())
            if (reload) {
                vm.accounts.b(data.accounts.toMutableList())
                vm.fillSettlementRule(data.bookDetail)
            } else {
                // Matches businessOperatorId against the users stored just above. If no user
                // matches, businessOperatorName keeps the value from the response.
                vm.users.b()?.find {
                    it.id == data.bookDetail.businessOperatorId
                }?.let {
                    data.bookDetail.businessOperatorName = it.name
                }
            }
            vm.incomeCategories.b(data.categoryResponse.income)
            vm.expenseCategories.b(data.categoryResponse.expense)
            vm.bookDetail.b(data.bookDetail)
        }

        override fun onError2(code: Int, message: String?) {
            vm.showToast(message)
            vm.setState(2)
        }
    }

    /**
     * 选择第一个结算方式为现金或人民币的账户作为默认结算方式。
     */
    fun fillSettlementRule(bookDetailTO: BookDetailTO) {
        // A null account list gives orEmpty, so nothing is scanned and the rule fields stay as
        // they were. Example: for accounts named A, 现金, 人民币, the 现金 account is chosen and break
        // stops the scan.
        for (account in accounts.b().orEmpty()) {
            if (account.settlementModeName == "现金" || account.settlementModeName == "人民币") {
                bookDetailTO.bookRuleId = account.id!!
                bookDetailTO.bookRuleName = account.settlementModeName
                break
            }
        }
    }

    /** 保存记账簿；reload=true 时只发出保存成功事件，否则广播更新并结束页面。 */
    fun saveBook(reload: Boolean) {
        val detail = getCurrentBookDetail()
        // Any consumer runs before the request is built, so whatever it writes into the detail is
        // uploaded. With no consumer, the detail is sent as it is.
        bookDetailConsumer.b()?.bookDetail(detail)
        repository.addAccountBookDetail(detail, SaveBookCallback(this, reload))
    }

    /**
     * Errors only show a toast, so the page stays open for another attempt.
     */
    class SaveBookCallback(private val vm: AccountEditViewModel, private val reload: Boolean) : NgBossCallback<BooleanApiResponse>(vm) {
        override fun onSuccess2(data: BooleanApiResponse) {
            vm.showToast("保存成功")
            if (reload) {
                vm.saveSuccess.b(true)
            } else {
                vm.broadcastBillingUpdate()
                vm.finish()
            }
        }

        override fun onError2(code: Int, message: String?) {
            vm.showToast(message)
        }
    }

    /** 删除当前记账簿。 */
    fun deleteBook() {
        // A detail whose id is null throws here through !! before any request is made.
        repository.deleteAccountBook(getCurrentBookDetail().id!!, DeleteBookCallback(vm = this))
    }

    class DeleteBookCallback(private val vm: AccountEditViewModel) : NgBossCallback<BooleanApiResponse>(vm) {
        override fun onSuccess2(data: BooleanApiResponse) {
            vm.showToast("删除成功")
            vm.broadcastBillingUpdate()
            vm.finish()
        }

        override fun onError2(code: Int, message: String?) {
            vm.showToast(message)
        }
    }

    /** 根据一级分类加载二级分类列表。 */
    fun loadSubCategories(categoryId: Long) {
        repository.querySubCategories(categoryId, SubCategoryListCallback(this))
    }

    /** 在当前选中的分类下创建收支规则。 */
    fun createIncomeExpenseRule(name: String) {
        repository.incomeExpenseRuleAdd(
            CreateRuleCategoryTO(selectedCategory!!.id, name),
            IncomeExpenseRuleCallback(this, name)
        )
    }

    /**
     * The detail is patched only when the returned id is non-zero. selectedCategory is read when
     * the response arrives, not when the request is sent. Both onSuccess2 and onError2 set
     * saveStep to 1, so this step always moves on.
     */
    class IncomeExpenseRuleCallback(private val vm: AccountEditViewModel, private val name: String) : NgBossCallback<CreateRespTO>(vm) {
        override fun onSuccess2(data: CreateRespTO) {
            if (data.id != 0L) {
                vm.getCurrentBookDetail().apply {
                    incomeExpenseCategoryName = vm.selectedCategory?.name ?: ""
                    incomeExpenseCategoryId = vm.selectedCategory?.id ?: 0
                    incomeExpenseRuleName = name
                    incomeExpenseRuleId = data.id
                }
            }
            vm.saveStep.b(1)
        }

        override fun onError2(code: Int, message: String?) {
            vm.showToast(message)
            vm.saveStep.b(1)
        }
    }

    /** 新建结算账户。 */
    fun createAccount(name: String) {
        repository.accountAdd(AccountTO(null, name, 1, null), AccountCreateCallback(vm = this, name))
    }

    class AccountCreateCallback(private val vm: AccountEditViewModel, private val name: String) : NgBossCallback<CreateRespTO>(vm) {
        override fun onSuccess2(data: CreateRespTO) {
            // A zero id returns without touching the detail or saveStep, and errors only show a
            // toast. saveStep therefore becomes 2 only after a non-zero id.
            if (data.id == 0L) {
                return
            }
            vm.getCurrentBookDetail().apply {
                bookRuleName = name
                bookRuleId = data.id
            }
            vm.saveStep.b(2)
        }

        override fun onError2(code: Int, message: String?) {
            vm.showToast(message)
        }
    }

    /** 重新拉取结算账户列表。 */
    fun loadAccounts() {
        repository.accountList(AccountListCallback(vm = this))
    }

    class AccountListCallback(private val vm: AccountEditViewModel) : NgBossCallback<List<AccountTO>>(vm) {
        override fun onSuccess2(data: List<AccountTO>) {
            // Replaces the list with a mutable copy and does not run fillSettlementRule again.
            vm.accounts.b(data.toMutableList())
        }

        override fun onError2(code: Int, message: String?) {
            vm.showToast(message)
        }
    }

    class SubCategoryListCallback(private val vm: AccountEditViewModel) : NgBossCallback<List<IncomeExpenseSubCategoryTO>>(vm) {
        override fun onSuccess2(data: List<IncomeExpenseSubCategoryTO>) {
            vm.subCategories.b(data.toMutableList())
        }

        override fun onError2(code: Int, message: String?) {
            vm.showToast(message)
            vm.saveStep.b(1)
        }
    }

    companion object {
        /** 记账簿更新的广播事件名。 */
        private const val ACTION_BILLING_BOOK_UPDATED = "erpbosspro.billingBookUpdated"
    }

    /** 广播记账簿已更新事件。 */
    private fun broadcastBillingUpdate() {
        // Called only after a successful non-reload save or a delete, and in both cases right
        // before finish.
        KnbBroadcastUtils.publish(PublishForResult().apply {
            action = ACTION_BILLING_BOOK_UPDATED
        })
    }
}
