/*
 * Holds the tax rate state shared by the list, add and edit screens as live data: a paged list,
 * the templates for a tax category, and the single rate being edited. loadTaxRateList pages
 * through the repository, and TaxRateListCallback merges each page into taxRateList, stores the
 * total count in page and posts a status code. Subclasses reuse repository, taxRate and
 * getCurrentTaxRate for their own save and delete calls.
 */
package com.sankuai.ngboss.mainfeature.rate.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateList
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateService
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTemplate

open class TaxRateViewModel : StateViewModel() {
    internal fun setPage(number: Int) {
        // The list callback stores the total record count here, not a page index.
        page = number
    }
    var keyword: String? = null
        private set
    private var page: Int = 0
    val repository = TaxRateService()

    companion object {
        internal const val PAGE_SIZE = 20
    }

    // region lifeData
    val taxRateList: MutableLiveData<List<TaxRateTO>> = MutableLiveData()
    val taxRateTemplates: MutableLiveData<List<TaxRateTemplate>> = MutableLiveData()
    val taxRate: MutableLiveData<TaxRateTO> = MutableLiveData()
    // Kotlin (language 1.9) reads BaseViewModel's field, which closes the page, for the name finishEvent; Java keeps getFinishEvent().
    @get:JvmName("getFinishEvent")
    val rateSavedEvent: MutableLiveData<Boolean> = MutableLiveData()

    // endregion

    fun hasMore(): Boolean {
        // Compares the total count from the last response with the number of loaded records; with
        // no list the loaded count is 0.
        return page <= (taxRateList.value?.size ?: 0)
    }

    fun getCurrentTaxRate(): TaxRateTO {
        return taxRate.value ?: TaxRateTO(null)
    }

    fun applyTemplate(taxRateTemplate: TaxRateTemplate) {
        // Copies the template's tax item code and category name into the current rate, or into a
        // new one. It then reassigns the rate so observers are notified.
        val instance = taxRate.value ?: TaxRateTO(null)
        instance.taxItemCode = taxRateTemplate.taxItemCode
        instance.taxCategoryName = taxRateTemplate.taxCategoryName
        taxRate.value = instance
    }

    @JvmOverloads
    fun loadTaxRateList(kw: String? = null, pageNumber: Int? = 0) {
        keyword = kw
        // 带关键字查询时不向回调传入ViewModel
        val viewModel = if (kw != null) null else this
        repository.fetchTaxRatePage(kw, pageNumber, PAGE_SIZE, TaxRateListCallback(viewModel, pageNumber, this, kw))
    }

    class TaxRateListCallback(owner: BaseViewModel?, private val pageNumber: Int?, private val viewModel: TaxRateViewModel, private val kw: String?) : NgBossCallback<TaxRateList>(owner) {
        override fun onSuccess(data: TaxRateList) {
            // An empty first page posts 3 without a keyword and 4 with one, and leaves the list
            // and page untouched. An empty later page falls through and appends nothing.
            if (data.records?.isNotEmpty() != true && (pageNumber ?: 0) == 0) {
                viewModel.postStatusCode(if (kw.isNullOrEmpty()) 3 else 4)
                return
            }
            viewModel.postStatusCode(1)
            viewModel.setPage(data.totalRecord)
            if ((pageNumber ?: 0) == 0) {
                // 刷新
                viewModel.taxRateList.value = data.records
            } else {
                // Later pages are appended to the existing list by casting it to MutableList, or
                // to a new ArrayList if no list is loaded yet.
                val array = (viewModel.taxRateList.value as MutableList<TaxRateTO>?) ?: ArrayList()
                if (data.records != null) {
                    array.addAll(data.records)
                }
                viewModel.taxRateList.value = array
            }
        }

        override fun onFailure(code: Int, msg: String?) {
            viewModel.postMessage((msg))
            viewModel.postStatusCode(2)
        }
    }

    fun loadTemplates(taxCategoryName: String) {
        repository.fetchTaxRateTemplates(taxCategoryName, object : NgBossCallback<MutableList<TaxRateTemplate>?>(null) {
            override fun onSuccess(data: MutableList<TaxRateTemplate>?) {
                taxRateTemplates.value = data
            }

            override fun onFailure(code: Int, msg: String?) {
                postMessage(msg)
            }

        })
    }
}
