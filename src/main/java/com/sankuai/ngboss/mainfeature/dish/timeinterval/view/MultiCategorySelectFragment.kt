/*
 * Lets the user pick dish categories on three pager pages (base, display A and display B) and
 * keeps each page's picks in categoryMap, keyed by the type's display code. Pages report their
 * changes through OnCategoryPageListener. Each report rebuilds a grouped list shown in a popup,
 * which is laid over the activity's content view, and refreshes the count text and the select-all
 * box. On confirm, the selection must be non-empty and within the limit. Picks that clash with
 * existing sale times are confirmed in a dialog first. The map then goes to the callback, and the
 * page either closes or continues through time-period settings and a category group list before
 * popping back to the host create or modify page.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.Handler
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.CategoryTypeEnum
import com.sankuai.ngboss.mainfeature.dish.model.bean.week.SaleWeekItem
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuCategoryTO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MultiSaleTime
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuItemTO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel.MultiCategorySelectViewModel
import com.sankuai.ngboss.mainfeature.dish.view.timeinterval.TimeIntervalMenuCreateFragment
import com.sankuai.ngboss.mainfeature.dish.view.timeinterval.TimeIntervalMenuModifyFragment
import com.sankuai.ngboss.mainfeature.promotion.view.category.CategorySelectFragment
import unnamed.AppConfig
import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.CategoryItemBinder
import com.sankuai.ngboss.mainfeature.dish.update.lib.CategorySelectCallback
import unnamed.ClickGuard
import unnamed.DialogBuilder
import unnamed.FragmentMultiCategorySelectBinding
import unnamed.HostActivity
import unnamed.LayoutSelectedCategoryPopBinding
import com.sankuai.ngboss.baselibrary.utils.ListUtils
import me.drakeet.multitype.MultiTypeAdapter
import unnamed.OnCategoryGroupListener
import unnamed.OnCategoryPageListener
import unnamed.PreferenceUtils
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import unnamed.SaleTimeUtils
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category.SimpleCategoryVO
import unnamed.StringItemBinder
import com.sankuai.ngboss.baselibrary.utils.ToastUtils
/**
 * 多分类选择页面
 */
class MultiCategorySelectFragment : BaseStateFragment<MultiCategorySelectViewModel>() {

    /**
     * Set in onInitBusinessView; popBinding is inflated without a parent and is only attached
     * while the popup is shown.
     */
    private lateinit var binding: FragmentMultiCategorySelectBinding
    private lateinit var popBinding: LayoutSelectedCategoryPopBinding
    private lateinit var pageAdapter: MultiCategorySelectAdapter
    private var callBack: CategorySelectCallback? = null
    /**
     * Read from TAG_RETAIN_PAGE; submitSelection uses it to choose between continuing to time
     * settings and closing the page.
     */
    private var retainPage = false

    // 从修改页入口进入
    private var fromEditPage = false

    // 当前选中的页面索引
    private var currentPage: Int = 0

    private val selectedFlags = arrayOf(false, false, false)
    /**
     * Loaded from a preference and used only to show or hide tipView.
     */
    private var featureEnabled: Boolean = false
    /**
     * The activity's content FrameLayout; showPopup adds the popup root here and hidePopup removes
     * it.
     */
    private var container: FrameLayout? = null

    // 分类数据：基本分类 + A/B 展示分类
    private val categoryKeys = arrayOf(
        CategoryTypeEnum.BASE_CATEGORY.displayCode.toString(),
        CategoryTypeEnum.DISPLAY_CATEGORY_A.displayCode.toString(),
        CategoryTypeEnum.DISPLAY_CATEGORY_B.displayCode.toString(),
    )
    /**
     * Insertion order is base, A, B, matching categoryKeys, so pager index i maps to
     * categoryKeys[i]. Page reports replace a whole value, and the popup delete handler casts
     * values to MutableList and edits them in place.
     */
    private val categoryMap = linkedMapOf<String, List<SimpleCategoryVO>>()

    // 传入的已选分类 ID
    private var selectedIds: LongArray? = LongArray(0)

    // 时间冲突的分类 ID
    private var conflictIds: LongArray? = LongArray(0)

    // 原始分类列表
    private var originCategories: MutableList<MenuCategoryTO> = mutableListOf()
    /**
     * Created in initPopView; the count text is derived from its items.
     */
    private lateinit var popAdapter: MultiTypeAdapter

