/*
 * Shows a selectable list whose contents, page title, button text and notice strip are all driven
 * by live data in a view model. Values held by the fragment, such as the title, hint, initial
 * selection, initial state and view model class, are only read when the view model is obtained and
 * the view is built, so they must be set before then. Item taps, the select-all checkbox and the
 * back button all act on the current select state. A single-select state closes the page on
 * selection, while a price-sync state keeps the checkbox and a counted title in step with the
 * selected items.
 */
package com.sankuai.ngboss.mainfeature.common.select

import android.arch.lifecycle.ViewModelProviders
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.ui.select.NGSelectView
import unnamed.AsyncSelectFragmentBinding
import unnamed.OnRegionConfirmListener
import unnamed.PriceSyncSelectState
import unnamed.SelectItem
import unnamed.SelectState
import unnamed.SingleSelectState

class AsyncSelectFragment : BaseStateFragment<AsyncSelectViewModel>(), NGSelectView.OnItemClickListener {
    private var listener: OnRegionConfirmListener? = null

    private var multiSelect = false
    private var showCount = false
    private var ignoreCheck = false

    private var title: String? = null
    private var hint: String? = null
    private var noticeText: String? = null
    private var initialState: SelectState<out SelectItem>? = null
    private var initialSelection: List<String>? = null

    private var viewModelClass: Class<out AsyncSelectViewModel>? = null

    private lateinit var binding: AsyncSelectFragmentBinding

    /**
     * A null state is ignored, and states of any other type leave the multi-select layout as it
     * was.
     */
    private fun updateState(state: SelectState<*>?) {
        if (state != null) {
            binding.selectView.setSelectState(state)
            binding.selectView.refresh()

            if (state is SingleSelectState) {
                binding.multiSelectLayout.visibility = View.GONE
            } else if (state is PriceSyncSelectState<*>) {
                syncCheckAll()
                binding.multiSelectLayout.visibility = View.VISIBLE
                binding.selectAllCheckBox.visibility = if (multiSelect) { View.VISIBLE } else { View.GONE }
            }
        }
    }

    /**
     * The box is checked when the selected count equals the data size: 3 of 3 checks it and 2 of 3
     * unchecks it. If both are null, the sizes compare equal and the box is checked.
     */
    private fun syncCheckAll() {
        if (!multiSelect) {
            return
        }
        val priceSyncSelectState = viewModel.selectState().value as? PriceSyncSelectState<*>
        if (priceSyncSelectState != null) {
            binding.selectAllCheckBox.isChecked = (priceSyncSelectState.selectedItems()?.size == priceSyncSelectState.data?.size)
        }
    }

    /**
     * With a listener, the page closes only when shouldFinish returns true, and finishPage runs
     * before onFinished.
     */
    private fun handleBack() {
        val listener = this.listener

        if (listener != null) {
                if (listener.shouldFinish()) {
                    finishPage()
                    listener.onFinished()
                }
        } else {
            finishPage()
        }
    }

    /**
     * Selecting passes the whole data list and clearing passes null; the title is then set again
     * so a counted title shows the new count.
     */
    private fun applySelectAll(selectAll: Boolean) {
        (viewModel.selectState().value as? PriceSyncSelectState<SelectItem>)?.also {
            if (selectAll) {
                it.select((it.data))
            } else {
                it.select(null)
            }
            viewModel.titleText().value?.let { it1 -> setTitle(it1) }
            binding.selectView.refresh()
        }
    }

    override fun onItemSelected(i: Int) {
        if (viewModel == null) return
        val state = viewModel.selectState().value
        // In single-select mode, a tap is the final choice, so it goes straight to the back
        // handling.
        if (state is SingleSelectState) {
            handleBack()
        } else if (state is PriceSyncSelectState<*>) {
            val selectedItems = state.selectedItems()
            // Syncing the select-all box may uncheck it; that must not clear the remaining selection
            if (binding.selectAllCheckBox.isChecked && selectedItems != null && selectedItems.size + 1 == state.data?.size) {
                ignoreCheck = true
            }
            if (showCount) {
                setTitle(viewModel.titleText().value!!)
            }
            syncCheckAll()
        }
    }

    override fun onFragmentAdd() {
        super.onFragmentAdd()
        // The notice button below reloads in the same way.
        viewModel.loadData()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = AsyncSelectFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.selectView.setOnItemClickListener(this)
        binding.backButton.setOnClickListener { handleBack() }
        // A change is acted on unless the state is single-select and multiSelect is off, and a set
        // ignoreCheck swallows exactly one change.
        binding.selectAllCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (viewModel.selectState().value !is SingleSelectState || multiSelect) {
                if (ignoreCheck) {
                    ignoreCheck = false
                } else {
                    applySelectAll(isChecked)
                }
            }
        }

        viewModel.selectState().observe(this, ::updateState)

        viewModel.titleText().observe(this) { setTitle(it!!) }
        viewModel.buttonText().observe(this) { binding.backButton.text = it }
        viewModel.hintText().observe(this) {
            val isEmpty = TextUtils.isEmpty(it)
            // Both null and empty hint text hide the notice layout.
            if (isEmpty) {
                binding.noticeLayout.visibility = View.GONE
            } else {
                binding.noticeLayout.visibility = View.VISIBLE
                binding.noticeTextView.text = it
            }
        }
        setNoticeButtonListener {
            viewModel.loadData()
        }
        // These are pushed after the observers above are registered, so each value reaches the
        // views through them.
        title?.also { viewModel.titleText().value = it }
        noticeText?.also { viewModel.buttonText().value = it }
        hint?.also { viewModel.hintText().value = it }
        initialSelection?.also { viewModel.selectedIds().value = it }
        initialState?.also { viewModel.selectState().value = it }

        return binding.root
    }

    override fun setTitle(text: String) {
        val state = viewModel.selectState().value
        // The text is a format pattern here: "Selected %d" with 2 selected items becomes "Selected
        // 2", and a null selection counts as 0.
        if (state is PriceSyncSelectState<*> && showCount) {
            val count = state.selectedItems()?.size ?: 0
            super.setTitle(String.format(text, count))
        } else {
            super.setTitle(text)
        }
    }

    fun getState(): SelectState<out SelectItem>? {
        // Returns null while no view model is available.
        if (viewModel == null) return null
        return (viewModel.selectState()).value
    }

    fun getMultiState(): PriceSyncSelectState<out SelectItem>? {
        if (viewModel == null) return null

        val state = viewModel.selectState().value
        // Any state other than the price-sync type yields null.
        return if (state is PriceSyncSelectState) {
            state
        } else {
            null
        }
    }

    fun setListener(listener: OnRegionConfirmListener?) {
        this.listener = listener
    }

    fun setMultiSelect(multiSelect: Boolean) {
        this.multiSelect = multiSelect
    }

    fun setInitialSelection(selection: List<String>?) {
        initialSelection = selection
    }

    fun setViewModelClass(viewModelClass: Class<out AsyncSelectViewModel>) {
        this.viewModelClass = viewModelClass
    }

    override fun onItemClick(i: Int) {
        // Without a listener the tap is dropped.
        listener?.onItemClick(i)
    }

    override fun obtainViewModel(): AsyncSelectViewModel {
        // The view model is scoped to this fragment and falls back to the base class, so
        // setViewModelClass only has an effect if it is called before this runs.
        return ViewModelProviders.of(this).get(viewModelClass ?: AsyncSelectViewModel::class.java)
    }
}
