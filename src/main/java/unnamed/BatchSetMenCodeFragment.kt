/*
 * Lets the user give a numeric code to each table passed in through the fragment arguments and
 * submit them all in one request. The arguments are read into selectedItems, and the list shows
 * them under a single count row. Tapping the count row opens a generator page; its integer list
 * comes back through onActivityResult into tableNosData, and updateName copies it onto the tables
 * by position. Saving checks every code and sends one request through the view model. Its
 * observers then either mark the tables that failed or, on success, pop back to the table
 * selection page.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.mainfeature.table.model.BatchSetTableNoRequestTO
import com.sankuai.ngboss.mainfeature.table.model.UpdateTableNoItemsItem
import com.sankuai.ngboss.mainfeature.table.viewmodel.BatchSetMenCodeViewModel
import com.sankuai.ngboss.mainfeature.table.view.TableMenCodeGenerateFragment
import com.sankuai.ngboss.mainfeature.table.view.TableCountBinder
import com.sankuai.ngboss.mainfeature.table.view.TableSelectedVO
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity as HostActivity
import com.sankuai.ngboss.R
import android.arch.lifecycle.ViewModelProviders
import me.drakeet.multitype.MultiTypeAdapter

class BatchSetMenCodeFragment : BaseStateFragment<BatchSetMenCodeViewModel>() {
    private lateinit var mBinding: TableBatchSetMenCodeBinding
    /**
     * Holds the same TableSelectedVO objects the adapter shows, so updateName and onSaveClick edit
     * and read the rows in place rather than rebuilding the list.
     */
    private var selectedItems = ArrayList<TableSelectedVO>()
    private val adapter = MultiTypeAdapter()
    /**
     * One binder instance serves every table row; its selectedIds set is what updateSelected
     * replaces with the failed table ids after a save.
     */
    private val selectedSet = DishSelectAdapter()

    /**
     * Must run after mBinding is inflated and after loadSelectedItems has filled selectedItems,
     * because the adapter's item list is built from it only once here; later changes only mutate
     * those same objects and call notifyDataSetChanged.
     */
    private fun initView() {
        loadSelectedItems()
        setTitle("批量设置桌台助记码")
        mBinding.button.setOnClickListener {
            onSaveClick(it)
        }
        adapter.register(TableSelectedVO::class.java, selectedSet)
        val delegate = TableCountBinder()
        delegate.setOnTableCountClick {
            openCountPage(it)
        }
        adapter.register(OptionalInt::class.java, delegate)
        mBinding.recyclerView.adapter = adapter
        // The count row comes first, followed by the tables, so with 3 selected tables the adapter
        // holds 4 entries and the count row shows 3.
        val newItems = mutableListOf<Any>(OptionalInt(selectedItems.size))
        newItems.addAll(selectedItems)
        adapter.setItems(newItems)
        adapter.notifyDataSetChanged()
        // onActivityResult writes tableNosData directly, so generated codes reach updateName
        // through this observer.
        viewModel.tableNosData.observe(this) {
            updateName(it)
        }
        viewModel.failedTableIdsData.observe(this) {
            updateSelected(it)
        }
        viewModel.successData.observe(this) {
            onSuccess(it)
        }
    }

    /**
     * A null or false value does nothing and the page stays open.
     */
    private fun onSuccess(isSuccess: Boolean?) {
        if (isSuccess == true) {
            showToast(getString(R.string.ng_dish_batch_success))
            // The pop is queued on the current looper at the front of its queue, so it runs after
            // this observer returns instead of inside the LiveData dispatch; with a null activity
            // the pop is skipped.
            Handler().postAtFrontOfQueue {
                (activity as HostActivity?)?.hostFragmentManager?.popBackStackImmediate(
                    TableSelectFragment::class.java.getName(),
                    1
                )
            }
        }
    }

    private fun onSaveClick(it: View) {
        EventTracker.trackClick("b_eco_e5nwv6o0_mc", pageCid)
        // One blank or non-integer code aborts the whole save with a toast and no request is sent.
        for (p in selectedItems) {
            // For example "" and "1a" fail, while "007" passes and is later sent as 7, and "-3"
            // passes as -3.
            if (p.no.isNullOrBlank() || p.no?.toIntOrNull() == null) {
                showToast("请将助记码填写完整")
                return
            }
        }
        // Each code is parsed again; after the loop above none of them is null, and the items keep
        // the order of selectedItems.
        val items = selectedItems.mapTo(ArrayList(selectedItems.size)) {
            UpdateTableNoItemsItem(
                it.tableId,
                it.no?.toIntOrNull()
            )
        }
        val request = BatchSetTableNoRequestTO(items)
        viewModel.batchSetTableNo(request)
    }

    /**
     * The argument is the count shown in the count row, handed to the generator page under the
     * table_count key.
     */
    private fun openCountPage(it: Int) {
        EventTracker.trackClick("b_eco_6imbnvia_mc", pageCid)
        val bundle = Bundle()
        bundle.putInt("table_count", it)
        val fg = startPage(
            TableMenCodeGenerateFragment::class.java,
            bundle
        ) as TableMenCodeGenerateFragment
        // Making this fragment the target with request code 1 routes the generator's result to
        // onActivityResult below.
        fg.setTargetFragment(this, 1)
    }

    /**
     * Any result with non-null data overwrites tableNosData, whatever requestCode or resultCode
     * is. A missing result_key extra stores null, which updateName turns into clearing every code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ActivityResultTracker.traceStartFragmentV4()
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            viewModel.tableNosData.value = data.getIntegerArrayListExtra("result_key")
        }
        ActivityResultTracker.traceEndFragmentV4()
    }

    /**
     * The old marks are replaced, not added to, so tables from an earlier failed save lose their
     * mark; a null set leaves the marks unchanged.
     */
    private fun updateSelected(failedTableIds: Set<Int>?) {
        if (failedTableIds != null) {
            selectedSet.selectedIds.clear()
            selectedSet.selectedIds.addAll(failedTableIds)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Matches by position: code i goes to table i, extra codes are ignored, and tables past the
     * end get null. For example, 3 tables with [5, 6] end as "5", "6" and null.
     */
    private fun updateName(tableNos: List<Int>?) {
        for (i in selectedItems.indices) {
            selectedItems[i].no = tableNos?.getOrNull(i)?.toString()
        }
        adapter.notifyDataSetChanged()
    }

    override fun onFragmentAdd() {
    }

    override fun onFragmentRemove() {
    }

    /**
     * Scoped to this fragment through ViewModelProviders, so the view model is kept as long as
     * this fragment is.
     */
    override fun obtainViewModel(): BatchSetMenCodeViewModel {
        return ViewModelProviders.of(this).get(BatchSetMenCodeViewModel::class.java)
    }

    /**
     * The binding has to exist before initView, which reads mBinding; setting the lifecycle owner
     * lets the layout's bindings observe LiveData.
     */
    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = TableBatchSetMenCodeBinding.inflate(inflater, container, false)
        mBinding.lifecycleOwner = this
        initView()
        return mBinding.root
    }

    /**
     * With no arguments, the list is left as it is. A missing key fails the non-null cast, and a
     * wrong type fails the cast to ArrayList; both are caught, leaving an empty list and a logged
     * error.
     */
    fun loadSelectedItems() {
        val arguments = this.arguments ?: return
        try {
            val tables: ArrayList<TableSelectedVO> =
                arguments.getSerializable("key_selected_tables") as ArrayList<TableSelectedVO>
            selectedItems.clear()
            selectedItems.addAll(tables)
        } catch (e: Exception) {
            selectedItems.clear()
            ELog.error("参数异常",e)
        }
    }

    /**
     * Returned as pageCid for both click events tracked on this page.
     */
    override fun getPageCid(): String {
        return "c_eco_ray8cahe"
    }

    companion object {

    }
}
