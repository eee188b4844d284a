/*
 * Lets the user reorder the account rules of one side, either expense or income. onCreate reads
 * the direction from arguments, and onFragmentAdd asks the view model to load the rules. Each
 * loaded value is paged into a two-layer sort view. Confirm flattens the edited pages back into an
 * AccountRuleTO with only the chosen side filled and saves it. Any save result then shows a toast
 * and closes the page.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.databinding.SubItemSortFragmentBinding
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountRuleTO
import com.sankuai.ngboss.mainfeature.accountbook.viewmodel.AccountBookSortViewModel

class AccountBookSortFragment : BaseStateFragment() {


    /**
     * Stays 1 when there are no arguments. When arguments exist without the key, getInt returns 0,
     * which is treated as the income side.
     */
    private var direction: Int = 1
    override fun obtainViewModel(): BaseViewModel {
        return createViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            direction = it.getInt("DIRECTION")
        }
    }

    override fun onInitBusinessView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // The lateinit binding is assigned here, so touching it before onInitBusinessView throws.
        binding = SubItemSortFragmentBinding.inflate(inflater, container, false)
        (viewModel as AccountBookSortViewModel).accountRule.observe(this) {
            // A null rule value is ignored and the sort view keeps its previous data.
            it?.let {
                // Direction 2 edits the expense rules, any other the income rules
                if (direction == 2) {
                    // Both branches use the same paging arguments and differ only in which list is
                    // paged.
                    binding.doubleLayerSortView.setData(
                        (viewModel as AccountBookSortViewModel).paginateRules(it.expense),
                        4,
                        2
                    );
                } else {
                    binding.doubleLayerSortView.setData(
                        (viewModel as AccountBookSortViewModel).paginateRules(it.income),
                        4,
                        2
                    );
                }
            }

        }
        setTitle("")
        binding.confirmButton.setOnClickListener {
            // Only the edited side is sent, and the other side is passed as null.
            val to = if (direction == 2) {
                AccountRuleTO(
                    expense = (viewModel as AccountBookSortViewModel).flattenRules(
                        binding.doubleLayerSortView.getData()
                    ),
                    income = null
                )
            } else {
                AccountRuleTO(
                    expense = null,
                    income = (viewModel as AccountBookSortViewModel).flattenRules(
                        binding.doubleLayerSortView.getData()
                    )
                )
            }
            (viewModel as AccountBookSortViewModel).saveAccountRule(
                to
            )
        }
        (viewModel as AccountBookSortViewModel).saveResult.observe(this) {
            showToast("")
            postFinishPage()
        }
        return binding.root
    }

    lateinit var binding: SubItemSortFragmentBinding

    override fun getPageCid(): String {
        return ""
    }

    protected fun createViewModel(): AccountBookSortViewModel {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
        // configuration changes.
        return ViewModelProviders.of(this).get(
            AccountBookSortViewModel::class.java
        )
    }

    /**
     * Loads the rules for this direction together with a fixed second argument of 1.
     */
    override fun onFragmentAdd() {
        (viewModel as AccountBookSortViewModel).loadAccountRule(direction, 1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
