/*
 * Provides a settings page where a menu item's multi-period sale schedule is edited: a total sale
 * date range, the weekdays it sells on, up to five daily time periods, and lists of excluded and
 * force-effective dates. The item comes in as JSON under dataKey and is shared with the view
 * model. Every picker or dialog writes straight into menuItem.multiSaleTime, and the matching
 * refresh method then rebuilds that section's row views from the sorted lists. Confirm runs the
 * checks, hands the edited item and weekdays to confirmListener, and closes the page unless the
 * retain-page argument was set.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sankuai.ng.commonutils.GsonUtils
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseTitleBarFragment
import com.sankuai.ngboss.mainfeature.common.select.SelectFragment
import com.sankuai.ngboss.mainfeature.dish.model.bean.SaleWeek
import com.sankuai.ngboss.mainfeature.dish.model.bean.SaleWeek.SaleWeekItem
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MultiSaleTime
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.SpecialTime
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuItemTO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimePeriodsItem
import com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel.TimeMultiPeriodSettingsViewModel

import java.util.Calendar

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2
import unnamed.DateRange
import unnamed.DateRangePickerDialog
import com.sankuai.ngboss.baselibrary.utils.ListUtils
import unnamed.OnDeleteListener
import unnamed.OnEditListener
import unnamed.PriceSyncSelectState
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import unnamed.TimeItemData
import unnamed.TimeMultiPeriodSettingsBinding
import unnamed.TimeRangePickerDialog

/**
 * Layout is inflated in onInitContentView. initData must run before initView so that the lists the
 * refresh methods read exist.
 */
class TimeMultiPeriodSettings : BaseTitleBarFragment<TimeMultiPeriodSettingsViewModel>() {

    /** 长期有效默认值 */
    private val longTermValue: Long = -1

    private val maxCount = 20

    /** 时段选项最大值 */
    private val maxTimePeriods = 5

    /**
     * Cap on exclude and force-effective entries. When a list reaches it, that list's add button
     * is hidden.
     */
    private val maxPeriods = 20

    /**
     * Assigned only in onInitContentView. Each refresh method and picker callback touches it, so
     * none may run before inflation.
     */
    lateinit var mBinding: TimeMultiPeriodSettingsBinding
    /** 确认按钮监听器 */
    var confirmListener: ((TimeMenuItemTO?, List<SaleWeekItem>) -> Unit)? = null

    /** 日期时间转换默认值 */
    private var defaultDate: Long = 0

    /** 当前编辑的时段菜品 */
    var menuItem: TimeMenuItemTO? = null

    /** 销售周范围选项值 */
    var selectedWeeks = mutableListOf<SaleWeekItem>()

    /**
     * Read from retainPageKey in initData. When true, confirm notifies the listener but keeps the
     * page open.
     */
    private var retainPage = false
    private val yearsAhead = 100
    private val startYear = 2019
    /**
     * Sentinel index telling the date pickers to create a new entry rather than edit one. indexOf
     * also returns -1 for a missing element, so such an edit falls into the create path.
     */
    val newItemIndex = -1
    private val dateRangeTitle = "时间范围"
    private val weekRangeTitle = "选择星期范围"
    private val conflictMessage = "不可用日期与特殊可用日期冲突，请重新设置"
    private val invalidRangeMessage = "开始日期不能大于结束日期"

