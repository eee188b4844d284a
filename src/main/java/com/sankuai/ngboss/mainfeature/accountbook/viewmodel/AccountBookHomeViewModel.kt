/*
 * Drives an account book home screen from several requests through AccountBookRepository, each
 * published as MutableLiveData. These cover a list of income/expense summaries (per day or per
 * month, chosen by mode), the detail records of one entry, a loan total and an aggregate amount.
 * loadDailyItems fetches the summaries and then chains into loadDayDetail for the first entry.
 * That call attaches the entry's records and sets selectedIndex. Each request reads mode when it
 * is sent, so mode must be set first. Failures set errorState and show a toast.
 */
package com.sankuai.ngboss.mainfeature.accountbook.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ng.commonutils.DateUtils
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.utils.TimeUtils
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookRepository
import com.sankuai.ngboss.mainfeature.accountbook.model.AmountRespTO
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseDaysResponseTO
import com.sankuai.ngboss.mainfeature.accountbook.model.LoanTotalMoneyTO
import com.sankuai.ngboss.mainfeature.accountbook.model.LoanTotalMoneyVO
import com.sankuai.ngboss.mainfeature.accountbook.model.BookDetailResponseTO
import com.sankuai.ngboss.mainfeature.accountbook.view.DayBookSummary
import com.sankuai.ngboss.mainfeature.base.BusinessViewModel
import java.util.Calendar

class AccountBookHomeViewModel(): BusinessViewModel() {
    companion object {
        val MODE_DAY = 0
        val MODE_MONTH = 1
    }
    // 创建API实例
    private val accountBookApi = AccountBookRepository()

    val dailyItems = o<List<DayBookSummary>>()
    val loading = o<Boolean>()
    
    val dayAmount = o<AmountRespTO>()
    val monthAmount = o<AmountRespTO>()
    val selectedIndex = o<Int>()
    /**
     * Read when loadDailyItems, loadDayDetail and loadMonthAmount send their requests; changing it
     * does not affect requests already sent.
     */
    var mode = MODE_DAY
    val loanTotal =  o<LoanTotalMoneyVO>()
    val reloadFlag = o<Boolean>()
    val errorState = o<Boolean>()
    private val scrollIndex = o<Int>()

    // 加载按日收/支列表
    fun loadDailyItems() {
        // Starts setLoading only on the first load, while dailyItems has no list yet; later
        // reloads skip it.
        if (dailyItems.b() == null) {
            setLoading(true)
        }
        
        // 加载按月/日聚合数据的列表
        accountBookApi.queryIncomeExpenseDays(mode == MODE_MONTH, object: NgBossCallback<IncomeExpenseDaysResponseTO>(null) {
            override fun onSuccess3(incomeExpenseDaysResponseTO: IncomeExpenseDaysResponseTO?) {
                var dayBookSummaries : List<DayBookSummary>? = null;
                val dayAmountVOs = incomeExpenseDaysResponseTO?.dayAmountVOs
                if (dayAmountVOs != null) {
                    dayBookSummaries = dayAmountVOs.map { response ->
                        DayBookSummary(
                            response.day,
                            response.dayIncomeAmount,
                            response.dayExpensesAmount
                        )
                    }.toMutableList()
                    dayBookSummaries?.let {
                        dailyItems.b(it)
                        // A non-empty list hands off to loadDayDetail with isInner false, whose
                        // callback ends the loading. An empty list ends loading here and is
                        // treated as an error.
                        if (dayBookSummaries.isNotEmpty()) {
                            loadDayDetail(dayBookSummaries.first(), false)
                        } else {
                            setLoading(false)
                            errorState.b(true)
                        }
                    }
                }
                // Reached when the response or its dayAmountVOs is null, taking the same error
                // path as an empty list.
                if (dayBookSummaries == null) {
                    setLoading(false)
                    errorState.b(true)
                }
                // Runs on every success, apart from setLoading, so the two loading signals are
                // kept separately.
                loading.b(false)
            }
            
            override fun onError3(code: Int, message: String) {
                errorState.b(true)
                loading.b(false)
                showToast(message)
                setLoading(false)
            }
        })
    }

    // 加载指定日期的详情
    fun loadDayDetail(categoryVO: DayBookSummary, isInner: Boolean) {
        val calendar = DateUtils.newCalendar()
        // Builds the range of the calendar day containing dateTimestamp. For 14:30:12.345 the
        // range runs from 00:00:00.345 to 23:59:59.345, because the millisecond field is never
        // set.
        calendar.timeInMillis = categoryVO.dateTimestamp
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        val startTime = calendar.timeInMillis

        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        val endTime = calendar.timeInMillis
        // Only inner calls give the callback a non-null constructor argument; the chained
        // first-entry load passes null, like the other requests here.
        accountBookApi.queryBookDetailByPoi(startTime, endTime, mode, object: NgBossCallback<BookDetailResponseTO>(if (isInner) this else null) {
            override fun onSuccess3(data: BookDetailResponseTO?) {
                // Attaches the records in place to the summary with the same dateTimestamp, using
                // an empty list when the response or its records are null. The same list is then
                // handed back to dailyItems.
                dailyItems.b()?.first { it.dateTimestamp == categoryVO.dateTimestamp }?.detailList = data?.records ?: ArrayList()
                dailyItems.b(dailyItems.b())
                selectedIndex.b(dailyItems.b()?.indexOfFirst { it.dateTimestamp == categoryVO.dateTimestamp })
                // Inner calls report through reloadFlag. The chained call from loadDailyItems
                // instead ends the loading that loadDailyItems started.
                if (isInner) reloadFlag.b(true)
                if (!isInner) setLoading(false)
                errorState.b(false)
            }

            override fun onError3(code: Int, message: String) {
                errorState.b(true)
                if (!isInner) setLoading(false)
                showToast(message)
            }
        })
    }

    fun loadLoanTotal() {
        // Queries with the current server time. When the response is null, loanTotal.b is given
        // null.
        accountBookApi.queryLoanTotal(TimeUtils.getServerTime(), object : NgBossCallback<LoanTotalMoneyTO>(null) {
            override fun onSuccess3(data: LoanTotalMoneyTO?) {
                loanTotal.b(data?.loanTotalMoneyVO)
            }

            override fun onError3(code: Int, message: String) {
                showToast(message)
                errorState.b(true)
            }
        },)
    }

    // 加载总收/支
    fun loadMonthAmount() {
        // Uses only the first element of dayAmountVOs. Each of the three amounts falls back to 0L
        // when the response, the list or that element is missing.
        accountBookApi.queryIncomeExpenseDaysByType(mode  == MODE_MONTH, object: NgBossCallback<IncomeExpenseDaysResponseTO>(null) {
            override fun onSuccess3(incomeExpenseDaysResponseTO: IncomeExpenseDaysResponseTO?) {
                // dayAmount is given monthAmount's value from before this response, and only then
                // is monthAmount replaced.
                dayAmount.b(monthAmount.b())
                monthAmount.b(AmountRespTO(
                    incomeExpenseDaysResponseTO?.dayAmountVOs?.firstOrNull()?.dayIncomeAmount ?: 0L,
                    incomeExpenseDaysResponseTO?.dayAmountVOs?.firstOrNull()?.dayExpensesAmount ?: 0L,
                    incomeExpenseDaysResponseTO?.dayAmountVOs?.firstOrNull()?.bookkeepingIncomeAmout ?: 0L,
                ))
            }

            override fun onError3(code: Int, message: String) {
                showToast(message)
                errorState.b(true)
            }
        })
    }
}
