/*
 * Shows a menu-sort screen for a list of SKUs that the caller hands over with setSkuList.
 * onInitBusinessView passes skuList to the sort view once, so the list must be set before the view
 * is built; a later call does not refresh it. The screen shows the sort view's optional area and
 * hides the right title control. Triggering a sort closes the page and then runs the
 * onSortComplete callback; this fragment sends no request of its own.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.view

import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.databinding.FragmentSkuSortBinding
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.SkuTO
import com.sankuai.ngboss.ui.sort.NGSortView

class SkuSortFragment : BaseStateFragment() {

    private lateinit var binding: FragmentSkuSortBinding
    private var skuList: List<SkuTO>? = null
    private var onSortComplete: (() -> Unit)? = null

    override fun obtainViewModel(): BaseViewModel? {
        return createViewModel()
    }

    fun setSkuList(skuList: List<SkuTO>?) {
        this.skuList = skuList
    }

    fun getOnSortComplete(): (() -> Unit)? = onSortComplete

    fun setOnSortComplete(listener: (() -> Unit)?) {
        this.onSortComplete = listener
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentSkuSortBinding.inflate(inflater, container, false)
        setRightVisibility(false)
        setTitle("菜单排序")
        binding.sortView.binding.optionalView.visibility = View.VISIBLE
        binding.sortView.setOnSortListener(object : NGSortView.SortListener {
            override fun onSortTriggered() {
                // The page is asked to finish before the callback runs, so the caller reacts while
                // the page is closing.
                finishPage()
                onSortComplete?.invoke()
            }
        })
        // A null skuList is passed through as is.
        binding.sortView.setData(skuList)
        return binding.root
    }

    override fun onFragmentAdd() {
    }

    override fun onFragmentRemove() {
    }

    /**
     * A plain StateViewModel is enough here, since this fragment makes no requests through its
     * view model.
     */
    protected fun createViewModel(): StateViewModel {
        return ViewModelProviders.of(this).get(StateViewModel::class.java)
    }
}
