/*
 * Shows the chosen menu categories grouped by shared sale time, and lets each group be re-picked,
 * deleted or given new sale weekdays. categoryList is the working list: it is seeded from the
 * TAG_CATEGORY_LIST argument, changed by callbacks from the pages this fragment starts, and
 * regrouped into displayItems by refreshAdapter after every change. The picker is always sent the
 * ids used by other groups as conflicts. The action button hands the final list to the listener
 * and posts it on EventBus2.
 */
package unnamed

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.arch.lifecycle.ViewModelProviders
import com.sankuai.ng.commonutils.GsonUtils
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.mainfeature.dish.model.bean.WeekItemUtils
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuCategoryTO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuItemTO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel.MultiCategorySelectViewModel
import java.util.ArrayList
import java.util.LinkedHashMap
import me.drakeet.multitype.MultiTypeAdapter

class MultiCategorySelectFragment2 : BaseStateFragment<MultiCategorySelectViewModel>() {

    private lateinit var binding: MenuCategoryFragmentBinding
    private lateinit var adapter: MultiTypeAdapter
    /**
     * The flat list the screen edits; displayItems is derived from it, so every change here must
     * be followed by refreshAdapter to show on screen.
     */
    private var categoryList: MutableList<MenuCategoryTO> = mutableListOf()
    private var displayItems: MutableList<MenuCategoryGroup> = mutableListOf()
    private var retainPage: Boolean = false
    private var fromEditPage: Boolean = false
    private var listener: CategorySelectListener? = null

    private fun bindClickListeners() {
        binding.titleView.setOnClickListener { v: View -> openCategoryPicker(v) }
        binding.actionButton.setOnClickListener { v: View -> confirmSelection(v) }
    }

    /**
     * Opens the picker with the whole current list and no group excluded from the conflict ids;
     * unlike onStarted, no result callback is attached to the started page.
     */
    private fun openCategoryPicker(v: View) {
        val args = Bundle().apply {
            putBoolean("TAG_FROM_EDIT_PAGE", fromEditPage)
            // The cast needs categoryList to be an ArrayList, which holds because mutableListOf
            // creates one on the JVM and the list is only cleared and refilled, never replaced.
            putSerializable("TAG_ORIGIN_CATEGORY_LIST", categoryList as ArrayList<MenuCategoryTO>)
            putBoolean("TAG_RETAIN_PAGE", true)

            putLongArray(
                "TAG_CONFLICT_LIST",
                CollectionUtils5.toLongArray(filterOutCategoryIds(null))
            )

        }
        startPage(
            MultiCategorySelectFragment::class.java,
            args
        )
    }

    private fun confirmSelection(v: View) {
        listener?.onSelected(categoryList)
        // The posted object is the same mutable list this fragment keeps editing, not a copy.
        EventBus2.getDefault().post(categoryList)
    }

    private fun applyEditedCategories(
        groupItem: MenuCategoryGroup,
        selectedMap: LinkedHashMap<String, List<SimpleCategory>>?
    ) {
        // The sale time is read from the group's first category before removal, so the new entries
        // inherit the group's time.
        val multiSaleTime = groupItem.groupList?.get(0)?.multiSaleTime
        removeCategoriesOf(groupItem.groupList)
        // Removing both the group's old categories and any category picked into it prevents
        // duplicates. Example: group {A,B} with time T and result {"2":[B,C]}: A and B are
        // removed, C is removed from wherever it was, then B and C are added with sortNum 2 and
        // time T.
        removeMatchingCategories(selectedMap)
        val additions = ArrayList<MenuCategoryTO>()
        if (selectedMap != null) {
            for ((key, value) in selectedMap) {
                for (cat in value) {
                    // Map keys must be decimal integer strings; a key such as "x" throws
                    // NumberFormatException.
                    val sortNum: Int = key.toInt()
                    additions.add(
                        MenuCategoryTO(
                            cat.id,
                            cat.name,
                            null,
                            null,
                            sortNum,
                            multiSaleTime
                        )
                    )
                }
            }
        }
        // New entries go in front of all remaining categories.
        categoryList.addAll(0, additions)
        refreshAdapter()
    }

