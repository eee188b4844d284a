/*
 * Lets the user reorder the sub-rules under a single category. onCreate takes the direction and
 * the category id from arguments, and onFragmentAdd loads sub-rules for a one-element id list.
 * Each subRules value is shown in the sort view with a listener that saves that list under the
 * current direction when a sort is triggered. A save result shows a toast and closes the page.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.databinding.SubRuleFragmentBinding
import com.sankuai.ngboss.mainfeature.accountbook.viewmodel.AccountBookSortViewModel
import com.sankuai.ngboss.ui.sort.NGSortView

class AccountBookSubRuleFragment : BaseStateFragment() {

    companion object

    /**
     * Readable from outside, but set only from arguments in onCreate.
     */
    var direction = 1
        private set
    /**
     * When arguments exist without the key, getLong returns 0 rather than keeping 1.
     */
    private var categoryId = 1L

    fun getSortViewModel(): AccountBookSortViewModel {
        return viewModel as AccountBookSortViewModel
    }

    override fun obtainViewModel(): BaseViewModel {
        return createViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            direction = it.getInt("DIRECTION")
            categoryId = it.getLong("CATEGORY_ID");
        }
    }

    override fun onInitBusinessView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        binding = SubRuleFragmentBinding.inflate(inflater, container, false)

        // Lets LiveData bound in the layout update with this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        setTitle("")

        getSortViewModel().subRules.observe(this) {
            binding.sortView.setData(it)
            // The listener is replaced on every emission, so a sort saves the latest loaded list.
            binding.sortView.setOnSortListener(object : NGSortView.SortListener {
                override fun onSortTriggered() {
                    // A null list triggers no save.
                    it?.let {
                        getSortViewModel().saveSubRules(direction, it)
                    }
                }

            })
        }

        getSortViewModel().saveResult.observe(this) {
            showToast("")
            postFinishPage()
        }
        return binding.root
    }

    override fun onFragmentAdd() {
        val ids = mutableListOf<Long>()
        // loadSubRules takes a list, but only this screen's single category is requested.
        ids.add(categoryId)
        getSortViewModel().loadSubRules(ids)
    }

    protected fun createViewModel(): AccountBookSortViewModel {
        return ViewModelProviders.of(this).get(
            AccountBookSortViewModel::class.java
        )
    }

    lateinit var binding: SubRuleFragmentBinding

    override fun getPageCid(): String {
        return ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
