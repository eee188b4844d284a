/*
 * Lets the user pick statistic tags and hands the picks back to whoever opened the page. When the
 * fragment is added, it asks UpdateTagViewModel to load tags of the statistic type. The observer
 * then fills a MultiSelectModel and re-adds the remembered selectedTags. Confirm passes the
 * model's selected items to confirmListener and closes the page. An empty list shows the empty
 * state, whose button opens the tag-creation page. Before that page opens, the current picks are
 * copied into selectedTags so the next list delivery can re-apply them.
 */
package com.sankuai.ngboss.mainfeature.dish.update.lib

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2
import com.sankuai.ngboss.databinding.FragmentDishTagSelectBinding
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UpdateTagViewModel
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DataSourceType
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DishSalesTagType
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.ShopScope
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTagTO
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.TagEditFragment
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager
import com.sankuai.ngboss.ui.select.MultiSelectModel

/**
 * 统计标签选择页面
 */
class DishTagSelectFragment : BaseStateFragment() {
    /**
     * Set in onInitBusinessView and read with !! afterwards, so initViews and every listener
     * assume the view has been created.
     */
    private var binding: FragmentDishTagSelectBinding? = null

    /**
     * Created in initViews, so it stays null until the view exists; confirm and openAddTagPage
     * reach it with safe calls.
     */
    private var tagSelectAdapter: MultiSelectModel<DishTagTO>? = null
    /**
     * May stay null, in which case confirm only closes the page.
     */
    private var confirmListener: CategorySelectCallback<List<DishTagTO>>? = null
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Remembered picks, filled only through setSelectedTags, both by callers and by
     * openAddTagPage.
     */
    private val selectedTags = mutableListOf<DishTagTO>()

    /**
     * The base class gets its view model here; every cast to UpdateTagViewModel in this class
     * relies on this returning that type.
     */
    override fun obtainViewModel(): BaseViewModel? {
        return createViewModel()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentDishTagSelectBinding.inflate(inflater, container, false)
        binding!!.setLifecycleOwner(this)
        initViews()
        return binding!!.root
    }

    override fun onFragmentAdd() {
        (viewModel as UpdateTagViewModel).loadTags(DishSalesTagType.STATISTIC_TAG.code)
    }

    override fun onFragmentRemove() {
    }

    private fun initViews() {
        setTitle("选择统计标签")
        // In the empty state the button creates a tag; in any other state it retries the load.
        setNoticeButtonListener { view ->
            // 4: empty state
            if (status == 4) {
                openAddTagPage()
            } else {
                (viewModel as UpdateTagViewModel).loadTags(DishSalesTagType.STATISTIC_TAG.code)
            }
        }
        // The remembered tags are added when the model is built, so setSelectedTags must be called
        // before the view is created for them to apply on first show.
        tagSelectAdapter = MultiSelectModel<DishTagTO>().apply {
            addAllItems(selectedTags)
        }
        binding!!.tags.setSelectState(tagSelectAdapter!!)
        // Hands over the model's selected items and closes the page whether or not a listener is
        // set.
        binding!!.confirm.setOnClickListener { view ->
            confirmListener?.onConfirm(tagSelectAdapter?.selectedItems)
            finishPage()
        }
        binding!!.addTag.setOnClickListener { view ->
            openAddTagPage()
        }
        (viewModel as UpdateTagViewModel).tags.observe(this) { list ->
            if (CollectionUtils2.isEmpty(list)) {
                showStatus(4)
            } else {
                tagSelectAdapter!!.setItems(list)
                // The remembered tags are added after the new items are set, then the tag view is
                // refreshed to show both.
                tagSelectAdapter!!.addAllItems(selectedTags)
                binding!!.tags.refresh()
            }
        }
    }

    override fun getNoticeText(): String {
        return "暂未设置统计标签"
    }

    override fun getNoticeButtonText(): String {
        return "添加统计标签"
    }

    private fun openAddTagPage() {
        // Without the permission nothing happens: no page opens and the current picks are not
        // saved.
        if (!PermissionManager.getInstance().hasPermission(10087)) {
            return
        }
        // Fixed arguments for adding a user-created statistic tag at POI scope that is not linked
        // to a dish.
        val args = Bundle().apply {
            putString("title", "添加统计标签")
            putBoolean("right", false)
            putInt("orgType", ShopScope.POI.code)
            putInt("systemDefault", DataSourceType.USER_CREATE.code)
            putBoolean("link_dish", false)
            putString("action", "add")
            putInt("tag_type", DishSalesTagType.STATISTIC_TAG.code)
        }
        startPage(TagEditFragment::class.java, args)
        // Copies the current picks after starting the page, or an empty list if the model does not
        // exist yet, so the observer can re-add them on the next delivery.
        setSelectedTags(tagSelectAdapter?.selectedItems?.toMutableList() ?: ArrayList())
    }

    /**
     * ViewModelProviders.of(this) scopes the model to this fragment, so repeated calls return the
     * same instance.
     */
    protected fun createViewModel(): UpdateTagViewModel {
        return ViewModelProviders.of(this)
            .get(UpdateTagViewModel::class.java)
    }

    fun setConfirmListener(listener: CategorySelectCallback<List<DishTagTO>>) {
        confirmListener = listener
    }

    /**
     * Replaces rather than merges, copying the elements so later changes to the caller's list do
     * not reach this one.
     */
    fun setSelectedTags(selectedTagList: List<DishTagTO>) {
        selectedTags.clear()
        selectedTags.addAll(selectedTagList)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Clears the cache once the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