    private fun applySaleWeek(
        groupItem: MenuCategoryGroup,
        savedItem: TimeMenuItemTO?,
        weekDays: List<WeekItemUtils.WeekItem?>?
    ) {
        // The weekdays are written into savedItem's multiSaleTime, and that one object is then
        // assigned to every category of the group, so they share it; a null savedItem sets their
        // sale time to null.
        val time = savedItem?.multiSaleTime
        time?.saleWeek = MenuTimeFormatter.DEFAULT.joinDishNames(weekDays)

        val ids: List<Long?> =
            MenuTimeFormatter.DEFAULT.menuCategoryIds(groupItem.groupList)
        for (category in categoryList) {
            if (CollectionUtils5.contains(ids, category.categoryId)) {
                category.multiSaleTime = savedItem?.multiSaleTime
            }
        }
        refreshAdapter()
    }

    private fun refreshAdapter() {
        // Replaces displayItems with a new list built from categoryList, so the adapter always
        // shows the current grouping.
        displayItems = CollectionUtils5.toMutableList(
            MenuTimeFormatter.DEFAULT.buildTimeRules(categoryList)
        )
        adapter.setItems(displayItems)
        adapter.notifyDataSetChanged()
    }

    private fun removeCategoriesOf(targetList: List<MenuCategoryTO?>?) {
        val ids = MenuTimeFormatter.DEFAULT.menuCategoryIds(targetList)
        CollectionUtils5.removeIf(categoryList) { cat: MenuCategoryTO ->
            ids.contains(cat.categoryId)
        }
    }

    // Removes every category that appears in any of the selected groups
    private fun removeMatchingCategories(selectedMap: LinkedHashMap<String, List<SimpleCategory>>?) {
        // Ids from all selected groups are gathered first; groups with no ids are skipped.
        val ids = ArrayList<Long?>()
        if (selectedMap != null) {
            for (subs in selectedMap.values) {
                val childIds = MenuTimeFormatter.DEFAULT.categoryIdsFromItems(subs)
                if (!CollectionUtils6.isCollectionEmpty(childIds)) {
                    ids.addAll(childIds)
                }
            }
        }
        if (selectedMap != null) {
            for (subs in selectedMap.values) {
                CollectionUtils5.removeIf(categoryList) { cat: MenuCategoryTO ->
                    ids.contains(
                        cat.categoryId
                    )
                }
            }
        }
    }

    private fun initView() {
        setTitle(ResourceUtils.getString(StringRes3.ng_dish_time_interval_menu_title))
        // Without TAG_CATEGORY_LIST the list stays empty; missing arguments leave both flags
        // false.
        val saved = arguments?.getSerializable("TAG_CATEGORY_LIST")
        if (saved != null) {
            categoryList.clear()
            categoryList.addAll(saved as ArrayList<MenuCategoryTO>)
        }
        retainPage = arguments?.getBoolean("TAG_RETAIN_PAGE", false) ?: false
        fromEditPage = arguments?.getBoolean("TAG_FROM_EDIT_PAGE", false) ?: false
    }

    // Ids of all current categories except those of the given group
    private fun filterOutCategoryIds(currentGroupCategories: List<MenuCategoryTO?>?): List<Long?> {
        // Example: current ids [1,2,3] and group [2] give [1,3]; repeated ids outside the group
        // are kept.
        val allIds = MenuTimeFormatter.DEFAULT.menuCategoryIds(categoryList)
        val toRemoveIds = MenuTimeFormatter.DEFAULT.menuCategoryIds(currentGroupCategories)
        val result = ArrayList<Long?>()
        for (id in allIds) {
            if (!toRemoveIds.contains(id)) {
                result.add(id)
            }
        }
        return result
    }