    /**
     * Binding is created before initData, and initView follows initData. Listeners are attached
     * last, after all rows have been built.
     */
    override fun onInitContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = TimeMultiPeriodSettingsBinding.inflate(layoutInflater, container, false)
        mBinding.lifecycleOwner = this
        mBinding.viewModel = viewModel
        setTitle("时段设置")
        initData()
        initView()
        initClickListeners()
        return mBinding.root
    }

    fun initClickListeners() {
        mBinding.weekRangeLayout.setOnClickListener{ onWeekSelectorClick(it)}
        mBinding.saleDateLayout.setOnClickListener{ onTotalDateClick(it)}
        mBinding.addTimePeriodButton.setOnClickListener{ onAddTimePeriodClick(it)}
        mBinding.addExcludeButton.setOnClickListener {  onExcludeClick(it)}
        mBinding.addForceEffectButton.setOnClickListener { onForceEffectClick(it)}
        mBinding.confirmButton.setOnClickListener{onConfirmClick(it)}
        mBinding.resetButton.setOnClickListener{  onResetClick(it)}
    }

    override fun obtainViewModel(): TimeMultiPeriodSettingsViewModel {
        // Parses the item from the JSON argument only when no item was set on the fragment
        // beforehand. If parsing yields nothing, an empty item is used, so menuItem is non-null
        // from here on.
        if (menuItem == null) {
            menuItem = GsonUtils.fromJson(arguments?.getString(dataKey), TimeMenuItemTO::class.java)
        }
        if(menuItem==null){
            menuItem = TimeMenuItemTO()
        }
        val model = ViewModelProviders.of(this).get(TimeMultiPeriodSettingsViewModel::class.java)
        model.menuItem = menuItem ?: TimeMenuItemTO()
        // onWeekSelected reorders this list and assigns it to the view model again after each
        // selection.
        model.selectedWeeks = selectedWeeks
        return model
    }

    private fun onWeekSelectorClick(view: View) {
        showWeekSelector() // 打开选择星期页面
    }

    private fun onTotalDateClick(view: View) {
        showPeriodPicker(PeriodType.TOTAL, 0)
    }

    private fun onAddTimePeriodClick(view: View) {
        // New periods start as 23:59:00 to 00:00:00. The item joins the list only when the dialog
        // is confirmed, so cancelling adds nothing.
        val timePeriodsItem = TimePeriodsItem("23:59:00", "00:00:00")
        showTimePeriodEditDialog(timePeriodsItem)
    }

    private fun onExcludeClick(view: View) {
        showPeriodPicker(PeriodType.EXCLUDE, newItemIndex)
    }

    private fun onForceEffectClick(view: View) {
        showPeriodPicker(PeriodType.FORCE_EFFECTIVE, newItemIndex)
    }

    /**
     * Runs the required-field checks first and the date conflict checks second. The listener fires
     * only when both pass.
     */
    private fun onConfirmClick(view: View) {
        // 添加确认操作
        if (!validateSaleDateRange()) {
            return
        }
        if (!validateOverlaps()) {
            return
        }
        confirmListener?.invoke(menuItem, selectedWeeks)
        if (!retainPage) {
            this.finishPage()
        }
    }

    private fun onResetClick(view: View) {
        // Reassigning the view model to the binding makes bound views re-read it after the dirty
        // flag is set.
        viewModel.setDirty(true)
        mBinding.viewModel = viewModel
    }

    /** 校验日期范围、星期和售卖时段是否已选择 */
    private fun validateSaleDateRange(): Boolean {
        val saleBeginDate = menuItem?.multiSaleTime?.saleBeginDate ?: 0L
        val saleEndDate = menuItem?.multiSaleTime?.saleEndDate ?: 0L
        // 校验销售日期范围
        if (saleBeginDate == 0L || saleEndDate == 0L) {
            showToast("请选择日期范围")
            return false
        }
        if (CollectionUtils2.isEmpty(selectedWeeks)) {
            showToast("请选择星期")
            return false
        }
        if (ListUtils.isEmpty(menuItem?.multiSaleTime?.timePeriods)) {
            showToast("请选择售卖时段")
            return false
        }
        return true
    }

    private fun validateOverlaps(): Boolean {
        return checkExcludeOverlapsForce() && checkForceOverlapsExclude()
    }

    /**
     * Flags a conflict when an exclude range starts inside a force range (bounds inclusive) or
     * ends strictly inside it. Example: exclude 10–20 with force 5–30 conflicts because 10 lies in
     * 5–30. Cases with an exclude range that encloses a force range are caught by the reverse
     * check.
     */
    private fun checkExcludeOverlapsForce(): Boolean {
        // 检查不可用日期是否与特殊可用日期重叠
        menuItem?.multiSaleTime?.excludePeriods?.forEach { exclude ->
            menuItem?.multiSaleTime?.forceEffectPeriods?.forEach { force ->
                if ((exclude.beginDate ?: 0L >= force.beginDate ?: 0L &&
                            exclude.beginDate ?: 0L <= force.endDate ?: 0L) ||
                    (exclude.endDate ?: 0L > force.beginDate ?: 0L && exclude.endDate ?: 0L < force.endDate ?: 0L)
                ) {
                    showToast(conflictMessage)
                    return false
                }
            }
        }
        return true
    }

    /**
     * Mirror of checkExcludeOverlapsForce with the roles swapped. Example: force 12–15 inside
     * exclude 10–20 conflicts because 12 lies in 10–20.
     */
    private fun checkForceOverlapsExclude(): Boolean {
        // 检查特殊可用日期是否与不可用日期重叠
        menuItem?.multiSaleTime?.forceEffectPeriods?.forEach { force ->
            menuItem?.multiSaleTime?.excludePeriods?.forEach { exclude ->
                if ((force.beginDate ?: 0L >= exclude.beginDate ?: 0L &&
                            force.beginDate ?: 0L <= exclude.endDate ?: 0L) ||
                    (force.endDate ?: 0L > exclude.beginDate ?: 0L && force.endDate ?: 0L < exclude.endDate ?: 0L)
                ) {
                    showToast(conflictMessage)
                    return false
                }
            }
        }
        return true
    }

    /**
     * Orders the picked weekdays by bucketing each into slot weekDay-1 of a seven-slot array, then
     * reading the slots in order. Example: picks with weekDay 5, 1, 3 come out as 1, 3, 5. Two
     * items with the same weekDay keep only the later one, and a weekDay outside 1..7 throws.
     */
    private fun onWeekSelected(selected: PriceSyncSelectState<SaleWeekItem>) {
        selectedWeeks.clear()
        selectedWeeks.addAll(selected.getSelectedItems())
        // 先将其存入常量相同的位置
        val byWeekDay = arrayOfNulls<SaleWeekItem>(7)
        for (item in selectedWeeks) {
            byWeekDay[item.weekDay.toInt() - 1] = item
        }
        // 从前向后遍历，跳过空位
        selectedWeeks.clear()
        for (i in 0..6) {
            if (byWeekDay[i] != null) {
                selectedWeeks.add(byWeekDay[i]!!)
            }
        }
        viewModel.selectedWeeks = selectedWeeks
        mBinding.viewModel = viewModel
    }

    /**
     * Never removes the last remaining period. Matching is by reference, so only the exact object
     * shown in the row is removed.
     */
    private fun removeTimePeriod(item: TimeItemData?) {
        if (CollectionUtils2.isEmpty(menuItem?.multiSaleTime?.timePeriods)) {
            return
        }
        if ((menuItem?.multiSaleTime?.timePeriods?.size ?: 0) <= 1) {
            return
        }
        val iterator = menuItem?.multiSaleTime?.timePeriods?.iterator()
        if (iterator != null) {
            while (iterator.hasNext()) {
                if (iterator.next() === item) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * The picker works in HH:mm, so stored HH:mm:ss values lose their seconds. For example
     * 23:59:00 shows as 23:59, and on confirm ":00" is appended again. Each stored time needs at
     * least one colon, or parts[1] throws.
     */
    private fun showTimePeriodEditDialog(item: TimePeriodsItem) {
        // 创建时间范围选择器
        val act = activity ?: return
        val tmp = TimeRangePickerDialog(act)
        tmp.title = "选择时间"

        // 设置初始时间
        if (!StringUtils.isEmpty(item.saleBeginTime)) {
            val parts = item.saleBeginTime!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            tmp.startTime = "${parts[0]}:${parts[1]}"
        }
        if (!StringUtils.isEmpty(item.saleEndTime)) {
            val parts = item.saleEndTime!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            tmp.endTime = "${parts[0]}:${parts[1]}"
        }
        // 显示对话框并处理确认
        tmp.show()
        // The item is edited in place, and the reference check then appends it only if it is a new
        // one. The confirm does nothing, leaving the dialog open, when either time is empty.
        tmp.setOnConfirmListener { startTime, endTime ->
            if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
                // 更新数据
                item.saleBeginTime = "$startTime:00"
                item.saleEndTime = "$endTime:00"
                // 不在列表中则加入
                var isExist = false
                // Assumes timePeriods is non-null; a multiSaleTime that arrives without a period
                // list throws here.
                menuItem?.multiSaleTime?.timePeriods!!.forEach { it ->
                    if (it === item) {
                        isExist = true
                    }
                }
                if (!isExist) {
                    menuItem?.multiSaleTime?.timePeriods?.add(item)
                }
                refreshTimePeriodViews()
                tmp.dismiss()
            }
        };
    }

    /**
     * 初始化数据
     *
     */
    private fun initData() {
        val arguments = arguments
        // A missing schedule is replaced with one default period and null dates, which the confirm
        // checks later reject until a date range is chosen.
        retainPage = arguments?.getBoolean(retainPageKey) ?: false
        if (menuItem?.multiSaleTime == null) {
            var ll = mutableListOf<TimePeriodsItem>()
            ll.add(TimePeriodsItem("23:59:00", "00:00:00"));
            menuItem?.multiSaleTime =
                MultiSaleTime(null, null, ll, null, null, null)
        }
        // Both date lists are made non-null here so the refresh methods and pickers can append to
        // them. The dirty flag is set when either list already holds entries.
        if (menuItem?.multiSaleTime?.excludePeriods == null) {
            menuItem?.multiSaleTime?.excludePeriods = mutableListOf()
        }
        if (CollectionUtils2.isEmpty(menuItem?.multiSaleTime?.forceEffectPeriods)) {
            if (!CollectionUtils2.isEmpty(menuItem?.multiSaleTime?.excludePeriods)) {
                viewModel.setDirty(true)
            }
        } else {
            viewModel.setDirty(true)
        }
        if (menuItem?.multiSaleTime?.forceEffectPeriods == null) {
            menuItem?.multiSaleTime?.forceEffectPeriods = mutableListOf()
        }
        if (menuItem == null) {

            val data = arguments?.getString(dataKey)
            menuItem = GsonUtils.fromJson(data, TimeMenuItemTO::class.java)
        }
    }

    /**
     * 初始化视图组件
     *
     */
    private fun initView() {
        // Builds the three row sections from the data prepared in initData.
        refreshTimePeriodViews()
        refreshExcludeViews()
        refreshForceEffectViews()
    }

    /**
     * The selection listener ignores its argument and reads the result back from the weeks state
     * object given to the page. The outcome is whatever that page marked in the same object.
     */
    fun showWeekSelector() {
        val tmp = startPage(
            SelectFragment::class.java,
            null
        )
        tmp.setMultiSelect(true)
        val weeks = SaleWeek.toSelectState(selectedWeeks)
        tmp.setSelectData(weeks, weekRangeTitle)
        tmp.setListener { onWeekSelected(weeks) }
    }

    /**
     * 刷新不可用日期视图
     *
     */
    fun refreshExcludeViews() {
        // Sorting happens in place on the model list. The index that the edit callback gets from
        // indexOf therefore matches the order shown.
        if (menuItem?.multiSaleTime?.excludePeriods == null) {
            return
        }
        // 清理之前添加的视图
        if (mBinding.excludeContainer.childCount > 0) {
            mBinding.excludeContainer.removeAllViews()
        }
        var excludePeriods = menuItem?.multiSaleTime?.excludePeriods ?: mutableListOf()
        // 如果多于1个选项，就需要根据时间进行排序
        if (excludePeriods.size > 1) {
            excludePeriods.sortWith(ExcludePeriodComparator())
        }
        for (item in excludePeriods) {
            // 创建新的 View 添加到容器中
            val tmp = TimeEditItem(context!!)
            tmp.setData(item, true, ItemType.DATE)
            tmp.setOnEidtListener(object : OnEditListener {
                override fun onEdit(item: TimeEditItem) {
                    showPeriodPicker(
                        PeriodType.EXCLUDE,
                        menuItem?.multiSaleTime?.excludePeriods?.indexOf(item.mData as SpecialTime)
                            ?: newItemIndex
                    )
                }
            })
            // Removes the exact entry by reference, then rebuilds the section. Delete is offered
            // only when more than one entry exists.
            tmp.setOnDeleteListener(object : OnDeleteListener {
                override fun onDelete(data: TimeItemData?) {
                    val iterator = menuItem?.multiSaleTime?.excludePeriods?.iterator()
                    while (iterator != null && iterator.hasNext()) {
                        if (iterator.next() === data) {
                            iterator.remove()
                        }
                    }
                    refreshExcludeViews()
                }
            })
            tmp.setMCanDelete(excludePeriods.size > 1)
            mBinding.excludeContainer.addView(tmp)
        }
        if (excludePeriods.size >= maxPeriods) {
            mBinding.addExcludeButton.visibility = View.GONE
        } else {
            mBinding.addExcludeButton.visibility = View.VISIBLE
        }
    }

    /**
     * 刷新特殊可用日期视图
     *
     */
    fun refreshForceEffectViews() {
        // Same rebuild flow as refreshExcludeViews, applied to the force-effective list.
        if (menuItem?.multiSaleTime?.forceEffectPeriods == null) {
            return
        }
        // 清理之前添加的视图
        if (mBinding.forceEffectContainer.childCount > 0) {
            mBinding.forceEffectContainer.removeAllViews()
        }
        val forceEffectPeriods = menuItem?.multiSaleTime?.forceEffectPeriods ?: mutableListOf()
        // 如果多于1个选项，就需要根据时间进行排序
        if (forceEffectPeriods.size > 1) {
            forceEffectPeriods.sortWith(ForceEffectPeriodComparator())
        }
        for (item in forceEffectPeriods) {
            // 创建新的 View 添加到容器中
            val tmp = TimeEditItem(context!!)
            tmp.setData(item, true, ItemType.DATE)
            tmp.setOnEidtListener(object : OnEditListener {
                override fun onEdit(item: TimeEditItem) {
                    showPeriodPicker(
                        PeriodType.FORCE_EFFECTIVE,
                        menuItem?.multiSaleTime?.forceEffectPeriods?.indexOf(item.mData as SpecialTime)
                            ?: newItemIndex
                    )
                }
            })
            tmp.setOnDeleteListener(object : OnDeleteListener {
                override fun onDelete(data: TimeItemData?) {
                    val iterator = menuItem?.multiSaleTime?.forceEffectPeriods?.iterator()
                    while (iterator != null && iterator.hasNext()) {
                        if (iterator.next() === data) {
                            iterator.remove()
                        }
                    }
                    refreshForceEffectViews()
                }
            })
            tmp.setMCanDelete(forceEffectPeriods.size > 1)
            mBinding.forceEffectContainer.addView(tmp)
        }
        if (forceEffectPeriods.size >= maxPeriods) {
            mBinding.addForceEffectButton.visibility = View.GONE
        } else {
            mBinding.addForceEffectButton.visibility = View.VISIBLE
        }
    }

    /**
     * 刷新售卖时段列表视图
     *
     */
    fun refreshTimePeriodViews() {
        // Rows are rebuilt in begin-time order. Deletion is enabled only with two or more periods,
        // and the add button disappears at maxTimePeriods (5).
        if (CollectionUtils2.isEmpty(menuItem?.multiSaleTime?.timePeriods)) {
            return
        }
        val timePeriods = menuItem?.multiSaleTime?.timePeriods!!
        if (timePeriods.size > 1) {
            timePeriods.sortWith(SaleBeginTimeComparator())
        }
        // 清理之前添加到页面的元素
        if (mBinding.timePeriodContainer.childCount > 0) {
            mBinding.timePeriodContainer.removeAllViews()
        }
        // 重新按照现有的时段选项创建新的 TimeEditItem 控件
        for (item in timePeriods) {
            val tmp = TimeEditItem(context!!)
            // The second argument is false when only one period exists, which matches the delete
            // restriction applied below.
            tmp.setData(item, timePeriods.size != 1, ItemType.TIME)
            tmp.setOnEidtListener(object : OnEditListener {
                override fun onEdit(item: TimeEditItem) {
                    val d = item.mData as TimePeriodsItem
                    showTimePeriodEditDialog(d)
                }
            })
            tmp.setOnDeleteListener(object : OnDeleteListener {
                override fun onDelete(data: TimeItemData?) {
                    removeTimePeriod(data)
                    refreshTimePeriodViews()
                }
            })
            tmp.setMCanDelete(timePeriods.size > 1)
            mBinding.timePeriodContainer.addView(tmp)
        }
        if (timePeriods.size >= maxTimePeriods) {
            mBinding.addTimePeriodButton.visibility = View.GONE
        } else {
            mBinding.addTimePeriodButton.visibility = View.VISIBLE
        }
    }

    /**
     * 显示日期范围选择器
     *
     * @param periodType 时段类型
     * @param index 列表选项下标
     */
    protected fun showPeriodPicker(periodType: PeriodType, index: Int) {
        // Shows nothing when the fragment has no activity. The selectable years run from 2019 to
        // the current year plus yearsAhead.
        val act = activity ?: return
        val dialog = DateRangePickerDialog(act)
        dialog.setTitle(dateRangeTitle)
        val currentYear = Calendar.getInstance()[Calendar.YEAR]
        val endYear = currentYear + yearsAhead
        dialog.setRange(DateRange(startYear, endYear, 3))
        if (periodType == PeriodType.TOTAL) {
            showTotalSaleDatePicker(dialog)
        } else if (periodType == PeriodType.EXCLUDE) {
            showExcludePeriodPicker(dialog, index)
        } else if (periodType == PeriodType.FORCE_EFFECTIVE) {
            showForceEffectPicker(dialog, index)
        }
    }

    /**
     * A new entry starts as (now, 0). Its end of zero makes a confirm without a chosen end a
     * silent no-op. Example of a new entry confirmed with start 100 and end 200: the entry is
     * appended, curIndex becomes size-1, and its dates are set to 100 and 200.
     */
    private fun showExcludePeriodPicker(dialog: DateRangePickerDialog, index: Int) {
        // 创建空白售卖日期
        val t = if (index == newItemIndex) {
            SpecialTime(System.currentTimeMillis(), defaultDate)
        } else {
            menuItem?.multiSaleTime?.excludePeriods?.get(index)
        }
        // 设置默认开始日期
        dialog.setSelectedStart(t?.beginDate ?: 0)
        // The checks run in order: unset end, long-term end, then reversed range. Only a valid
        // range touches the list.
        dialog.setOnConfirmListener { start, end ->
            if (end == defaultDate) {
                return@setOnConfirmListener
            }
            // 校验选择的日期
            if (end == longTermValue) {
                showToast("不可用日期不可设置为长期有效")
                return@setOnConfirmListener
            }
            if (start > end) {
                showToast(invalidRangeMessage)
                return@setOnConfirmListener
            }

            // 新增时的
            var curIndex: Int = index
            if (curIndex == newItemIndex) {
                if (menuItem?.multiSaleTime?.excludePeriods == null) {
                    menuItem?.multiSaleTime?.excludePeriods = mutableListOf()
                }
                menuItem?.multiSaleTime?.excludePeriods?.add(t!!)
                curIndex = menuItem?.multiSaleTime?.excludePeriods?.size!! - 1
            }
            // 更新选中条目的日期
            menuItem?.multiSaleTime?.excludePeriods?.get(curIndex)?.beginDate = start
            menuItem?.multiSaleTime?.excludePeriods?.get(curIndex)?.endDate = end
            refreshExcludeViews()
            dialog.dismiss()
        }
        dialog.setSelectedEnd(t?.endDate ?: 0)
        dialog.show()
    }

    /**
     * Unlike the exclude picker, a new entry is built from the confirmed dates themselves. The
     * placeholder is used only to preset the dialog.
     */
    private fun showForceEffectPicker(dialog: DateRangePickerDialog, index: Int) {
        // 创建空白售卖日期
        val t = if (index == newItemIndex) {
            SpecialTime(System.currentTimeMillis(), defaultDate)
        } else {
            menuItem?.multiSaleTime?.forceEffectPeriods?.get(index)
        }
        // 设置默认开始日期
        dialog.setSelectedStart(t?.beginDate ?: 0)
        dialog.setOnConfirmListener { start, end ->
            if (end == defaultDate) {
                return@setOnConfirmListener
            }
            // 校验选择的日期
            if (end == longTermValue) {
                showToast("特殊可用日期不可设置为长期有效")
                return@setOnConfirmListener
            }
            if (start > end) {
                showToast(invalidRangeMessage)
                return@setOnConfirmListener
            }

            // 新增时的
            var curIndex: Int = index
            // The list is created if missing, the new range is appended, and curIndex is pointed
            // at it so the writes below apply to it.
            if (curIndex == newItemIndex) {
                if (menuItem?.multiSaleTime?.forceEffectPeriods == null) {
                    menuItem?.multiSaleTime?.forceEffectPeriods = mutableListOf()
                }
                val item = SpecialTime(start, end)
                menuItem?.multiSaleTime?.forceEffectPeriods?.add(item)
                curIndex = menuItem?.multiSaleTime?.forceEffectPeriods?.size!! - 1
            }
            // 更新选中条目的日期
            menuItem?.multiSaleTime?.forceEffectPeriods?.get(curIndex)?.beginDate = start
            menuItem?.multiSaleTime?.forceEffectPeriods?.get(curIndex)?.endDate = end
            refreshForceEffectViews()
            dialog.dismiss()
        }
        dialog.setSelectedEnd(t?.endDate ?: 0)
        dialog.show()
    }

    private fun showTotalSaleDatePicker(
        dialog: DateRangePickerDialog
    ) { // 显示默认选项
        // An unset begin date opens the dialog on today, while an unset end date is passed through
        // as zero.
        val beginDate: Long = menuItem?.multiSaleTime?.saleBeginDate ?: defaultDate
        dialog.setSelectedStart(
            if (beginDate == defaultDate) System.currentTimeMillis() else beginDate
        )

        // 设置默认结束日期
        val endDate: Long = menuItem?.multiSaleTime?.saleEndDate ?: defaultDate
        dialog.setSelectedEnd(endDate)

        // 设置监听器
        dialog.setOnConfirmListener { startTime, endTime ->
            // 校验选择的日期
            if (startTime > endTime && endTime != longTermValue) {
                showToast(invalidRangeMessage)
                return@setOnConfirmListener
            }

            menuItem?.multiSaleTime?.saleBeginDate = startTime
            menuItem?.multiSaleTime?.saleEndDate = endTime
            // 更新数据绑定
            mBinding.viewModel = viewModel
            dialog.dismiss()
        }
        dialog.setSelectedEnd(menuItem?.multiSaleTime?.saleEndDate ?: 0)
        dialog.show()
    }

    /**
     * Sorts by begin time as text. For zero-padded HH:mm:ss values this matches clock order, e.g.
     * 09:00:00 before 18:30:00. compareValues places null begin times first.
     */
    class SaleBeginTimeComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val v1 = (o1 as TimePeriodsItem).saleBeginTime
            val v2 = (o2 as TimePeriodsItem).saleBeginTime
            return compareValues(v1, v2)
        }
    }

    /**
     * Orders exclude entries by begin date, with null first via compareValues.
     */
    class ExcludePeriodComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val v1 = (o1 as SpecialTime).beginDate
            val v2 = (o2 as SpecialTime).beginDate
            return compareValues(v1, v2)
        }
    }

    /**
     * Orders force-effective entries by begin date, with null first via compareValues.
     */
    class ForceEffectPeriodComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val v1 = (o1 as SpecialTime).beginDate
            val v2 = (o2 as SpecialTime).beginDate
            return compareValues(v1, v2)
        }
    }

    companion object {
        /**
         * The argument key for the item's JSON is read in obtainViewModel and initData.
         * retainPageKey holds the boolean that keeps the page open after confirm.
         */
        val dataKey: String = "data"
        val retainPageKey = "TAG_RETAIN_PAGE"
    }
}
