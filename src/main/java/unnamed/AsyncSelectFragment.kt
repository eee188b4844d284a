/*
 * Hosts a selection list whose items, title, button text and subtitle come from a view model
 * chosen at runtime, with AsyncSelectViewModel as the default. The view model's state sets the
 * mode. A CommandCallback state confirms on the first tap and hides the bottom bar. An
 * AreaSelection state keeps a selected list and shows the confirm bar, plus a select-all checkbox
 * in multi-select. Values preset on the fragment are written into the view model's LiveData once
 * observers are attached.
 */
package unnamed

import android.arch.lifecycle.ViewModelProviders
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.mainfeature.common.select.AsyncSelectViewModel
import com.sankuai.ngboss.ui.select.NGSelectView
import com.sankuai.ngboss.ui.select.SelectItem

class AsyncSelectFragment : BaseStateFragment<AsyncSelectViewModel>(), NGSelectView.ItemClickListener {
    private lateinit var mBinding: AsyncSelectBinding
    /**
     * Optional; when set, confirming finishes the page only while isRunning() is true, and blocked
     * rows pass their position to it.
     */
    var callback: ConnectionController2? = null
    private var showCountInTitle = false
    private var initialTitle: String? = null
    private var initialButtonText: String? = null
    private var initialHint: String? = null
    private var getViewModelClass: Class<out AsyncSelectViewModel>? = null
    var selectedItems: List<String>? = null
    var isMultiSelect = false
    private var getInitialState: SelectState<out SelectItem>? = null
    /**
     * Set when an item tap is about to uncheck select-all as a side effect, so the checkbox
     * listener skips clearing every selection.
     */
    private var suppressChange = false

    /**
     * Must be called before the view model is first obtained, since obtainViewModel reads it.
     */
    fun setViewModelClass(viewModelClass: Class<out AsyncSelectViewModel>) {
        getViewModelClass = viewModelClass
    }

    override fun onFragmentAdd() {
        super.onFragmentAdd()
        // Expects the view model to exist by now; the notice button reruns the same load.
        viewModel!!.loadData()
    }

    override fun onItemSelected(position: Int) {
        val vm = viewModel ?: return
        val state = vm.getStateLiveData().value
        // In this state one tap is the whole choice, so it confirms at once.
        if (state is CommandCallback<*>) {
            onConfirm()
        } else if (state is AreaSelection<*>) {
            val selectedItems = state.getSelectedItems()
            // Example: 5 items are all selected with select-all checked, and the user deselects
            // one, leaving 4. Since 4 + 1 == 5, the uncheck that updateSelectAllCheckbox is about
            // to do must not reach applySelectAll(false), which would drop the other 4.
            if (mBinding.selectAllCheckBox.isChecked && selectedItems != null && selectedItems.size + 1 == state.getData().size) {
                suppressChange = true
            }
            if (showCountInTitle) {
                setTitle(vm.getTitleLiveData().getValue()!!)
            }
            updateSelectAllCheckbox()
            // Cleared here too, because setChecked with an unchanged value fires no listener that
            // would reset it.
            suppressChange = false
        }
    }

    override fun onItemBlocked(position: Int) {
        val callback = this.callback
        callback?.setPollingInterval(position)
    }

    // A disabled row does nothing when tapped.
    override fun onItemDisabledClick(position: Int) {
    }