    private fun setupRecyclerView() {
        adapter = MultiTypeAdapter()
        val delegate = CategoryTagAdapter()
        // The delegate's callbacks drive the editing: onStarted re-picks a group, onChanged
        // deletes it and onFinished edits its sale period.
        delegate.setListener(object : LifecycleListener {
            override fun onStarted(item: MenuCategoryGroup) {
                val args = Bundle().apply {
                    // The group's own ids are preselected while the ids of every other group are
                    // passed as conflicts, so one category cannot be picked into two groups.
                    putLongArray(
                        "KEY_CONFIG_SELECTED",
                        CollectionUtils5.toLongArray(
                            MenuTimeFormatter.DEFAULT.menuCategoryIds(
                                item.groupList
                            )
                        )
                    )

                    putLongArray(
                        "TAG_CONFLICT_LIST",
                        CollectionUtils5.toLongArray(
                            filterOutCategoryIds(item.groupList)
                        )
                    )

                }
                val page = startPage(
                    MultiCategorySelectFragment::class.java,
                    args
                ) as MultiCategorySelectFragment
                // The callback keeps the clicked group object, whose groupList is used later to
                // find the categories to replace.
                page.setCallBack(
                    object : SelectCallback {
                        override fun onSelected(selectedMap: LinkedHashMap<String, List<SimpleCategory>>?) {
                            applyEditedCategories(item, selectedMap)
                        }
                    }
                )
            }

            override fun onChanged(delItem: MenuCategoryGroup) {
                val ids = MenuTimeFormatter.DEFAULT.menuCategoryIds(delItem.groupList)
                // Removing through the iterator avoids the ConcurrentModificationException that
                // removing inside a for-each loop would raise.
                val it = categoryList.iterator()
                while (it.hasNext()) {
                    val cat = it.next()
                    if (ids.contains(cat.categoryId)) {
                        it.remove()
                    }
                }
                refreshAdapter()
            }

            override fun onFinished(item: MenuCategoryGroup) {
                val args = Bundle()
                val saved = TimeMenuItemTO()
                // The period screen is seeded with a fresh TimeMenuItemTO holding the group's
                // first sale time, passed as JSON.
                saved.multiSaleTime = item.groupList?.get(0)?.multiSaleTime
                args.putString(TimeMultiPeriodSettingsFragment.ARG_DATA, GsonUtils.toJson(saved))
                val page = startPage(
                    TimeMultiPeriodSettingsFragment::class.java,
                    args
                )
                page.onSaveListener = { savedItem, weekDays ->
                    applySaleWeek(
                        item,
                        savedItem,
                        weekDays
                    )
                }
                // Preselected weekdays are looked up from the saleWeek string of that seeded sale
                // time.
                page.selectedWeekDays =
                    CollectionUtils5.toMutableList(
                        MenuTimeFormatter.DEFAULT.findDishesByNames(saved.multiSaleTime?.saleWeek)
                    )
            }
        })
        // The delegate must be registered before items of MenuCategoryGroup are set, or the
        // adapter has no binder for them.
        adapter.register(MenuCategoryGroup::class.java, delegate)

        displayItems = CollectionUtils5.toMutableList(
            MenuTimeFormatter.DEFAULT.buildTimeRules(categoryList)
        )
        adapter.setItems(displayItems)
        // Disabling the item animator removes change animations on the list.
        binding.categoryList.setItemAnimator(null)
        binding.categoryList.setLayoutManager(LinearLayoutManager(context))
        binding.categoryList.setAdapter(adapter)
        adapter.notifyDataSetChanged()
    }

    override fun obtainViewModel(): MultiCategorySelectViewModel {
        return ViewModelProviders.of(this)
            .get(MultiCategorySelectViewModel::class.java)
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = MenuCategoryFragmentBinding.inflate(inflater, container, false)
        binding.setHandler(this)
        // Order matters: initView fills categoryList before setupRecyclerView groups it, and both
        // need binding inflated first.
        initView()
        setupRecyclerView()
        bindClickListeners()
        return binding.getRoot()
    }

    /**
     * Without a listener, confirming only posts the list on EventBus2.
     */
    fun setListener(listener: CategorySelectListener) {
        this.listener = listener
    }

    companion object
}
