/*
 * Lets the user pick tables from an area list linked to a table list, then passes the picks on.
 * Arguments are read first to set the title pattern, limit, button text, visibility flags, page
 * type and preselected ids. The view then builds AreaTableAdapter and TableSelectAdapter and links
 * them in ngLinkedTable, and the view model's areaTables feed both adapters. The select-all box
 * and the adapter's selection count update each other, with checkAllChangeListenerEnable keeping
 * the box's listener from acting on a state set by code. On confirm the selection is published as
 * JSON for a from_rn caller or sent as a serializable list to one of two batch pages.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO
import com.sankuai.ngboss.mainfeature.table.viewmodel.TableSelectViewModel
import org.json.JSONArray
import org.json.JSONObject
import java.text.MessageFormat
import java.util.LinkedHashSet
import android.arch.lifecycle.ViewModelProviders
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.mainfeature.table.select.AreaTableAdapter
import com.sankuai.ngboss.mainfeature.table.view.TableSelectedVO

/**
 * 选择桌台
 */
class TableSelectFragment : BaseStateFragment<TableSelectViewModel>() {
    private lateinit var binding: LinkedSelectBindingBase
    private lateinit var tableAreaBinder: AreaTableAdapter
    private lateinit var tableBinder: TableSelectAdapter

    /**
     * When true, confirm publishes the selection and closes instead of opening a batch page.
     */
    private var fromRn = false
    private var selectedIds: MutableSet<Int> = LinkedHashSet()
    private var groupInvisible = false // 全选的区域的显示,默认显示
    private var allInvisible = false // 全部隐藏的区域的显示,默认显示
    /**
     * MessageFormat pattern; {0} receives the selected count.
     */
    private var titleFormat = "选择桌台({0})"
    /**
     * Int.MAX_VALUE stands until key_max_count supplies a positive value.
     */
    private var maxCount = Int.MAX_VALUE
    private var confirmText = "确定"
    /**
     * 3 opens BatchSetImgFragment; any other value opens BatchSetMenCodeFragment.
     */
    private var pageType = 2
    // 为 true 时忽略下一次全选框的状态变化（由代码同步勾选状态引起）
    private var checkAllChangeListenerEnable = false


    override fun obtainViewModel(): TableSelectViewModel {
        return ViewModelProviders.of(this).get(TableSelectViewModel::class.java)
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = LinkedSelectBindingBase.inflate(inflater, container, false)
        binding.fragment = this

        // Order matters: initView reads the parsed arguments, and initData uses the adapters
        // initView creates.
        initArguments()
        initView()
        initData()

        return binding.root
    }

    private fun initData() {
        // Each emission replaces the lists in both adapters and passes selectedIds again.
        viewModel.areaTables.observe(this) {
            tableAreaBinder.areaTables = it
            tableAreaBinder.notifyDataSetChanged()

            tableBinder.setAreaList(it)
            tableBinder.setSelectedTableIds(selectedIds)
            tableBinder.notifyDataSetChanged()
        }
        viewModel.loadAreaTables()
    }

    private fun initView() {
        setNoticeButtonListener {
            viewModel.loadAreaTables()
        }

        // Sets the title from the preselected count; the total label is then hidden even if ids
        // were preselected, until a selection change shows it.
        updateSelectedCount(selectedIds.size)
        binding.ngNext.text = confirmText
        binding.ngSelectTotal.visibility = View.GONE
        binding.ngSelectAll.setCheckModel(false)
        binding.ngSelectAll.visibility = if (allInvisible) View.GONE else View.VISIBLE
        binding.ngSelectAll.setOnCheckedChangeListener { _, isChecked ->
            if (checkAllChangeListenerEnable) {
                // A code-driven change consumes the flag and returns, so syncing the box from the
                // adapter neither selects nor clears tables.
                checkAllChangeListenerEnable = false
                return@setOnCheckedChangeListener
            }

            if (isChecked) {
                // A false result from selectAll shows the limit toast.
                if (!tableBinder.selectAll()) {
                    showToast("最多可选择${maxCount}个桌台")
                }
            } else {
                // Clears the adapter's selected id set in place.
                tableBinder.getSelectedTableIds().clear()
                binding.ngSelectTotal.visibility = View.GONE
            }

            updateSelectedCount(tableBinder.getSelectedTableIds().size)
            tableBinder.notifyDataSetChanged()
        }

        binding.ngNext.setOnClickListener { v: View? -> handleConfirm(v) }

        tableAreaBinder = AreaTableAdapter()
        tableAreaBinder.setGroupClickListener { groupPosition: Int -> scrollToArea(groupPosition) }

        // groupInvisible hides the per-area select-all, and maxCount is handed to the adapter.
        tableBinder = TableSelectAdapter().apply {
            isSelectAllVisible = !groupInvisible
            setMaxSelectCount(maxCount)
            setChildClickListener { groupPosition: Int, childPosition: Int ->
                onTableToggled(groupPosition, childPosition)
            }
            setSelectCountListener { selectCount: Int ->
                onTableSelectionChanged(selectCount)
            }
        }

        binding.ngLinkedTable.setAdapter(tableAreaBinder, tableBinder)
    }

    /**
     * Scrolls the table list to the flat row where the tapped area starts; returns false, as
     * onTableToggled does.
     */
    private fun scrollToArea(groupPosition: Int): Boolean {
        val flatPosition = tableBinder.getGroupFlatPosition(groupPosition)
        binding.ngLinkedTable.scrollRightTo(flatPosition)
        return false
    }

