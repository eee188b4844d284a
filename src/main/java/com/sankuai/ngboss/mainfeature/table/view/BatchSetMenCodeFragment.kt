/*
 * Lets the user enter a numeric code for each table passed in from TableSelectFragment, then
 * submits all the codes in one request. The tables arrive serialized in the arguments and are
 * listed under a count header row. The generator page sends back an integer list through
 * onActivityResult, which stores it in the view model's menCodes. The menCodes observer then
 * writes those codes onto the tables by index. When the batch result is true, the page pops the
 * back stack past the table selection page.
 */
package com.sankuai.ngboss.mainfeature.table.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.mainfeature.table.model.BatchSetTableNoRequestTO
import com.sankuai.ngboss.mainfeature.table.model.UpdateTableNoItemsItem
import com.sankuai.ngboss.mainfeature.table.viewmodel.BatchSetMenCodeViewModel
import unnamed.BatchSetMenCodeBinding
import unnamed.EventTracker
import unnamed.HostActivity
import unnamed.LoadingIndicator
import me.drakeet.multitype.MultiTypeAdapter
import unnamed.SelectedTableBinder
import com.sankuai.ngboss.mainfeature.table.view.TableCountBinder
import unnamed.TableCountItem

class BatchSetMenCodeFragment : BaseStateFragment<BatchSetMenCodeViewModel>() {
  /**
   * Filled only by loadArguments; the menCodes observer writes codes into these same objects, and
   * the submit reads them back from here.
   */
  private var selectedTables: ArrayList<TableSelectedVO> = arrayListOf()
  private val adapter = MultiTypeAdapter()
  private val selectedBinder = SelectedTableBinder()
  /**
   * Assigned in onInitBusinessView before initView runs, because initView uses it immediately.
   */
  private lateinit var mBinding: BatchSetMenCodeBinding

  override fun obtainViewModel(): BatchSetMenCodeViewModel =
      ViewModelProviders.of(this).get(BatchSetMenCodeViewModel::class.java)

  override fun getPageCid() = "c_eco_ray8cahe"

  override fun onFragmentAdd() {

  }

  override fun onFragmentRemove() {
  }

  private fun initView() {
    // Must run first, since the click handler, the count row and the list items all read
    // selectedTables.
    loadArguments()
    setTitle("批量设置桌台助记码")
    mBinding.confirmButton.setOnClickListener {
      EventTracker.trackClick("b_eco_e5nwv6o0_mc", pageCid)
      for (vo in selectedTables) {
        // A blank or non-integer code on any table aborts the whole submit, so no partial batch
        // is ever sent.
        if (vo.no.isNullOrBlank() || vo.no?.toIntOrNull() == null) {
          showToast("请将助记码填写完整")
          return@setOnClickListener
        }
      }
      // Every code has been checked above, so each converts to an integer.
      val tos = selectedTables.map { UpdateTableNoItemsItem(it.tableId, it.no?.toIntOrNull()) }
      viewModel.batchSetTableNo(BatchSetTableNoRequestTO(tos))
    }
    adapter.register(TableSelectedVO::class.java, selectedBinder)
    val countBinder = TableCountBinder()
    countBinder.setOnGenerateListener { count ->
      EventTracker.trackClick("b_eco_6imbnvia_mc", pageCid)
      val startPage =
          startPage(
              TableMenCodeGenerateFragment::class.java,
              Bundle().apply { putInt("table_count", count) })
      // Uses request code 1 with this fragment as the target; the generated codes come back
      // through onActivityResult below.
      startPage.setTargetFragment(this@BatchSetMenCodeFragment, 1)
    }
    adapter.register(TableCountItem::class.java, countBinder)
    mBinding.recyclerView.adapter = adapter
    val items = mutableListOf<Any>()
    // The count row takes position 0, so each table's adapter position is its list index plus one.
    items.add(TableCountItem(selectedTables.size))
    items.addAll(selectedTables)
    adapter.setItems(items)
    adapter.notifyDataSetChanged()
    // Codes map to tables by index: with ids [7, 8] and three tables, the third table's code
    // becomes null, and a null list clears every code.
    viewModel
        .menCodes()
        .observe(
            this,
            Observer { ids ->
              selectedTables.forEachIndexed { index, vo ->
                vo.no = ids?.getOrNull(index)?.toString()
              }
              adapter.notifyDataSetChanged()
            })
    viewModel
        .selectedIds()
        .observe(
            this,
            Observer { ids ->
              ids?.let {
                // Each emitted value replaces the binder's set instead of merging into it; a null
                // emission leaves the set unchanged.
                selectedBinder.selectedIds.clear()
                selectedBinder.selectedIds.addAll(it)
                adapter.notifyDataSetChanged()
              }
            })
    viewModel
        .batchSetResult()
        .observe(
            this,
            Observer {
              // Only an explicit true counts as success; false or null leaves the page open.
              if (it == true) {
                showToast(resources.getString(R.string.ng_dish_batch_success))
                // The pop is posted to the front of the current looper's queue, so it runs after
                // this observer returns but before other pending messages. Popping inclusively by
                // name removes TableSelectFragment and everything above it.
                Handler()
                    .postAtFrontOfQueue(
                        Runnable {
                          // Return to the page before the table selection
                          (activity as HostActivity?)
                              ?.hostFragmentManager
                              ?.popBackStackImmediate(
                                  TableSelectFragment::class.java.name,
                                  FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        })
              }
            })
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    LoadingIndicator.show()
    super.onActivityResult(requestCode, resultCode, data)
    // A null Intent leaves the current codes unchanged; the request code is not checked.
    data?.run {
      viewModel.menCodes().value = getIntegerArrayListExtra("result_key")
    }
    LoadingIndicator.hide()
  }

  override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
    mBinding = BatchSetMenCodeBinding.inflate(inflater, container, false)
    mBinding.lifecycleOwner = this
    initView()
    return mBinding.root
  }

  fun loadArguments() {
    arguments?.apply {
      try {
        selectedTables.clear()
        // If the key is missing, getSerializable yields null and the cast throws, which lands in
        // the catch and leaves the list empty.
        val tables = getSerializable("key_selected_tables") as ArrayList<TableSelectedVO>
        selectedTables.addAll(tables)
      } catch (e: Exception) {
        selectedTables.clear()
        ELog.error("参数异常", e)
      }
    }
  }

  companion object
}
