/*
 * Shows one time-interval menu's details and lets the user switch its status. onInitBusinessView
 * reads menuId from the arguments, wires observers on TimeIntervalMenuModifyViewModel and sets up
 * the list, and onFragmentAdd then asks the view model to load the detail. When menuDetailLiveData
 * emits, the menuCategory flag picks the display. In category mode the categories are grouped into
 * the adapter. Otherwise the dish items go back through setDishItems to dishListLiveData, whose
 * observer builds the price groups. The isEditing flag is shared between the switch listeners and
 * textLiveData, so that only a user's tap sends a status update.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.databinding.FragmentMenuDetailBinding
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations
import com.sankuai.ngboss.mainfeature.dish.otherprice.OtherPriceHelper
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.PublishItemDetailVO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMultiPriceVO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category.MenuCategoryGroup
import com.sankuai.ngboss.mainfeature.dish.viewmodel.TimeIntervalMenuModifyViewModel
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 时段菜单详情
 */
class MenuDetailFragment : BaseStateFragment() {
    private lateinit var mBinding: FragmentMenuDetailBinding

    /**
     * Stays null only when the fragment has no arguments. Bundle.getLong returns 0 when the
     * "menuId" key is absent, so that case still loads with id 0.
     */
    private var menuId: Long? = null

    /**
     * True from a user tap on the switch until textLiveData next emits. While it is false, check
     * changes are not sent to the server.
     */
    private var isEditing = false

    private lateinit var mAdapter: MultiTypeAdapter

    /**
     * 是否分类模式，即使用分类显示，不使用单点显示
     */
    private var isCategoryMode = false

    companion object {

    }

    override fun obtainViewModel(): BaseViewModel {
        return createViewModel()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentMenuDetailBinding.inflate(layoutInflater, container, false)
        menuId = arguments?.getLong("menuId")
        setTitle("菜单详情")
        setupListeners()

        setupRecyclerViews()
        return mBinding.root
    }

    private fun setupListeners() {
        // The flag is set before toggle() so that the check change caused by the tap counts as a
        // user edit.
        mBinding.stateSwitch.setOnClickListener {
            isEditing = true
            mBinding.stateSwitch.toggle()
        }
        // Checked maps to status 0 and unchecked to 1, and menuId may still be null here.
        mBinding.stateSwitch.setOnCheckChangedListener { buttonView, isChecked ->
            if (isEditing) {
                (getViewModel() as TimeIntervalMenuModifyViewModel).updateMenuStatus(menuId, if (isChecked) 0 else 1)
            }
        }
        (getViewModel() as TimeIntervalMenuModifyViewModel).textLiveData.observe(this) {
            // Any emission clears the flag, so later check changes not caused by a tap are ignored
            // again.
            isEditing = false
        }
        (getViewModel() as TimeIntervalMenuModifyViewModel).menuDetailLiveData.observe(this) {
            mBinding.detail = it
            if (it != null) {
                // A null detail leaves the previous mode in place, and the branch below then
                // passes null categories or an empty dish list.
                isCategoryMode = it.menuCategory
            }
            // For example, menuCategory = true stores menu.categories and regroups them, while
            // false sends the items down the dish path, whose observer then fills the list.
            if (isCategoryMode) {
                (getViewModel() as TimeIntervalMenuModifyViewModel).categoryListLiveData.value = it?.menu?.categories
                updateCategoryAdapter()
            } else {
                (getViewModel() as TimeIntervalMenuModifyViewModel).setDishItems(it?.items ?: arrayListOf())
            }
            updateTitleText()
        }
        (getViewModel() as TimeIntervalMenuModifyViewModel).dishListLiveData.observe(this) {
            // In category mode the adapter already holds the grouped categories, so dish updates
            // must not overwrite them.
            if (isCategoryMode) {
                return@observe
            }
            // Each dish is converted into a TimeMultiPriceVO price model before it is grouped for
            // display.
            val data = arrayListOf<TimeMultiPriceVO>()
            it?.forEach { item ->
                data.add(OtherPriceHelper.buildDishPriceModel(item))
            }
            updateDishItems(data)
        }
    }

    private fun setupRecyclerViews() {
        mBinding.recyclerView.itemAnimator = null
        if (context != null) mBinding.recyclerView.layoutManager =
            NoScrollLineLayoutManager(context!!, false)
        mBinding.recyclerView.addItemDecoration(
            ItemOffsetDecorations.createFixedBottomDecoration(
                ResourceUtils.dimen(R.dimen.ng_px20)
            )
        )
        // Exactly two item types are registered, PublishItemDetailVO and MenuCategoryGroup, so
        // every list given to setItems must contain only these classes.
        mAdapter = MultiTypeAdapter().also {
            it.register(PublishItemDetailVO::class.java, GoodsGroupItemViewBinder())
            it.register(MenuCategoryGroup::class.java, CategoryHeaderBinder())
        }

        mBinding.recyclerView.adapter = mAdapter
    }

    private fun updateDishItems(data: List<TimeMultiPriceVO>) {
        // The dish price models are grouped by time interval, with null passed as the second
        // argument.
        mAdapter.setItems(OtherPriceHelper.buildTimeIntervalGroups(data, null))
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Loading starts only when a menu id was read, so without arguments the page stays empty.
     */
    override fun onFragmentAdd() {
        menuId?.let {
            (getViewModel() as TimeIntervalMenuModifyViewModel).loadMenuDetail(it)
        }
    }

    protected fun createViewModel(): TimeIntervalMenuModifyViewModel {
        val model = ViewModelProviders.of(this).get(TimeIntervalMenuModifyViewModel::class.java)
        return model
    }

    private fun updateCategoryAdapter() {
        // Regroups the stored category list and caches the result in categoryItems before it
        // becomes the adapter data.
        if (isCategoryMode) {
            (getViewModel() as TimeIntervalMenuModifyViewModel).categoryItems =
                (getViewModel() as TimeIntervalMenuModifyViewModel).groupByCategory(
                    (getViewModel() as TimeIntervalMenuModifyViewModel).categoryListLiveData.value
                )
            mAdapter.setItems((getViewModel() as TimeIntervalMenuModifyViewModel).categoryItems)
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun updateTitleText() {
        // The count comes from the category list in category mode and from the dish list
        // otherwise. For example, three categories produce "菜单内菜品分类(3个）".
        val title = if (isCategoryMode) {
            "菜单内菜品分类(${(getViewModel() as TimeIntervalMenuModifyViewModel).categoryListLiveData.value?.size}个）"
        } else {
            "菜单内菜品(${(getViewModel() as TimeIntervalMenuModifyViewModel).dishListLiveData.value?.size}个)"
        }
        mBinding.titleText.text = title
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
