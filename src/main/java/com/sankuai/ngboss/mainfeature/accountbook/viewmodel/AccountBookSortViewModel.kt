/*
 * Fetches account rules and sub-rules through AccountBookRepository and saves rules back,
 * publishing each result in its own ObservableValue while failure messages go to postMessage.
 * buildPagedRules splits a flat rule list into pages of PER_COUNT for display, and flattenRules
 * joins them back in order. saveSubRules wraps one category's sub-rules into an AccountRuleTO and
 * routes through saveAccountRule, so its result arrives on the save observable.
 */
package com.sankuai.ngboss.mainfeature.accountbook.viewmodel

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookRuleTO
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookSubRuleTO
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountRuleTO
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookRepository
import com.sankuai.ngboss.mainfeature.accountbook.model.vo.ChildItem
import com.sankuai.ngboss.mainfeature.accountbook.model.vo.LayerGroup
import unnamed.ObservableValue

class AccountBookSortViewModel : StateViewModel() {
    /**
     * Holds the last rule fetched by loadAccountRule; read through getAccountRuleLiveData.
     */
    private val accountRuleLiveData = ObservableValue<AccountRuleTO>()
    private val subRulesLiveData = ObservableValue<MutableList<AccountBookSubRuleTO>>()
    private val accountBookApi = AccountBookRepository()
    private val saveResultLiveData = ObservableValue<BooleanApiResponse>()

    companion object {
        // Rules per page in buildPagedRules.
        const val PER_COUNT = 8
    }

    fun getAccountRuleLiveData() = accountRuleLiveData

    fun getSaveResultLiveData() = saveResultLiveData

    fun getSubRulesLiveData() = subRulesLiveData

    fun loadSubRules(ids: List<Long>) {
        accountBookApi.querySubRules(ids.toMutableList<Long?>(), object : NgBossCallback<MutableList<AccountBookSubRuleTO?>?>(this) {
            override fun onSuccess(t: MutableList<AccountBookSubRuleTO?>?) {
                // The list with nullable elements is cast as a whole to non-null elements; its
                // elements are not checked.
                getSubRulesLiveData().setValue(t as MutableList<AccountBookSubRuleTO>?)
            }

            override fun onFailure(code: Int, msg: String?) {
                postMessage(msg)
            }
        })
    }

    fun loadAccountRule(ruleType: Int, subType: Int) {
        accountBookApi.queryAccountRule(ruleType, subType, object : NgBossCallback<AccountRuleTO?>(this) {
            override fun onSuccess(data: AccountRuleTO?) {
                getAccountRuleLiveData().setValue(data)
            }

            override fun onFailure(code: Int, msg: String?) {
                postMessage(msg)
            }
        })
    }

    fun saveAccountRule(accountRuleTO: AccountRuleTO) {
        accountBookApi.saveAccountRule(accountRuleTO, object : NgBossCallback<BooleanApiResponse?>(this) {
            override fun onFailure(code: Int, msg: String?) {
                postMessage(msg)
            }

            override fun onSuccess(t: BooleanApiResponse?) {
                getSaveResultLiveData().setValue(t)
            }
        })
    }

    /**
     * 把所有的rules分页
     */
    fun buildPagedRules(rules: List<AccountBookRuleTO>?): List<LayerGroup> {

        // Null or empty input yields an empty page list rather than one empty page.
        if (CollectionUtils.isEmpty(rules)) {
            return ArrayList()
        }
        val pageList = ArrayList<LayerGroup>()
        // Index of the last page; 10 rules give (10 - 1) / 8 = 1, so pages 0 and 1 hold 8 and 2 items.
        val size = (rules!!.size - 1) / PER_COUNT
        for (page in 0..size) {
            pageList.add(object : LayerGroup() {
                override fun getGroupName(): String {
                    return getPageTitle(page)
                }

                // Rebuilt on every call by scanning all rules and keeping those whose index /
                // PER_COUNT equals this page; for 10 rules, page 1 gets indices 8 and 9.
                override fun getChildren(): ArrayList<ChildItem> {
                    val list = ArrayList<ChildItem>()
                    for (i in 0 until rules!!.size) {
                        if (i / PER_COUNT == page) {
                            list.add(rules[i])
                        }
                    }
                    return list
                }
            })
        }
        return pageList
    }

    /**
     * Only pages 0 and 1 get a title; any other page falls to the else branch.
     */
    fun getPageTitle(page: Int): String {
        return when (page) {
            0 -> "第一屏"
            1 -> "第二屏"
            else -> ""
        }
    }

    fun flattenRules(layers: List<LayerGroup>): MutableList<AccountBookRuleTO> {
        val list = mutableListOf<AccountBookRuleTO>()
        layers.forEach {
            // Appends pages in list order, so rules paged by buildPagedRules come back in their
            // original order; the cast needs every child to be an AccountBookRuleTO.
            list.addAll(it.getChildren() as ArrayList<AccountBookRuleTO>)
        }
        return list
    }

    fun saveSubRules(type: Int, subRules: MutableList<AccountBookSubRuleTO>) {
        // An empty list returns early, so no save request is made and the save observable is not
        // updated.
        if (CollectionUtils.isEmpty(subRules)) {
            return
        }
        val rules: AccountRuleTO
        // Category id and name come from the first sub-rule only.
        val id = subRules[0].incomeExpenseCategoryId
        val name = subRules[0].incomeExpenseCategoryName
        // Type 1 puts the rule in the second slot of AccountRuleTO; every other type uses the
        // first.
        if (type == 1) {
            val ruleTO = AccountBookRuleTO(id, name, type, 0, subRules)
            rules = AccountRuleTO(null, mutableListOf(ruleTO))
        } else {
            val ruleTO = AccountBookRuleTO(id, name, type, 0, subRules)
            rules = AccountRuleTO(mutableListOf(ruleTO), null)
        }

        saveAccountRule(rules)
    }
}