    private fun onTableToggled(groupPosition: Int, childPosition: Int): Boolean {
        tableBinder.onChildClick(groupPosition, childPosition)
        return false
    }

    /**
     * Runs on each adapter count change and checks the select-all box only when every loaded table
     * is selected.
     */
    private fun onTableSelectionChanged(selectCount: Int) {
        updateSelectedCount(selectCount)
        setAllCheckedState(isAllTablesSelected(tableBinder.getAreaList(), selectCount))
    }

    /**
     * Tables are summed over areas with null lists counting 0; areas with 3 and 2 tables give 5,
     * so a count of 5 is true and 4 is false; no areas is always false.
     */
    private fun isAllTablesSelected(areaList: List<CombineAreaTableTO.AreaTablesTO>?, selectCount: Int): Boolean {
        if (areaList.isNullOrEmpty()) return false

        val tableCount = areaList.sumOf {
            it.tables?.size ?: 0
        }

        return tableCount == selectCount
    }

    /**
     * The flag is raised only when the state will actually change, so a call that leaves the box
     * as it is sets nothing for the listener to consume.
     */
    private fun setAllCheckedState(checked: Boolean) {
        checkAllChangeListenerEnable = binding.ngSelectAll.isChecked != checked
        binding.ngSelectAll.isChecked = checked
    }

    /**
     * With the default pattern and 3 selected the title becomes 选择桌台(3); MessageFormat groups
     * large numbers, so 1234 appears as 1,234.
     */
    private fun updateSelectedCount(selectCount: Int) {
        setTitle(MessageFormat.format(titleFormat, selectCount))
        binding.ngSelectTotal.visibility = if (selectCount > 0) View.VISIBLE else View.GONE
        binding.ngSelectTotal.text = MessageFormat.format("已选{0}个", selectCount)
    }

    private fun handleConfirm(view: View?) {
        val selectedTables = tableBinder.getSelectedTables()
        // Empty or null selections are refused before any navigation.
        if (selectedTables.isNullOrEmpty()) {
            showToast("请选择桌台")
            return
        }
        // A selection above maxCount gets the same toast as select-all.
        if (selectedTables.size > maxCount) {
            showToast("最多可选择${maxCount}个桌台")
            return
        }

        if (fromRn) {
            // Each table becomes an object with tableId, name, areaName and areaId, in the
            // adapter's order.
            val selectInfos = JSONArray()
            for (table in selectedTables) {
                val jsonObject = JSONObject()
                jsonObject.put("tableId", table.tableId)
                jsonObject.put("name", table.name)
                jsonObject.put("areaName", table.areaName)
                jsonObject.put("areaId", table.areaId)
                selectInfos.put(jsonObject)
            }
            com.sankuai.ngboss.knb.JsHandler.PublishForResult().apply {
                this.action = "ACTION_TABLE_SELECT"
                this.data = selectInfos
            }.let { ActionBridge.publish(it) }
            finishPage()
            return
        }
        // Page 3 receives only table ids; the other page also receives number, name and area name.
        when (pageType) {
            3 -> {
                val selectVoImgList = arrayListOf<TableSelectWithImg>()
                for (x in selectedTables) {
                    selectVoImgList += TableSelectWithImg(x.tableId)
                }
                val mBundle = Bundle().apply {
                    putSerializable("key_selected_tables_with_img", selectVoImgList)
                }
                startPage(BatchSetImgFragment::class.java, mBundle)
            }
            else -> {

                val tableSeatInfoList = arrayListOf<TableSelectedVO>()
                for (x in selectedTables) {
                    tableSeatInfoList += TableSelectedVO(x.tableId, x.no, x.name, x.areaName)
                }
                val mBundle = Bundle().apply {
                    putSerializable("key_selected_tables", tableSeatInfoList)
                }
                startPage(BatchSetMenCodeFragment::class.java, mBundle)
            }
        }
    }

    /**
     * Absent keys leave defaults, since getInt gives 0 and getBoolean false; only positive
     * numbers, true flags and non-blank strings override.
     */
    fun initArguments() {
        arguments?.let {
            // "1" sets true; any other string sets false.
            it.getString("from_rn")?.let { fromRnText ->
                fromRn = "1" == fromRnText
            }
            parseSelectedIds(it)
            it.getString("key_title")
                ?.takeIf { title -> !StringUtils.isBlank(title) }
                ?.let { title ->
                    titleFormat = title
                }
            val intValue = it.getInt("key_max_count")
            if (intValue > 0) {
                maxCount = intValue
            }
            it.getBoolean("key_group_invisibility").takeIf { value -> value }?.let { value ->
                groupInvisible = value
            }
            it.getBoolean("key_all_invisibility").takeIf { value -> value }?.let { value ->
                allInvisible = value
            }
            it.getString("key_confirm_text")
                ?.takeIf { text -> !StringUtils.isBlank(text) }
                ?.let { text ->
                    confirmText = text
                }
            val pageTypeValue = it.getInt("page_type")
            if (pageTypeValue > 0) {
                pageType = pageTypeValue
            }
        }
    }

    /**
     * Parses the select argument as a JSON array string; malformed text makes JSONArray throw out
     * of initArguments.
     */
    private fun parseSelectedIds(args: Bundle) {
        args.getString("select")?.let { json ->
            selectedIds = LinkedHashSet()
            val jsonArray = JSONArray(json)
            for (i in 0 until jsonArray.length()) {
                // Entries that are not Int are skipped, so [3, "4", 5, 3] gives {3, 5}.
                if (jsonArray.get(i) !is Int) continue
                selectedIds.add(jsonArray.get(i) as Int)
            }
        }
    }

    companion object
}
