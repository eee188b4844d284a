/*
 * Runs the break-even settings screen. fetchConfig stores the server config in fetchedConfig, then
 * rebuildDraft builds an editable draft plus the header and expense LiveData that the UI observes.
 * addExpense and removeExpense change that expense list in place and relabel its entries.
 * fetchAccountBookRules puts all expense categories onto the current header, so it needs a header
 * from an earlier rebuildDraft. saveConfig sends a config built by the caller and finishes the
 * screen only when the server answers true.
 */
package com.sankuai.ngboss.mainfeature.setting.breakeven.viewmodel

import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseCategoryResponseTO
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseCategoryTO
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.BEPConfigTO
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.BreakEvenExpense
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.BreakEvenHeaderVO
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.BreakEvenIncomeExpenseCategory
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookRepository
import unnamed.BaseCallback2
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import unnamed.BepConfigRepository
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.SuggestTypeEnum
import unnamed.SharedPrefs
import android.arch.lifecycle.MutableLiveData

class BreakEvenViewModel : StateViewModel() {

    companion object {
        const val LOG_TAG = "BEPViewModel"
    }

    /**
     * Editable draft. Callers can read it, but only rebuildDraft replaces it.
     */
    var config: BEPConfigTO = BEPConfigTO()
        private set

    var recommendSelected: Boolean = false
        private set

    /**
     * Last config the server returned. It stays an empty BEPConfigTO if no fetch has returned data
     * yet.
     */
    var fetchedConfig: BEPConfigTO = BEPConfigTO()

    private val configRepository = BepConfigRepository()
    private val accountBookRepository= AccountBookRepository()

    val allBookExpenseLoaded = MutableLiveData<Boolean>()
    val incomeExpenseCategories = MutableLiveData<List<BreakEvenIncomeExpenseCategory>>()

    val headerVO = MutableLiveData<BreakEvenHeaderVO>()
    val expenses = MutableLiveData<MutableList<BreakEvenExpense>>()

    private fun rebuildDraft() {
        // The nested configs are copied separately, so edits to them in the draft leave
        // fetchedConfig's unchanged.
        config = fetchedConfig.copy()
        config.suggestBreakEvenConfig = fetchedConfig.suggestBreakEvenConfig?.copy()
        config.breakEvenConfig = fetchedConfig.breakEvenConfig?.copy()
        // New lists are assigned before they are filled, so the draft holds copies of each item
        // rather than the fetched items.
        val draftIncomes = ArrayList<BreakEvenIncomeExpenseCategory>()
        val draftExpenses = ArrayList<BreakEvenExpense>()
        config.breakEvenIncomeExpenseCategories = draftIncomes
        config.breakEvenExpense = draftExpenses
        val currentDefaultIncomes = fetchedConfig.breakEvenIncomeExpenseCategories ?: ArrayList()
        val currentFixedExpenses = fetchedConfig.breakEvenExpense ?: ArrayList()

        currentDefaultIncomes.forEach {
            draftIncomes.add(it.copy())
        }

        // Labels are written onto the fetched items themselves, numbered from 1 (index 0 gives
        // "费用项目 1").
        currentFixedExpenses.forEachIndexed { index, breakEvenExpense ->
            breakEvenExpense.indexName = "费用项目 ${index + 1}"
            draftExpenses.add(breakEvenExpense.copy())
        }

        // Each rebuild creates a new header, so a category list set earlier by
        // fetchAccountBookRules does not carry over.
        headerVO.value = BreakEvenHeaderVO()
        headerVO.value?.apply {
            suggestBreakEvenConfig = fetchedConfig.suggestBreakEvenConfig
            bookExpenseList = currentDefaultIncomes
            breakEvenConfig = fetchedConfig.breakEvenConfig

            // The recommendation is offered only when the suggested rate is positive; a null rate
            // counts as 0.
            val suggestRateNotEmpty = (suggestBreakEvenConfig?.suggestMarginRate ?: 0) > 0
            recommendEnabled = suggestRateNotEmpty

            // With a saved config, selection depends on whether marginType equals RECOMMEND (a
            // null marginType means not selected), and the saved rate fills the input. Without a
            // saved config, the recommendation is selected whenever it is enabled.
            fetchedConfig.breakEvenConfig?.apply {
                recommendSelected = marginType?.let { it == SuggestTypeEnum.RECOMMEND.typeEnum } ?: false
                inputRate = marginRate?.toString()
            } ?: kotlin.run {
                recommendSelected = suggestRateNotEmpty
            }

        }

        // The observed list holds the fetched items labelled above, not the draft copies.
        expenses.value = currentFixedExpenses.toMutableList()

        // Copies the header's choice, defaulting to false when there is no header.
        recommendSelected = headerVO.value?.recommendSelected ?: false

    }