    /**
     * Each non-empty type contributes its title string followed by its categories; only the
     * SimpleCategoryVO entries are counted as selections.
     */
    private val popItems = mutableListOf<Any>() // 顶部列表项（String 或 SimpleCategoryVO）

    /**
     * Limit on the total across all three types: 1000 passes and 1001 is rejected.
     */
    private val maxSelectCount = 1000

    /**
     * Seeds all three keys so every forEach over the map visits base, A and B in that order, even
     * before any page reports.
     */
    init {
        categoryMap[CategoryTypeEnum.BASE_CATEGORY.displayCode.toString()] = mutableListOf()
        categoryMap[CategoryTypeEnum.DISPLAY_CATEGORY_A.displayCode.toString()] = mutableListOf()
        categoryMap[CategoryTypeEnum.DISPLAY_CATEGORY_B.displayCode.toString()] = mutableListOf()
    }

    /** 构建与已有时段冲突的已选分类摘要，供提示使用。 */
    private fun buildSelectionSummary(): String {
        // An empty result means there is nothing to warn about; a null or empty conflictIds skips
        // the scan entirely.
        var message = ""
        val conflicts = conflictIds?.toList()
        if (!ListUtils.isEmpty(conflicts)) {
            categoryMap.forEach { (key, categories) ->
                if (ListUtils.isEmpty(categories)) return@forEach
                val title = CategoryTypeEnum.getTitleByDisplayCode(
                    key.toInt()
                ) + ":"
                var names = ""
                categories.forEach {
                    // A null category id is compared as 0L.
                    val inConflict = (conflicts?.contains(it.id ?: 0L) == true)
                    if (inConflict) names += "${it.name},"
                }
                if (names.isNotEmpty()) {
                    // Example: conflicts [5] and base holding {5,"Hot"} and {6,"Cold"} give "\n "
                    // plus the base title, ":", "Hot", with the trailing comma trimmed.
                    message += "\n ${"$title${names}".trimEnd(',')}"
                }
            }
        }
        return message
    }

    /** 回传选择结果，并进入时段设置或关闭页面。 */
    private fun submitSelection() {
        // Passes the fragment's own map instance, not a snapshot.
        callBack?.onSelected(categoryMap)
        if (retainPage) {
            openTimeSettings()
        } else {
            finishPage()
        }
    }

    /**
     * Null ids become 0L so the list can be handed to refreshSelection.
     */
    private fun List<SimpleCategoryVO>.toLongIds(): List<Long> =
        map { it.id ?: 0L }

    /**
     * Builds one MultiSaleTime, taking weeks from list and the other fields from to (all null when
     * to is null). That same instance is shared by every created entry, with one MenuCategoryTO
     * per selected category of each type.
     */
    private fun buildMenuCategories(
        to: TimeMenuItemTO?,
        list: List<SaleWeekItem>
    ): MutableList<MenuCategoryTO> {
        val result = mutableListOf<MenuCategoryTO>()
        val multiSaleTime = MultiSaleTime(
            to?.multiSaleTime?.saleEndDate,
            to?.multiSaleTime?.saleBeginDate,
            to?.multiSaleTime?.timePeriods,
            SaleTimeUtils.formatSaleWeeks(list),
            to?.multiSaleTime?.excludePeriods,
            to?.multiSaleTime?.forceEffectPeriods,
        )
        // The map key is converted back to an Int and stored as the entry's category type.
        categoryMap.forEach { (key, categories) ->
            categories.forEach {
                result.add(
                    MenuCategoryTO(
                        it.id,
                        it.name,
                        null,
                        null,
                        key.toInt(),
                        multiSaleTime
                    )
                )
            }
        }
        return result
    }

    /**
     * Detaches the popup so it does not stay on the activity's content view after this fragment is
     * removed.
     */
    override fun onFragmentRemove() {
        super.onFragmentRemove()
        hidePopup()
    }

