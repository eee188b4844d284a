/*
 * Shows the tables of every area loaded by the view model and lets the user pick them, up to an
 * optional maximum. Arguments can preset the selection, title pattern, limit, button text and
 * visibility flags. On confirm, the selection goes one of two ways: as a JSON array through the
 * publish bridge, which closes the page, or as serialized TableSelectedVO items to
 * BatchSetMenCodeFragment. The select-all box and the binder's selection count update each other.
 * The ignoreCheckChange flag keeps a programmatic check from being handled as a user tap.
 */
package com.sankuai.ngboss.mainfeature.table.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.knb.JsHandler.PublishForResult
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO
import com.sankuai.ngboss.mainfeature.table.viewmodel.TableSelectViewModel
import java.text.MessageFormat
import org.json.JSONArray
import org.json.JSONObject
import unnamed.PublishBridge
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.baselibrary.utils.ListUtils
import unnamed.TableAreaBinder
import unnamed.TableBinder
import unnamed.TableSelectBinding

class TableSelectFragment : BaseStateFragment<TableSelectViewModel>() {

  private lateinit var binding: TableSelectBinding

  /**
   * Holds the initial selection parsed from the "select" argument; it is handed to the binder each
   * time the areas load.
   */
  private var selectedIds: MutableSet<Int> = mutableSetOf()
  private var titleFormat: String = "选择桌台({0})"
  /**
   * Stays unlimited unless a positive key_max_count argument arrives.
   */
  private var maxCount: Int = Integer.MAX_VALUE
  private var confirmText = "确定"
  private var groupInvisible = false
  private var allInvisible = false
  private var fromRn = false

  private lateinit var tableAreaBinder: TableAreaBinder
  private lateinit var tableBinder: TableBinder

  // Skips the listener call caused by setAllChecked
  private var ignoreCheckChange = false

  override fun obtainViewModel(): TableSelectViewModel =
      ViewModelProviders.of(this).get(TableSelectViewModel::class.java)

