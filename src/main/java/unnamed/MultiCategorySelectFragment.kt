/*
 * Lets the user pick dish categories across three category-type pages in a ViewPager, and keeps
 * each page's chosen leaf categories in categoryMap, keyed by the type code string. Page adapter
 * callbacks update that map, which in turn rebuilds the popup list of group labels and categories,
 * the selected-count title and the select-all box. Tapping a popup row removes that category
 * everywhere and pushes the reduced id lists back to every page. On confirm the code checks for an
 * empty selection and for the limit, warns about selected ids that appear in the conflict
 * argument, then hands the map to the callback and either finishes or opens the period settings
 * page. That page's saved times become MenuCategoryTO entries, which are merged at the front of
 * originCategoryList and passed on to a second selection page.
 */
package unnamed

import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.Handler
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.mainfeature.dish.model.bean.WeekItemUtils
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuCategoryTO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MultiSaleTime
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuItemTO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel.MultiCategorySelectViewModel
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.baselibrary.utils.ToastUtils
import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.CategoryItemViewBinder
import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.MultiCategorySelectAdapter
import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.StringItemViewBinder
import com.sankuai.ngboss.mainfeature.promotion.view.category.CategorySelectFragment
import me.drakeet.multitype.MultiTypeAdapter

class MultiCategorySelectFragment : BaseStateFragment<MultiCategorySelectViewModel>() {

    private val selectedFlags = arrayOf(false, false, false)
    /**
     * Flat list that backs the popup: for each type that has selections, its label String comes
     * first and then its SimpleCategory entries. refreshPopItems rebuilds it from scratch.
     */
    private val selectedItems: MutableList<Any> = mutableListOf()
    private lateinit var pageAdapter: MultiCategorySelectAdapter
    /**
     * Starts from the TAG_ORIGIN_CATEGORY_LIST argument when that argument is present. Selected or
     * conflicting ids are removed from it, and new entries are prepended, before it goes to the
     * second selection page.
     */
    private var originCategoryList: ArrayList<MenuCategoryTO> = arrayListOf()
    /**
     * Pager page index i is paired with pageKeys[i] whenever the code reads or writes categoryMap.
     */
    private val pageKeys = arrayOf(CategoryType.BASE_CATEGORY.code.toString(), CategoryType.DISPLAY_CATEGORY_A.code.toString(),
            CategoryType.DISPLAY_CATEGORY_B.code.toString())

    //需要选中的item
    private var selectedIds: LongArray? = LongArray(0)
    //有销售时段冲突的分类id
    private var conflictIds: LongArray? = LongArray(0)
    /**
     * The LinkedHashMap keeps the order base, A, B, so both the conflict message and the built
     * MenuCategoryTO list follow that order.
     */
    private val categoryMap: LinkedHashMap<String, List<SimpleCategory>> = LinkedHashMap()

    /**
     * The activity's content FrameLayout. The popup root is added to it and removed from it, so
     * the popup sits outside this fragment's own view.
     */
    private var container: FrameLayout? = null
    private var callBack: SelectCallback? = null
    private var currentPage = 0
    //最多可选的分类数
    private val maxSelectCount = 1000
    private var fromEditPage = false
    //确定后是否进入多时段设置页面
    private var retainPage = false
    //是否展示分类页签
    private var featureEnabled = false
    private lateinit var binding: MultiCategorySelectFragmentBinding
    private lateinit var popBinding: CategorySelectedPopwindowBinding
    private lateinit var popAdapter: MultiTypeAdapter

    /**
     * Seeds all three keys with empty lists, so the empty check and the limit sum work before any
     * page has reported.
     */
    init {
        categoryMap[CategoryType.BASE_CATEGORY.code.toString()] = mutableListOf()
        categoryMap[CategoryType.DISPLAY_CATEGORY_A.code.toString()] = mutableListOf()
        categoryMap[CategoryType.DISPLAY_CATEGORY_B.code.toString()] = mutableListOf()
    }