    // Version tags are not intercepted: a low-version row is reported through onItemBlocked.
    override fun isInterceptEnabled(): Boolean = false

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = AsyncSelectBinding.inflate(inflater, container, false)
        mBinding.setLifecycleOwner(this)
        mBinding.selectView.setOnItemClickListener(this)
        mBinding.confirmButton.setOnClickListener { onConfirm() }
        mBinding.selectAllCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            val state = viewModel!!.getStateLiveData().value
            if (state is CommandCallback<*> && !isMultiSelect) {
                return@setOnCheckedChangeListener
            }
            if (suppressChange) {
                suppressChange = false
                return@setOnCheckedChangeListener
            }
            applySelectAll(isChecked)
        }
        // Observers are registered before the preset values below are written, so those values
        // reach the views through them.
        viewModel!!.getStateLiveData().observe(this) { state -> onSelectStateChanged(state) }
        viewModel!!.getTitleLiveData().observe(this) { title -> setTitle(title!!) }
        viewModel!!.getTipLiveData().observe(this) { s -> mBinding.confirmButton.text = s }
        viewModel!!.getSubtitleLiveData().observe(this) { s ->
            if (TextUtils.isEmpty(s)) {
                mBinding.subtitleLayout.visibility = View.GONE
            } else {
                mBinding.subtitleLayout.visibility = View.VISIBLE
                mBinding.subtitleText.text = s
            }
        }
        setNoticeButtonListener(View.OnClickListener { viewModel!!.loadData() })
        initialTitle?.let { viewModel!!.getTitleLiveData().value = it }
        initialButtonText?.let { viewModel!!.getTipLiveData().value = it }
        initialHint?.let { viewModel!!.getSubtitleLiveData().value = it }
        if (selectedItems != null) {
            viewModel!!.getOptionsLiveData().value = selectedItems
        }
        // A preset state replaces whatever the view model holds, and its observer redraws the
        // list.
        getInitialState?.let { viewModel!!.getStateLiveData().setValue(it) }
        return mBinding.getRoot()
    }

    /**
     * With showCountInTitle in the AreaSelection state, the title is a format string filled with
     * the selected count, e.g. "%d selected" with 3 items gives "3 selected". A null selected list
     * counts as 0.
     */
    override fun setTitle(title: String) {
        val vm = viewModel!!
        val state = vm.getStateLiveData().value
        if (state is AreaSelection<*> && showCountInTitle) {
            val count = state.getSelectedItems()?.size ?: 0
            super.setTitle(String.format(title, count))
        } else {
            super.setTitle(title)
        }
    }

    override fun obtainViewModel(): AsyncSelectViewModel {
        // ViewModelProviders keys by class, so this fragment keeps the same instance across
        // configuration changes.
        return ViewModelProviders.of(this).get(
            getViewModelClass ?: AsyncSelectViewModel::class.java
        )
    }

    private fun onConfirm() {
        val callback = this.callback
        // With a callback present, confirming does nothing unless it is running; if it is, the
        // callback is closed before the page finishes.
        if (callback != null) {
            if (callback.isRunning()) {
                callback.close()
                finishPage()
            }
        } else {
            finishPage()
        }
    }

    private fun applySelectAll(checked: Boolean) {
        val state = viewModel!!.getStateLiveData().value
        if (state is AreaSelection<*>) {
            val areaSelection = state as AreaSelection<SelectItem>
            // Checking selects the whole data list; unchecking sets the selection to null rather
            // than to an empty list, and setTitle counts that as 0.
            areaSelection.setSelectedItems(if (checked) areaSelection.getData() else null)
            val title = viewModel!!.getTitleLiveData().value
            if (title != null) {
                setTitle(title)
            }
            mBinding.selectView.refreshData()
        }
    }

    private fun updateSelectAllCheckbox() {
        if (!isMultiSelect) return
        val state = viewModel!!.getStateLiveData().value
        if (state is AreaSelection<*>) {
            // Checked only when both sizes match; a null selection against non-null data never
            // matches.
            mBinding.selectAllCheckBox.setChecked((state as AreaSelection<*>).getSelectedItems()?.size == (state as AreaSelection<*>).getData()?.size)
        }
    }

    /**
     * Both getters return null before the view model exists, and multiState also returns null
     * outside an AreaSelection.
     */
    val selectState: SelectState<out SelectItem>?
        get() {
            if (viewModel == null) return null
            return viewModel!!.getStateLiveData().getValue()
        }
    val multiState: unnamed.AreaSelection<out SelectItem>?
        get() {
            if (viewModel == null) return null
            val state = viewModel!!.getStateLiveData().getValue()
            return if (state is AreaSelection<*>) state as AreaSelection<out SelectItem> else null
        }

    private fun onSelectStateChanged(state: unnamed.SelectState<out SelectItem>?) {
        if (state == null) return
        // The list view is given the new state and redrawn before the bottom bar is adjusted.
        mBinding.selectView.setSelectState(state)
        mBinding.selectView.refreshData()
        if (state is unnamed.CommandCallback<*>) {
            mBinding.bottomLayout.visibility = View.GONE
        } else if (state is unnamed.AreaSelection<*>) {
            updateSelectAllCheckbox()
            mBinding.bottomLayout.visibility = View.VISIBLE
            mBinding.selectAllCheckBox.visibility = if (isMultiSelect) View.VISIBLE else View.GONE
        }
    }
}