  override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
    binding = TableSelectBinding.inflate(inflater, container, false)
    binding.lifecycleOwner = this
    // Arguments must be parsed before initView, which reads the title format, confirm text, limit
    // and visibility flags.
    initArguments()
    initView()
    initData()
    return binding.root
  }

  private fun initData() {
    viewModel.areaTables().observe(this, Observer(::onAreasLoaded))
    viewModel.loadAreaTables()
  }

  private fun initView() {
    // Retrying from the notice button reloads the areas, and onAreasLoaded then applies the
    // initial selectedIds again.
    setNoticeButtonListener{ viewModel.loadAreaTables() }
    updateTitle(selectedIds.size)
    binding.confirmButton.text = confirmText
    binding.selectAllBox.visibility = if (allInvisible) View.GONE else View.VISIBLE
    binding.selectAllBox.setOnCheckedChangeListener(::onCheckChanged)
    binding.confirmButton.setOnClickListener(::onConfirm)
    tableAreaBinder = TableAreaBinder().apply { setOnGroupClick(::scrollToGroup) }
    tableBinder =
        TableBinder().apply {
          setGroupInvisible(this@TableSelectFragment.groupInvisible)
          setMaxCount(this@TableSelectFragment.maxCount)
          setOnCountChanged(::onTableCountChanged)
          setOnItemActionListener(::onItemMoved)
        }
    binding.recyclerView.setAdapter(tableAreaBinder, tableBinder)
  }

  private fun onCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
    // The flag is used up once: the first listener call after setAllChecked is dropped, and normal
    // handling then resumes.
    if (ignoreCheckChange) {
      ignoreCheckChange = false
      return
    }
    if (isChecked) {
      // A false result from selectAll shows the limit toast; the title still updates from whatever
      // the binder now holds.
      if (!tableBinder.selectAll()) {
        showToast("最多可选择${maxCount}个桌台")
      }
    } else {
      tableBinder.selectedIds.clear()
    }
    updateTitle(tableBinder.selectedIds.size)
    tableBinder.notifyDataSetChanged()
  }

  private fun onItemMoved(from: Int, to: Int): Boolean {
    tableBinder.move(from, to)
    return false
  }

  private fun scrollToGroup(position: Int): Boolean {
    // Converts the tapped group index into the adapter position of that group's first row.
    binding.recyclerView.scrollToItem(tableBinder.getGroupFirstPosition(position))
    return false
  }

  private fun onTableCountChanged(count: Int) {
    updateTitle(count)
    // Keeps the box in step with manual picks: with areas of 3 and 2 tables, a count of 5 checks
    // it and a count of 4 unchecks it.
    setAllChecked(isAllSelected(tableBinder.areas, count))
  }

  private fun onConfirm(view: View) {
    var tables = tableBinder.selectedTables
    if (tables.isNullOrEmpty()) {
      showToast("请选择桌台")
      return
    }
    // Checked again here so an oversized selection is never passed on.
    if (tables.size > maxCount) {
      showToast("最多可选择${maxCount}个桌台")
      return
    }
    // When from_rn was "1", the caller receives tableId, name, areaName and areaId for each table
    // through the bridge, and this page closes instead of opening the code page.
    if (fromRn) {
      val data = JSONArray()
      tables.forEach {
        val item = JSONObject()
        item.put("tableId", it.tableId)
        item.put("name", it.name)
        item.put("areaName", it.areaName)
        item.put("areaId", it.areaId)
        data.put(item)
      }
      val publishForResult = PublishForResult()
      publishForResult.action = "ACTION_TABLE_SELECT"
      publishForResult.data = data
      PublishBridge.publish(publishForResult)
      finishPage()
      return
    }
    val arrayList = ArrayList<TableSelectedVO>()
    tables.forEach { arrayList.add(TableSelectedVO(it.tableId, it.no, it.name, it.areaName)) }
    var bundle = Bundle()
    // This key matches what BatchSetMenCodeFragment.loadArguments reads, and the list must stay an
    // ArrayList for that cast to succeed.
    bundle.putSerializable("key_selected_tables", arrayList)
    startPage(BatchSetMenCodeFragment::class.java, bundle)
  }

  private fun isAllSelected(areas: List<CombineAreaTableTO.AreaTablesTO>?, count: Int): Boolean {
    if (ListUtils.isEmpty(areas)) {
      return false
    }
    var total = 0
    // An area whose tables list is null adds zero to the total.
    areas?.forEach { total = total.plus(it.tables?.size ?: 0) }
    return total == count
  }

  private fun setAllChecked(checked: Boolean) {
    // The flag is set only when the state actually changes. Assigning an unchanged isChecked fires
    // no listener, so a stale flag would swallow the user's next tap.
    ignoreCheckChange = binding.selectAllBox.isChecked != checked
    binding.selectAllBox.isChecked = checked
  }

  private fun onAreasLoaded(areas: List<CombineAreaTableTO.AreaTablesTO>?) {
    tableAreaBinder.setData(areas)
    tableAreaBinder.notifyDataSetChanged()
    tableBinder.setData(areas)
    tableBinder.setSelectedIds(selectedIds)
    tableBinder.notifyDataSetChanged()
  }

  private fun updateTitle(count: Int) {
    // titleFormat is a MessageFormat pattern with {0} as the count, so the default gives 选择桌台(3)
    // for three tables; single quotes in a custom title act as quote marks.
    setTitle(MessageFormat.format(titleFormat, count))
  }

  fun initArguments() {
    arguments?.run {
      this.getString("from_rn")?.let { fromRn = "1" == it }
      parseSelected(this)
      this.getString("key_title")?.let { if (!StringUtils.isEmpty(it)) titleFormat = it }
      // getInt returns 0 when the key is absent, so only a positive value overrides the limit.
      this.getInt("key_max_count").let { if (it > 0) maxCount = it }
      // Absent booleans read as false, so these flags can only be switched on.
      this.getBoolean("key_group_invisibility").let { if (it) groupInvisible = it }
      this.getBoolean("key_all_invisibility").let { if (it) allInvisible = it }
      this.getString("key_confirm_text")?.let { if (!StringUtils.isEmpty(it)) confirmText = it }
    }
  }

  private fun parseSelected(it: Bundle) {
    it.getString("select")?.run {
      val jsonArray = JSONArray(this)
      // Replaces the set only when a "select" string exists. Entries that are not Int are skipped,
      // and malformed JSON throws a JSONException out of initArguments.
      selectedIds = mutableSetOf()
      for (i in 0 until jsonArray.length()) {
        if (jsonArray.get(i) is Int) {
          selectedIds.add(jsonArray.get(i) as Int)
        }
      }
    }
  }

  companion object
}