    override fun onInitBusinessView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = FragmentMultiCategorySelectBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        popBinding = LayoutSelectedCategoryPopBinding.inflate(inflater, container, false)
        // initView must run first because it reads selectedIds, which initPager passes to the page
        // adapter.
        initView()
        initPager()
        initPopView()
        initListeners()
        return binding.root
    }

    /** 初始化标题、容器与开关状态。 */
    private fun initView() {
        setTitle(ResourceUtils.getString(R.string.ng_dish_select_category))
        if (container == null) {
            activity?.let {
                container = it.findViewById(android.R.id.content) as FrameLayout?
            }
        }
        // A missing argument leaves selectedIds null, which openTimeSettings reports as a new
        // configuration.
        selectedIds = arguments?.getLongArray("KEY_CONFIG_SELECTED")
        conflictIds = arguments?.getLongArray("TAG_CONFLICT_LIST")
        fromEditPage = arguments?.getBoolean("TAG_FROM_EDIT_PAGE") ?: false
        val origin = arguments?.getSerializable("TAG_ORIGIN_CATEGORY_LIST")
        if (origin != null) {
            // Expects the serialized value to be an ArrayList of MenuCategoryTO.
            originCategories = origin as ArrayList<MenuCategoryTO>
        }
        retainPage = arguments?.getBoolean("TAG_RETAIN_PAGE", false) ?: false
        featureEnabled =
            PreferenceUtils.getBoolean(AppConfig.getSwitchKey(), false)
        binding.tipView.visibility = if (!featureEnabled) View.GONE else View.VISIBLE
    }


    private fun initListeners() {
        // Select-all applies only to the page currently shown by the pager.
        binding.selectAllCheck.setOnClickListener {
            val current = binding.viewPager.currentItem
            pageAdapter.setPageChecked(current, binding.selectAllCheck.isChecked)
        }
        binding.selectedLayout.setOnClickListener {
            // Fast repeat clicks are ignored, and nothing opens when there are no items. Whether
            // the popup root has a parent decides between showing and hiding it.
            if (!ClickGuard.isFastClick()) {
                if (popItems.isEmpty()) return@setOnClickListener
                if (popBinding.root.parent == null) {
                    showPopup()
                } else {
                    hidePopup()
                }
            }
        }
        binding.confirmButton.setOnClickListener {
            // 校验数量
            if (allCategoriesEmpty()) {
                ToastUtils.show("请选择菜品分类")
                return@setOnClickListener
            }
            if (exceedsMaxSelect()) {
                ToastUtils.show("您最多可选择${maxSelectCount}个菜品分类")
                return@setOnClickListener
            }
            val message = buildSelectionSummary()
            // With conflicts, submission waits for the dialog; accepting it first strips the
            // selected categories from originCategories.
            if (message != "") {
                showReplaceConfirm(message)
            } else {
                submitSelection()
            }
        }
    }

    private fun initPager() {
        // Throws if the fragment has no fragment manager when the views are built.
        pageAdapter = MultiCategorySelectAdapter(fragmentManager!!, selectedIds)
        pageAdapter.setOnUpdateListener(object : OnCategoryPageListener {
            override fun onSelectedChanged(index: Int, categories: List<SimpleCategoryVO>) {
                // Replaces that type's list with the page's list, then rebuilds the popup items
                // and the select-all state.
                categoryMap[categoryKeys[index]] = categories
                refreshPopList()
                updateSelectAllState(index)
            }

            override fun onSelectedUpdated(index: Int, categories: List<SimpleCategoryVO>) {
            }

            override fun onSelectAllChanged(index: Int, isAll: Boolean) {
            }

            override fun onCountChanged(index: Int, count: Int) {
                // Count text is recomputed from popAdapter, so it reflects the last
                // refreshPopList.
                updateCountText()
            }

        })
        binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPage = position
                updateSelectAllState(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.viewPager.adapter = pageAdapter
        // With three pages, a limit of 3 keeps every page's fragment alive while swiping.
        binding.viewPager.offscreenPageLimit = 3
    }

    /** 初始化顶部弹窗列表。 */
    private fun initPopView() {
        popAdapter = MultiTypeAdapter().apply {
            register(String::class.java, StringItemBinder())
            register(SimpleCategoryVO::class.java, CategoryItemBinder().apply {
                // Removes the deleted id from every type's list and then pushes the change back to
                // the pages. refreshCategoryPages must run after the lists are edited, or the
                // pages would re-show the removed item.
                setOnDeleteListener { deleted ->
                    for (categories in categoryMap.values) {
                        val iterator = (categories as MutableList<SimpleCategoryVO>).iterator()
                        while (iterator.hasNext()) {
                            if (iterator.next().id == deleted?.id) {
                                iterator.remove()
                            }
                        }
                    }
                    refreshPopList()
                    refreshCategoryPages()
                    updateSelectAllState(currentPage)
                }
            })
        }
        popBinding.closeView.setOnClickListener { hidePopup() }
        popBinding.maskView.setOnClickListener { hidePopup() }
        // No item animator, so full notifyDataSetChanged rebuilds happen without animation.
        popBinding.recyclerView.itemAnimator = null
        popBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        popBinding.recyclerView.adapter = popAdapter
        popAdapter.notifyDataSetChanged()
    }

    /** 判断三个分类是否都未选择。 */
    private fun allCategoriesEmpty(): Boolean =
        categoryMap.values.all { it.isEmpty() }

    /** 判断总选择数量是否超出上限。 */
    private fun exceedsMaxSelect(): Boolean {
        // Sums the sizes of all three type lists.
        var count = 0
        categoryMap.forEach { (_, categories) -> count += categories.size }
        return count > maxSelectCount
    }

    /** 同步子页选中状态。 */
    private fun refreshCategoryPages() {
        // Sends each page its current ids; items that are not CategorySelectFragment are skipped.
        for (i in 0 until pageAdapter.count) {
            val fragment = pageAdapter.getItem(i) as? CategorySelectFragment ?: continue
            val list = categoryMap[categoryKeys[i]] ?: mutableListOf()
            fragment.refreshSelection(list.toLongIds())
        }
    }

    /** 更新页内全选状态。 */
    private fun updateSelectAllState(index: Int) {
        // Unchecked first, so out-of-range indexes and empty pages always leave the box clear.
        binding.selectAllCheck.isChecked = false // 重置后再判定
        if (index >= categoryKeys.size) return
        if (index >= pageAdapter.count) return
        val total = categoryMap[categoryKeys[index]]?.size ?: 0
        // Unlike refreshCategoryPages, this is a hard cast and throws if the page is another type.
        val fragment = pageAdapter.getItem(index) as CategorySelectFragment
        // Checked only when the page has at least one selection and the page fragment itself
        // reports select-all.
        if (total > 0 && fragment.isSelectAllChecked()) {
            binding.selectAllCheck.isChecked = true
        }
    }

    /** 更新顶部已选数量文案。 */
    private fun updateSelectedCount() {
        // Title strings are excluded, so base {x} plus A {y,z} shows 3, not 5.
        val count = popAdapter.items.count { it is SimpleCategoryVO }
        binding.selectedCountText.text = "已选${count}个"
    }

    /** 按弹窗列表中的分类项数量更新已选数量文案。 */
    private fun updateCountText() {
        binding.selectedCountText.text = "已选${popAdapter.items.count { it is SimpleCategoryVO }}个"
    }

    /** 刷新弹窗列表项。 */
    private fun refreshPopList() {
        // Rebuilt from scratch in base, A, B order; for example, an empty base and A = [x, y] give
        // [A title, x, y].
        popItems.clear()
        val base = categoryMap[CategoryTypeEnum.BASE_CATEGORY.displayCode.toString()]
        if (!base.isNullOrEmpty()) {
            popItems.add(CategoryTypeEnum.BASE_CATEGORY.title)
            popItems.addAll(base)
        }
        val a = categoryMap[CategoryTypeEnum.DISPLAY_CATEGORY_A.displayCode.toString()]
        if (!a.isNullOrEmpty()) {
            popItems.add(CategoryTypeEnum.DISPLAY_CATEGORY_A.title)
            popItems.addAll(a)
        }
        val b = categoryMap[CategoryTypeEnum.DISPLAY_CATEGORY_B.displayCode.toString()]
        if (!b.isNullOrEmpty()) {
            popItems.add(CategoryTypeEnum.DISPLAY_CATEGORY_B.title)
            popItems.addAll(b)
        }
        popAdapter.setItems(popItems)
        popAdapter.notifyDataSetChanged()
        updateSelectedCount()
    }

    /** 移除原始分类中与当前所选重复的分类。 */
    private fun removeConflictingItems() {
        // Collects every selected id and then walks originCategories backwards, so removeAt never
        // shifts an index that is still to be visited.
        val used = mutableListOf<Long>()
        categoryMap.forEach { (_, categories) ->
            if (!ListUtils.isEmpty(categories)) {
                used.addAll(SaleTimeUtils.getCategoryIds(categories))
            }
        }
        for (i in originCategories.indices.reversed()) {
            if (used.contains(originCategories[i].categoryId)) {
                originCategories.removeAt(i)
            }
        }
    }

    /** 从原始分类列表中移除当前所选分类。 */
    private fun applySelection() {
        // Same effect as removeConflictingItems, done with removeAll; it runs from the dialog
        // before submitSelection.
        val used = mutableListOf<Long>()
        categoryMap.forEach { (_, categories) ->
            val ids = SaleTimeUtils.getCategoryIds(categories)
            if (!ListUtils.isEmpty(ids)) {
                used.addAll(ids)
            }
        }
        originCategories.removeAll {
            isCategoryInList(used, it)
        }
    }

    /** 弹出替换确认对话框。 */
    private fun showReplaceConfirm(message: String) {
        // Cancel only dismisses; confirm removes the clashing entries from originCategories and
        // then submits.
        DialogBuilder.newBuilder().setTitle("以下分类已有销售时段，确定要替换成新时段吗？")
            .setMessage(message).setNegativeListener { c ->
                c.dismiss()
            }.setNegativeText("取消").setPositiveListener { c ->
                c.dismiss()
                applySelection()
                submitSelection()
            }.setPositiveText("确定")
            .build(context).show()
    }

    /** 显示顶部弹窗列表。 */
    private fun showPopup() {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Bottom margin leaves the bottom bar area uncovered by the popup.
        params.bottomMargin =
            ResourceUtils.getDimensionPixelSize(R.dimen.ng_px128) // 减去底部view
        // A null container means the popup is never shown.
        container?.addView(popBinding.root, params)
        binding.expandArrow.visibility = View.GONE
        binding.collapseArrow.visibility = View.VISIBLE
    }

    /**
     * 隐藏顶部弹窗列表。
     */
    private fun hidePopup() {
        // Also called from onFragmentRemove and the mask, so it may run when the popup is not
        // attached.
        container?.removeView(popBinding.root)
        binding.expandArrow.visibility = View.VISIBLE
        binding.collapseArrow.visibility = View.GONE
    }


    fun setCallBack(callBack: CategorySelectCallback) {
        this.callBack = callBack
    }

    override fun obtainViewModel(): MultiCategorySelectViewModel {
        return ViewModelProviders.of(this).get(MultiCategorySelectViewModel::class.java)
    }

    /** 打开时间段设置页。 */
    private fun openTimeSettings() {
        // startPage returns the started fragment, which is cast so its confirm listener can be
        // set.
        startPage(
            TimeMultiPeriodSettings::class.java,
            Bundle().apply {
                // true when no selected-ids argument was passed.
                putBoolean(TimeMultiPeriodSettings.getKeyIsNewConfig(), selectedIds == null)
            }
        ).let {
            val timeSettings = it as TimeMultiPeriodSettings
            timeSettings.setConfirmListener { to, list ->
                val menuCategories = buildMenuCategories(to, list)
                // An empty original list is replaced outright. Otherwise the existing entries for
                // the selected ids are dropped and the new entries are inserted at the front.
                if (ListUtils.isEmpty(originCategories)) {
                    originCategories = menuCategories
                } else {
                    removeConflictingItems()
                    originCategories.addAll(0, menuCategories)
                }
                // Both possible lists are ArrayList-backed: the one from arguments or the
                // mutableListOf result.
                openCategoryGroupList(originCategories as ArrayList<MenuCategoryTO>)
            }
        }
    }

    private fun openCategoryGroupList(list: ArrayList<MenuCategoryTO>) {
        startPage(
            MenuCategoryGroupListFragment::class.java, Bundle().apply {
                putBoolean("TAG_FROM_EDIT_PAGE", fromEditPage)
                putSerializable("TAG_CATEGORY_LIST", list)
            }
        ).let {
            val groupList = it as MenuCategoryGroupListFragment
            groupList.setListener(object : OnCategoryGroupListener {
                override fun onConfirm(list: List<MenuCategoryTO>) {
                    // Posting defers the back-stack pop until the current listener returns, and
                    // places it ahead of other queued messages on this thread's looper.
                    Handler().postAtFrontOfQueue {
                        popToHostFragment()
                    }
                }
            })
        }
    }

    private fun popToHostFragment() {
        (activity as HostActivity?).let {
            // The host page to return to depends on the TAG_FROM_EDIT_PAGE argument.
            val tag = if (isFromEditPage()) {
                TimeIntervalMenuModifyFragment::class.java.name
            } else {
                TimeIntervalMenuCreateFragment::class.java.name
            }
            it?.hostFragmentManager?.let { manager ->
                manager.popBackStackImmediate(
                    tag,
                    0
                )
            }
        }
    }

    /**
     * Matches on categoryId only.
     */
    private fun isCategoryInList(list: List<Long>, it: MenuCategoryTO): Boolean =
        list.contains(it.categoryId)

    fun isFromEditPage() = fromEditPage

    companion object
}
