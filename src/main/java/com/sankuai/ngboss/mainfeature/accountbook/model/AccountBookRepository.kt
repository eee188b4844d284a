/*
 * Wraps the account-book server API for the UI. Each public method builds a request, composes it
 * with ResponseTransformer.asyncTransformer, moves delivery to the Android main thread and
 * subscribes the caller's NgBossCallback, so results and errors arrive on that thread. The private
 * fetch helpers return the transformed Observable without the main-thread step, so they can be
 * combined. loadBookDetailBundle chains the detail fetch into a zip of four of them and packs the
 * results into an AccountBookBundle. The class keeps no state of its own; the merchant's poiId is
 * read from RuntimeEnv at call time.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ng.commonutils.DateUtils
import com.sankuai.ngboss.mainfeature.accountbook.model.bean.AccountBookAddRequest
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class AccountBookRepository {

    /**
     * The service is looked up from ServiceFactory on every call rather than kept in a field.
     */
    private fun getApi(): AccountBookApi = ServiceFactory.getService(AccountBookApi::class.java)

    fun queryIncomeExpenseDays(
        isToday: Boolean,
        ngBossCallback: NgBossCallback<IncomeExpenseDaysResponseTO?>
    ) {
        // Server time from DateUtils is sent rather than the device clock. This call passes true
        // as the second flag, which is its only difference from queryIncomeExpenseDaysByType.
        getApi().getIncomeExpenseDays(DateUtils.getServerTime(), true, isToday)
            .compose(ResponseTransformer.asyncTransformer<IncomeExpenseDaysResponseTO?>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    fun queryIncomeExpenseDaysByType(
        isToday: Boolean,
        ngBossCallback: NgBossCallback<IncomeExpenseDaysResponseTO?>
    ) {
        // This is the same request as queryIncomeExpenseDays except that the second flag is false;
        // both deliver an IncomeExpenseDaysResponseTO.
        getApi().getIncomeExpenseDays(
            DateUtils.getServerTime(),
            false, isToday
        )
            .compose(ResponseTransformer.asyncTransformer<IncomeExpenseDaysResponseTO?>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    fun queryBookDetailByPoi(
        page: Long,
        tabType: Long,
        status: Int,
        ngBossCallback: NgBossCallback<BookDetailResponseTO?>
    ) {
        // When no current merchant is set, 0 is sent as the poiId, so the request is still made.
        getApi().getBookDetails(
            RuntimeEnv.getInstance().currentMerchant?.poiId ?: 0L,
            page,
            tabType,
            status
        )
            .compose(ResponseTransformer.asyncTransformer<BookDetailResponseTO?>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    fun queryLoanTotal(
        settlementDirection: Long,
        ngBossCallback: NgBossCallback<LoanTotalMoneyTO?>
    ) {
        getApi().getLoanTotalMoney(settlementDirection)
            .compose(ResponseTransformer.asyncTransformer<LoanTotalMoneyTO?>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    fun queryIncomeExpenseCategories(
        type: Int?,
        currentID: Int,
        ngBossCallback: NgBossCallback<IncomeExpenseCategoryResponseTO?>
    ) {
        // Delegates to the private fetch and only adds the main-thread switch before the callback.
        fetchIncomeExpenseCategories(type, currentID)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    private fun fetchIncomeExpenseCategories(
        type: Int?,
        currentID: Int
    ): Observable<IncomeExpenseCategoryResponseTO> {
        return getApi().getCategoryRules(type, currentID)
            .compose(ResponseTransformer.asyncTransformer<IncomeExpenseCategoryResponseTO>())
    }

    /**
     * Looks the category up by a dealing value, unlike fetchIncomeExpenseCategories.
     * loadBookDetailBundle passes it the dealing of the detail it has just fetched or built.
     */
    private fun fetchIncomeExpenseCategory(
        dealingOrder: Int?
    ): Observable<IncomeExpenseCategoryResponseTO> {
        return getApi().getCategoryByDealingOrder(dealingOrder)
            .compose(ResponseTransformer.asyncTransformer<IncomeExpenseCategoryResponseTO>())
    }

    fun loadBookDetailBundle(
        bookDetailId: Long?,
        dealingOrderForAdd: Int?,
        callback: NgBossCallback<AccountBookBundle?>
    ) {
        // Runs in two stages. The detail comes first because its dealing value selects the
        // category; then the category, accounts, recent remarks and recent users are requested
        // together with zip. zip emits only once all four have emitted, and an error in any of the
        // five streams reaches the callback instead of a bundle.
        fetchBookDetail(bookDetailId, dealingOrderForAdd)
            .flatMap { bookDetailTO ->
                Observable.zip(
                    fetchIncomeExpenseCategory(bookDetailTO.dealing),
                    fetchAccountList(),
                    fetchUsedComments(),
                    fetchAccountBookUsers()
                ) { category, accounts, comments, users ->
                    buildBookDetailBundle(bookDetailTO, category, accounts, comments, users)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    /**
     * Drops null entries from the three server lists so the bundle exposes non-null lists; the
     * detail and category pass through unchanged.
     */
    private fun buildBookDetailBundle(
        bookDetailTO: BookDetailTO,
        category: IncomeExpenseCategoryResponseTO,
        accounts: List<AccountTO?>,
        comments: AccountBookCommentsTO,
        users: AccountBookUserRespTO
    ): AccountBookBundle {
        return AccountBookBundle(
            bookDetailTO,
            category,
            accounts.filterNotNull(),
            comments.remark.filterNotNull(),
            users.users.filterNotNull()
        )
    }

    /**
     * With an id, the stored record is fetched. Without one, a new unsaved record is built
     * locally, so adding goes through the same bundle path as editing.
     */
    private fun fetchBookDetail(bookDetailId: Long?, dealingOrderForAdd: Int?): Observable<BookDetailTO> {
        if (bookDetailId != null) {
            return fetchAccountBookDetail(bookDetailId)
        }
        return Observable.create { emitter ->
            try {
                // bookkeepingType 0 is the value isIncomeBookkeeping checks for, so a new record
                // starts as that kind.
                val response = BookDetailTO(bookkeepingType = 0)
                // A null dealingOrderForAdd leaves dealing, loanType and settlementDirection at
                // BookDetailTO's defaults.
                if (dealingOrderForAdd != null) {
                    response.dealing = dealingOrderForAdd
                    // Example: dealingOrderForAdd 1 gives dealing 1, loanType 0 and
                    // settlementDirection 1, which isSettlementIncome reports as true.
                    // dealingOrderForAdd 2 gives dealing 2 and settlementDirection 2.
                    if (dealingOrderForAdd == 1) {
                        response.loanType = 0
                        response.settlementDirection = 1
                    } else {
                        response.settlementDirection = 2
                    }
                }
                // A single item is emitted, so the flatMap in loadBookDetailBundle runs its zip
                // once.
                emitter.onNext(response)
            } catch (e: Exception) {
                emitter.onError(e)
            }
            emitter.onComplete()
        }
    }


    fun createRuleCategory(
        createRuleCategoryTO: CreateRuleCategoryTO,
        ngBossCallback: NgBossCallback<CreateRespTO?>
    ) {
        getApi().createIncomeExpenseRule(createRuleCategoryTO)
            .compose(ResponseTransformer.asyncTransformer<CreateRespTO?>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    fun queryAccountRule(
        curId: Int,
        limit: Int,
        ngBossCallback: NgBossCallback<AccountRuleTO?>
    ) {
        // curId and limit are passed to the API as given.
        getApi().getAccountRules(curId, limit)
            .compose(ResponseTransformer.asyncTransformer<AccountRuleTO?>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    fun saveAccountRule(
        accountRuleTO: AccountRuleTO,
        ngBossCallback: NgBossCallback<BooleanApiResponse?>
    ) {
        // The AccountRuleTO is sent through createIncomeExpenseCategory, and the callback receives
        // only a BooleanApiResponse, not a created id.
        getApi().createIncomeExpenseCategory(accountRuleTO)
            .compose(ResponseTransformer.asyncTransformer<BooleanApiResponse?>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    fun querySubRules(
        categoryIdS: MutableList<Long?>,
        ngBossCallback: NgBossCallback<MutableList<AccountBookSubRuleTO?>?>
    ) {
        getApi().getAccountBookSubRules(categoryIdS)
            .compose(ResponseTransformer.asyncTransformer<MutableList<AccountBookSubRuleTO?>?>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    fun addAccountBookDetail(
        bookDetailTO: BookDetailTO,
        ngBossCallback: NgBossCallback<BooleanApiResponse?>
    ) {
        // The add endpoint takes a list inside AccountBookAddRequest, so the single record is
        // wrapped in a one-element list.
        val bookDetailTOList = mutableListOf(bookDetailTO)
        val request = AccountBookAddRequest(bookDetailTOList)

        val api = getApi()
        val observable = api.addBookkeeping(request)

        observable.compose(ResponseTransformer.asyncTransformer<BooleanApiResponse?>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    fun deleteAccountBook(
        id: Long,
        ngBossCallback: NgBossCallback<BooleanApiResponse?>
    ) {
        // The id is wrapped in DeleteRequTO to form the request body.
        getApi().deleteBookDetail(DeleteRequTO(id))
            .compose(ResponseTransformer.asyncTransformer<BooleanApiResponse?>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }


    fun queryIncomeExpenseSubCategories(
        id: Long,
        ngBossCallback: NgBossCallback<MutableList<IncomeExpenseSubCategoryTO?>?>
    ) {
        // The endpoint takes a list of ids; a one-element list holding the given id is sent.
        getApi().getSubCategoryRules(mutableListOf(id))
            .compose(ResponseTransformer.asyncTransformer<MutableList<IncomeExpenseSubCategoryTO?>?>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    fun queryAccountList(ngBossCallback: NgBossCallback<MutableList<AccountTO?>?>) {
        // Shares fetchAccountList with loadBookDetailBundle. Here null entries are not filtered
        // out, unlike in the bundle.
        fetchAccountList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    private fun fetchAccountBookDetail(id: Long): Observable<BookDetailTO> {
        return getApi().getBookkeepingDetail(id)
            .compose(ResponseTransformer.asyncTransformer<BookDetailTO>())
    }

    private fun fetchAccountList(): Observable<MutableList<AccountTO?>> {
        return getApi().getSettlementAccounts()
            .compose(ResponseTransformer.asyncTransformer<MutableList<AccountTO?>>())
    }

    fun createAccount(
        accountTO: AccountTO,
        ngBossCallback: NgBossCallback<CreateRespTO?>
    ) {
        getApi().createSettlementAccount(accountTO)
            .compose(ResponseTransformer.asyncTransformer<CreateRespTO?>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    /**
     * Recent users and recent remarks are fetched only as part of the bundle zip. Their wrapper
     * objects are unpacked and null-filtered in buildBookDetailBundle.
     */
    private fun fetchAccountBookUsers(): Observable<AccountBookUserRespTO> {
        return getApi().getRecentUser()
            .compose(ResponseTransformer.asyncTransformer<AccountBookUserRespTO>())
    }

    private fun fetchUsedComments(): Observable<AccountBookCommentsTO> {
        return getApi().getRecentRemarks()
            .compose(ResponseTransformer.asyncTransformer<AccountBookCommentsTO>())
    }

    /**
     * Unlike the other callbacks here, the type parameter is a non-null HqIncomeExpenseTO.
     */
    fun queryHqIncomeExpense(callback: NgBossCallback<HqIncomeExpenseTO>) {
        getApi().getHqIncomeExpense()
            .compose(ResponseTransformer.asyncTransformer<HqIncomeExpenseTO>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }
}