    /**
     * The popup is attached to the activity's content view, so it must be detached here or it
     * would stay on screen after this page is removed.
     */
    override fun onFragmentRemove() {
        super.onFragmentRemove()
        hidePopup()
    }

    /**
     * initView must run before setupPager, because the adapter takes selectedIds read from the
     * arguments. popBinding is inflated before setupPopup wires its views.
     */
    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = MultiCategorySelectFragmentBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        popBinding = CategorySelectedPopwindowBinding.inflate(inflater, container, false)
        initView()
        setupPager()
        setupPopup()
        setupListeners()
        return binding.root
    }

    override fun obtainViewModel(): MultiCategorySelectViewModel {
        return ViewModelProviders.of(this).get(MultiCategorySelectViewModel::class.java)
    }

    /**
     * 设置监听器
     */
    private fun setupListeners() {
        binding.selectAllCheckBox.setOnClickListener { onSelectAllClicked(it) }

        binding.contentLayout.setOnClickListener { onPopupToggleClicked(it) }

        binding.confirmButton.setOnClickListener { onConfirmClicked(it) }
    }


    /**
     * popWindow的关闭点击事件,把popWindow移除<br>
     */
    private fun onPopCloseClicked(view: View?) {
        hidePopup()
    }

    /**
     * popWindow的弹窗点击事件,弹出和关闭popWindow<br>
     *
     * 如果没选中item,就不会弹出popWindow
     */
    private fun onPopupToggleClicked(view: View?) {
        // Repeated taps that ClickGuard reports as fast are ignored.
        if (ClickGuard.isFastClick()) return
        //没选中item,就不会弹出popWindow
        if (selectedItems.isEmpty()) return

        //popWindow未展示则展示,已展示则移除
        if (popBinding.root.parent == null) {
            showPopup()
        } else {
            hidePopup()
        }
    }

    /**
     * 点击确定事件
     */
    private fun onConfirmClicked(view: View?) {
        //未选择菜品分类的情况下
        if (isSelectionEmpty()) {
            ToastUtils.show("请选择菜品分类")
            return
        }

        // The limit counts all three lists together. For example, 600 + 300 + 101 = 1001 is over
        // 1000 and is rejected.
        if (isOverLimit()) {
            ToastUtils.show("您最多可选择${maxSelectCount}个菜品分类")
            return
        }

        // An empty string means no selected id matched the conflict list, so the result is
        // submitted without asking.
        val conflictCategoryNames = buildConflictMessage()
        if (conflictCategoryNames != "") {
            showConfirmDialog(conflictCategoryNames)
        } else {
            submitResult()
        }
    }

    /**
     * 是否超出数量限制
     */
    private fun isOverLimit() = categoryMap.values.sumBy { it.size } > maxSelectCount

    /**
     * 提交选择结果
     */
    private fun submitResult() {
        callBack?.onSelected(categoryMap)

        // When retainPage is set, the flow continues to period settings after the callback runs;
        // otherwise the page closes.
        if (retainPage) {
            openSelectPage()
        } else {
            finishPage()
        }
    }

    /**
     * 菜品分类是否为空
     */
    private fun isSelectionEmpty() = categoryMap.values.all { it.isEmpty() }

    /**
     * 弹出替换销售时段的确认框
     */
    private fun showConfirmDialog(msg: String) {
        // The left button only dismisses. The right button removes the conflicts and then submits.
        DialogBuilder.newBuilder()
                .setTitle("以下分类已有销售时段，确定要替换成新时段吗？")
                .setMessage(msg)
                .setOnLeftClickListener { dismissDialog(it) }
                .setLeftText("取消")
                .setOnRightClickListener { onConfirmDialogAccepted(it) }
                .setRightText("确定")
                .build(context).show()
    }

    /**
     * 关闭弹框
     */
    private fun dismissDialog(it: Dialog) {
        it.dismiss()
    }

    /**
     * 确认替换后移除原有分类并提交
     */
    private fun onConfirmDialogAccepted(it: Dialog) {
        it.dismiss()
        removeConflicts()
        submitResult()
    }

    /**
     * 构建提示用户冲突的message
     */
    private fun buildConflictMessage(): String {
        // Builds one line per type that has conflicting picks. For example, with conflictIds [5]
        // and base items 5 "Soup" and 6 "Rice", the result is "\n <base name>:Soup". A null id is
        // matched as 0L.
        var ret = ""

        val filterConflict = conflictIds?.toList()
        // When the conflict list is empty, an empty message is returned and no dialog is shown.
        if (ListUtils2.isEmpty(filterConflict)) {
            return ret
        }

        for ((key, value) in categoryMap) {
            if (ListUtils2.isEmpty(value)) continue
            val item = CategoryType.helper.findDisplayName(key.toInt()) + ":"

            var values = ""
            for (category in value) {
                if (filterConflict?.contains(category.id ?: 0L) == true) {
                    values += "${category.name},"
                }
            }

            if (values.length > 0) {
                // Each type line starts with a newline and a space, and the trailing comma left by
                // the loop is trimmed.
                ret += "\n ${(item + values).trimEnd(',')}"
            }
        }
        return ret
    }

    /**
     * 从原始列表中移除已选中的分类
     */
    private fun removeConflicts() {
        // Collects the ids of every selected category, not only the conflicting ones, and drops
        // the matching entries from originCategoryList.
        val removeIds: MutableList<Long> = mutableListOf()
        categoryMap.values.forEach {
            val categoryIds = MenuTimeFormatter.DEFAULT.categoryIdsFromItems(it)
            if (!ListUtils2.isEmpty(categoryIds)) {
                removeIds.addAll(categoryIds)
            }
        }
        originCategoryList.removeAll { removeIds.contains(it.categoryId) }
    }

    /**
     * 从原始列表中移除已选中的分类
     */
    private fun removeSelectedFromOrigin() {
        // Gathers every selected id so that the old entries for those categories can be dropped
        // before the new ones are prepended. This way each category ends up once, at the front.
        val removedIdList = mutableListOf<Long>()
        //将所有选中的分类id取出存起来,后面做判断用
        categoryMap.values.forEach {
            if (!ListUtils2.isEmpty(it)) {
                removedIdList.addAll(MenuTimeFormatter.DEFAULT.categoryIdsFromItems(it))
            }
        }

        //移除被选择的分类
        val iterator = originCategoryList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (removedIdList.contains(item.categoryId)) {
                iterator.remove()
            }
        }
    }

    /**
     * 用设置好的时间段信息,为每个选中的分类构建菜单分类数据
     */
    private fun startSelectCategoryWithCategory(to: TimeMenuItemTO?, weekSelectedList: List<WeekItemUtils.WeekItem>): List<MenuCategoryTO> {
        // All entries share one MultiSaleTime instance. If `to` is null, every time field is null,
        // but dateDisplay is still built from weekSelectedList. For example, two base picks and
        // one A pick give three entries, base first, each carrying its type code as an Int.
        val result: ArrayList<MenuCategoryTO> = arrayListOf()
        val endTime = to?.multiSaleTime?.saleEndDate
        val startTime = to?.multiSaleTime?.saleBeginDate
        val timePeriod = to?.multiSaleTime?.timePeriods
        val dateDisplay = MenuTimeFormatter.DEFAULT.joinDishNames(weekSelectedList)
        val specificDates = to?.multiSaleTime?.excludePeriods
        val forceTimePeriods = to?.multiSaleTime?.forceEffectPeriods
        val multiTime = MultiSaleTime(endTime, startTime, timePeriod, dateDisplay, specificDates, forceTimePeriods)
        categoryMap.forEach { (key, value) -> value.forEach { result.add(MenuCategoryTO(it.id, it.name, null, null, key.toInt(), multiTime)) } }
        return result
    }

    /**
     * Opens the second selection page with the merged list. When that page reports a selection, a
     * pop back to the edit or create page is posted at the front of this Handler's looper queue,
     * so it runs before other pending messages.
     */
    private fun startSelectCategory(result: ArrayList<MenuCategoryTO>) {
        val args = Bundle()
        args.putBoolean("TAG_FROM_EDIT_PAGE", fromEditPage)
        args.putSerializable("TAG_CATEGORY_LIST", result)

        val page = startPage(MultiCategorySelectFragment2::class.java, args) as MultiCategorySelectFragment2
        page.setListener(object : CategorySelectListener {
            override fun onSelected(list: List<MenuCategoryTO>) {
                val handler = Handler()

                handler.postAtFrontOfQueue(Runnable {
                    //回到编辑页面或新建页面
                    val hostActivity = activity as BaseView?
                    val pageID = if (isFromEditPage()) {
                        TimeIntervalMenuModifyFragment::class.java.name
                    } else {
                        TimeIntervalMenuCreateFragment::class.java.name
                    }
                    // Flag 0 pops every entry above the named one and leaves the named page on
                    // top.
                    hostActivity?.hostFragmentManager?.popBackStackImmediate(pageID, 0)
                })
            }
        })
    }

    /**
     * 打开多时段设置界面
     */
    private fun openSelectPage() {
        val args = Bundle()
        // Passes true when the KEY_CONFIG_SELECTED argument was absent, since initView then leaves
        // selectedIds null.
        args.putBoolean(TimeMultiPeriodSettingsFragment.argKeyIsNew(), selectedIds == null)
        val page = startPage(TimeMultiPeriodSettingsFragment::class.java, args) as TimeMultiPeriodSettingsFragment
        // Example: origin [id1, id2] and selected ids 2 and 3 give result [2', 3']. Removing the
        // selected ids leaves [id1], so the final list is [2', 3', id1]. An empty origin is simply
        // replaced by the result.
        page.onSaveListener = { to, weekSelectedList ->
            val result = startSelectCategoryWithCategory(to, weekSelectedList) as ArrayList<MenuCategoryTO>
            if (ListUtils2.isEmpty(originCategoryList)) {
                originCategoryList = result
            } else {
                //移除已选中的旧分类
                removeSelectedFromOrigin()
                //把新添加的放在最前面
                originCategoryList.addAll(0, result)
            }

            startSelectCategory(originCategoryList)
        }
    }

    /**
     * 初始化分类分页
     */
    private fun setupPager() {
        // Needs the fragment to be attached, because fragmentManager is force-unwrapped.
        pageAdapter = MultiCategorySelectAdapter(fragmentManager!!, selectedIds)
        pageAdapter.setOnUpdateListener(object : CategoryUpdateListener {
            override fun onSelectedCategoriesChanged(index: Int, items: List<SimpleCategory>) {
            }

            // Replaces that page's whole list, then rebuilds the popup and re-evaluates the
            // select-all box for the reporting page.
            override fun onLeafCategoriesChanged(index: Int, items: List<SimpleCategory>) {
                //更新列表
                categoryMap[pageKeys[index]] = items
                refreshPopItems()
                //判断是否选择了全部
                updateSelectAllCheck(index)
            }

            override fun onSelectedCountChanged(index: Int, count: Int) {
                // Only the title count is refreshed here; the popup list is left as it is.
                updateSelectedCountPop()
            }

            override fun onSelectAllChanged(index: Int, checked: Boolean) {}
        })

        binding.categoryPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                currentPage = position
                //判断是否选择了全部
                updateSelectAllCheck(position)
            }
        })
        binding.categoryPager.adapter = pageAdapter
        // Lets the pager retain up to three pages on each side of the current one.
        binding.categoryPager.offscreenPageLimit = 3
    }

    /**
     * 根据该页面的选中情况更新全选框
     */
    private fun updateSelectAllCheck(currentPage: Int) {
        // Reset first, so every early return below leaves the box unchecked.
        binding.selectAllCheckBox.isChecked = false

        if (currentPage >= pageKeys.size) return
        if (currentPage >= pageAdapter.count) return

        val currentList = categoryMap[pageKeys[currentPage]]
        val total = currentList?.size ?: 0

        val fragment = pageAdapter.getItem(currentPage) as CategorySelectFragment

        // The box is checked only when this page has selections and its fragment reports
        // select-all as checked.
        if (total > 0 && fragment.isSelectAllChecked) {
            binding.selectAllCheckBox.isChecked = true
        }
    }

    /**
     * 从已选中的分类中移除该分类
     */
    private fun removeConflictingItems(model: SimpleCategory?) {
        // Removes every entry whose id equals the tapped one, across all three types. If model is
        // null, entries with a null id are removed. The popup, every page's selection and the
        // current select-all state are then refreshed.
        for (list in categoryMap.values) {
            // The lists stored in categoryMap must actually be mutable at runtime for this cast
            // and removal to work.
            val iterator = (list as MutableList<SimpleCategory>).iterator()
            while (iterator.hasNext()) {
                val id = iterator.next().id
                if (id == model?.id) {
                    iterator.remove()
                }
            }
        }
        refreshPopItems()
        refreshPageSelections()
        updateSelectAllCheck(currentPage)
    }

    /**
     * 显示popWindow
     */
    private fun showPopup() {
        val root: View = popBinding.root
        val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The popup fills the container apart from a bottom margin of ng_px128, which leaves that
        // bottom strip uncovered.
        params.bottomMargin = ResourceUtils.getDimenPx(DimenRes2.ng_px128)
        container?.addView(root, params)
        // The two arrow images are swapped to show the open state; hidePopup swaps them back.
        binding.imageRight.visibility = View.GONE
        binding.imageLeft.visibility = View.VISIBLE
    }

    /**
     * 隐藏popWindow
     */
    private fun hidePopup() {
        // removeView does nothing if the root is not attached, so hiding an already hidden popup
        // is harmless.
        container?.removeView(popBinding.root)
        binding.imageRight.visibility = View.VISIBLE
        binding.imageLeft.visibility = View.GONE
    }

    /**
     * 初始化popWindow
     */
    private fun setupPopup() {
        // Two row types are registered: String group labels and SimpleCategory rows. Tapping a
        // category row removes it from the selection.
        popAdapter = MultiTypeAdapter()
        popAdapter.register(String::class.java, StringItemViewBinder())
        val vb = CategoryItemViewBinder()
        vb.onItemClickListener = { model: SimpleCategory? -> removeConflictingItems(model) }
        popAdapter.register(SimpleCategory::class.java, vb)

        popBinding.iconView.setOnClickListener { onPopCloseClicked(it) }
        popBinding.contentView.setOnClickListener { onPopDismissClicked(it) }
        // No item animations run when the list is rebuilt with notifyDataSetChanged.
        popBinding.listView.itemAnimator = null
        popBinding.listView.layoutManager = LinearLayoutManager(context)
        popBinding.listView.adapter = popAdapter

        popAdapter.notifyDataSetChanged()
    }

    /**
     * 刷新各分类页面的选中状态<br>
     */
    private fun refreshPageSelections() {
        val count = pageAdapter.count //刷新全部页面的选中状态,不管当前在哪个页面
        for (x in 0 until count) {
            val fragment = pageAdapter.getItem(x)
            if (fragment is CategorySelectFragment) {
                // A page with no entry in the map is refreshed with an empty id list, which clears
                // its selection.
                val items: List<SimpleCategory> = categoryMap[pageKeys[x]] ?: mutableListOf()
                fragment.refreshSelection(toLongIds(items))
            }
        }
    }

    /**
     * 把实体列表转id列表
     */
    private fun toLongIds(items: List<SimpleCategory>) = items.map { it.id?: 0L }

    /**
     * 更新popWindow展示数据<br>
     */
    private fun refreshPopItems() {
        // Example: base has c1 and c2, A is empty and B has c3. The list becomes [base label, c1,
        // c2, B label, c3], and the title shows 已选3个.
        selectedItems.clear()

        // The range is fixed at 0..2, so the break branch below is never reached.
        flag@for (x in 0..2) {
            val category: CategoryType = when {
                x <= 0 -> {
                    CategoryType.BASE_CATEGORY
                }
                x == 1 -> {
                    CategoryType.DISPLAY_CATEGORY_A
                }
                x == 2 -> {
                    CategoryType.DISPLAY_CATEGORY_B
                }
                else -> break@flag
            }
            val items: Collection<SimpleCategory>? = categoryMap[category.code.toString()]
            if (items != null && items.isNotEmpty()) {
                selectedItems.add(category.label)
                selectedItems.addAll(items)
            }
        }

        popAdapter.items = selectedItems
        popAdapter.notifyDataSetChanged()

        // The count is recalculated from the rebuilt list, so the title and the popup always
        // agree.
        updateSelectedCount()
    }

    /**
     * 点击选择所有
     */
    private fun onSelectAllClicked(view: View?) {
        // Uses the checkbox state after the click has toggled it, and applies it to the page
        // currently shown in the pager.
        pageAdapter.setPageChecked(binding.categoryPager.currentItem, binding.selectAllCheckBox.isChecked)
    }

    /**
     * 点击弹窗内容区域,关闭popWindow
     */
    private fun onPopDismissClicked(view: View?) {
        hidePopup()
    }

    /**
     * 更新选择的数量
     */
    private fun updateSelectedCount() {
        // Only SimpleCategory entries are counted, so group labels don't add to the number. For
        // example, one label and two categories show "已选2个".
        val size = popAdapter.items.count { it is SimpleCategory }
        binding.titleText.text = "已选${size}个"
    }

    /**
     * 按popWindow的条目数更新选择的数量
     */
    private fun updateSelectedCountPop() {
        // Counts the same way as updateSelectedCount, but without rebuilding the popup list.
        binding.titleText.text = "已选${popAdapter.items.count { it is SimpleCategory }}个"
    }

    /**
     * 初始化页面参数和视图
     */
    private fun initView() {
        setTitle(ResourceUtils.getString(StringRes3.ng_dish_select_category))
        // The container is looked up once, on the first view creation, and reused afterwards.
        if (container == null) {
            container = activity?.findViewById(android.R.id.content) as FrameLayout?
        }

        // getLongArray returns null when the key is absent. A null here changes the argKeyIsNew
        // value passed in openSelectPage.
        selectedIds = arguments?.getLongArray("KEY_CONFIG_SELECTED")
        conflictIds = arguments?.getLongArray("TAG_CONFLICT_LIST")
        fromEditPage = arguments?.getBoolean("TAG_FROM_EDIT_PAGE") ?: false
        val serializable = arguments?.getSerializable("TAG_ORIGIN_CATEGORY_LIST")
        if (serializable != null) {
            originCategoryList = serializable as ArrayList<MenuCategoryTO>
        }
        // Both the argument default and the elvis fall back to false, so a missing argument means
        // the page finishes on submit.
        retainPage = arguments?.getBoolean("TAG_RETAIN_PAGE", false)?: false
        // Within this class, the flag only switches the tab layout's visibility.
        featureEnabled = NgBoxUtils.booleanOrDefault(OtherPriceManager.INSTANCE.isDistinctCategoryEnabled(), false)
        //按开关控制分类页签是否展示
        binding.categoryTabLayout.visibility = if (featureEnabled) View.VISIBLE else View.GONE
    }

    companion object {

    }

    /**
     * 是否是从编辑界面进入的
     */
    fun isFromEditPage() = fromEditPage

    /**
     * 设置回调
     */
    fun setCallBack(callBack: SelectCallback) {
        // submitResult skips the callback while none is set, but it still navigates onward.
        this.callBack = callBack
    }
}