    private fun toCategories(list: List<IncomeExpenseCategoryTO>): List<BreakEvenIncomeExpenseCategory> {
        // Leaves out the category with code "200100" and maps the rest to selectable categories
        // that match by id.
        val incomeExpenseCategoryTOList = list.filterNot { it.code == "200100" }
        return incomeExpenseCategoryTOList.map {
            BreakEvenIncomeExpenseCategory(
                incomeExpenseCategoryId = it.id,
                incomeExpenseCategoryCode = it.code,
                name = it.name
            )
        }.toMutableList()
    }


    //费用操作
    fun addExpense() {
        // Changes the list instance the LiveData already holds, then sets it again so observers
        // are notified.
        val mutableExpenses: MutableList<BreakEvenExpense> =
            expenses.value ?: mutableListOf()
        val breakEvenExpense = BreakEvenExpense().apply {
            // Numbering continues from the current size, so with two entries the new one is
            // labelled "费用项目 3 ".
            indexName = "费用项目 ${mutableExpenses.size + 1} "
        }
        mutableExpenses.add(breakEvenExpense)
        expenses.value = mutableExpenses
    }

    fun removeExpense(bep: BreakEvenExpense) {
        val mutableExpenses: MutableList<BreakEvenExpense> =
            expenses.value ?: mutableListOf()
        // Returns without notifying when the list is empty or was never set.
        if (mutableExpenses.isEmpty()) {
            return
        }
        mutableExpenses.remove(bep)
        // The remaining entries are renumbered from 1, so removing the first of three relabels the
        // other two "费用项目1" and "费用项目2".
        mutableExpenses.forEachIndexed { index, breakEvenExpense ->
            breakEvenExpense.indexName = "费用项目" + (index + 1)
        }
        expenses.value = mutableExpenses
    }


    fun fetchAccountBookRules() {
        accountBookRepository.queryIncomeExpenseCategories(2, 0, object :
            NgBossCallback<IncomeExpenseCategoryResponseTO?>(this) {
            override fun onFailure(code: Int, msg: String?) {
                ELog.error(LOG_TAG, "method=【fetchAccountBookRules】, onFailure, code =${code} msg =${msg}")
                postMessage(msg)
            }

            override fun onSuccess(data: IncomeExpenseCategoryResponseTO?) {
                data?.expense?.let {
                    ELog.warn(LOG_TAG, "method=【fetchAccountBookRules】, data =${it}")
                    // Uses only the expense categories. If headerVO is still null the list is
                    // dropped, but allBookExpenseLoaded still becomes true.
                    headerVO.value?.allBookExpenseList = toCategories(it)
                    allBookExpenseLoaded.value = true
                } ?: kotlin.run {
                    ELog.error(LOG_TAG, "method=【fetchAccountBookRules】, data =${data.toString()}", )
                }
            }
        })

    }

    fun saveConfig(bepConfigTO: BEPConfigTO){
        configRepository.saveBepConfig(bepConfigTO,object :BaseCallback2<Boolean>(this){
            override fun showError(code: Int, msg: String?) {
                ELog.error(LOG_TAG, "method=【saveBreakEvenConfig】, onFailure, code =${code} msg =${msg}", )
                postMessage("保存失败")
            }

            override fun onSuccess2(data: Boolean?) {
                // Only a non-null true posts success and finishes the screen. False posts a
                // failure message, and null is only logged.
                if (data!=null){
                    data.takeIf { it }?.let {
                        postMessage("保存成功")
                        postFinish()
                    }?:let {
                        postMessage("保存失败")
                    }

                    ELog.warn(LOG_TAG, "method=【saveBreakEvenConfig】,data==$data")
                }else{
                    ELog.error(LOG_TAG, "method=【saveBreakEvenConfig】,data==${data.toString()}")
                }
            }
        })
    }

    fun fetchConfig(){
        configRepository.fetchNgConfig(object :BaseCallback2<BEPConfigTO>(this){
            override fun showError(code: Int, msg: String?) {
                ELog.error(LOG_TAG, "method=【fetchBreakEvenConfig】, onFailure, code =${code} msg =${msg}", )
                postMessage(msg)

                // The draft is rebuilt even on failure, from whatever fetchedConfig already holds,
                // so the screen still gets a header and an expense list.
                rebuildDraft()
            }

            override fun onSuccess2(data: BEPConfigTO?) {

                data?.let {
                    ELog.warn(LOG_TAG, "method=【fetchBreakEvenConfig】,data==$it")
                    fetchedConfig = it
                    // The KEY_REPORT_FIRST flag is cleared only after a non-null config arrives.
                    SharedPrefs.getDefaultInstance().putBoolean("KEY_REPORT_FIRST",false)
                }?:let {
                    ELog.error(LOG_TAG, "method=【fetchBreakEvenConfig】,data==null ")
                }

                // Runs for null data too, and then rebuilds from the previous fetchedConfig.
                rebuildDraft()
            }
        })
    }




}
