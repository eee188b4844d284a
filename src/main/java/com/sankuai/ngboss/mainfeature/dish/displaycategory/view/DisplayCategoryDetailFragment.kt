/*
 * Shows the detail of one display category and lets the user delete it. The category id and a
 * delete flag come from the fragment arguments. The view model loads the detail when the fragment
 * is added, and again when the notice button is tapped. The fragment observes the view model's
 * detail LiveData and flattens it into a single list for a MultiTypeAdapter: a category header
 * first, then the category's SimpleSpuInfo rows. Deleting goes through a confirm dialog, and the
 * second argument passed to removeCategory depends on canRelDish. The binding must be inflated
 * before setupRecyclerView and observeCategory run.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.dialog.ConfirmDialog2
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.databinding.DisplayCategoryDetailBinding
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.SimpleSpuInfo
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DisplayCategoryDetailViewModel
import me.drakeet.multitype.MultiTypeAdapter

class DisplayCategoryDetailFragment : BaseStateFragment() {

    companion object {
        /**
         * These are argument keys. KEY_ID is read as a Long, and KEY_CAN_DELETE is read as a
         * Boolean that defaults to false.
         */
        const val KEY_ID = "key_id"
        const val KEY_CAN_DELETE = "key_can_delete"
    }

    private lateinit var mBinding: DisplayCategoryDetailBinding

    /**
     * This stays 0 when there are no arguments, and loadDetail is then called with 0.
     */
    private var categoryId = 0L

    /**
     * Item binders are registered once in setupRecyclerView. Every non-null detail emission
     * replaces the adapter's items.
     */
    private val adapter = MultiTypeAdapter()

    /**
     * The casts to DisplayCategoryDetailViewModel throughout this class depend on this returning
     * that type.
     */
    override fun obtainViewModel(): BaseViewModel {
        return this.createViewModel()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
         // Setting the lifecycle owner lets LiveData used in the layout's binding expressions
         // update the views.
         mBinding = DisplayCategoryDetailBinding.inflate(inflater, container, false).apply {
            setLifecycleOwner(this@DisplayCategoryDetailFragment)
        }

        // The notice listener below reads categoryId when it is clicked, not when it is set, so it
        // uses whatever id was loaded here.
        loadArguments()

        setTitle("查看分类")
        setNoticeButtonListener { (viewModel as DisplayCategoryDetailViewModel).loadDetail(categoryId) }

        setupRecyclerView()

        observeCategory()

        return mBinding.root
    }

    /**
     * The right-hand delete action is added only when KEY_CAN_DELETE is true. With no arguments at
     * all, nothing is set.
     */
    fun loadArguments() {
        arguments?.let {
            categoryId = it.getLong(KEY_ID)
            if (it.getBoolean(KEY_CAN_DELETE, false)) {
                setRightText("删除")
                setRightClickListener {
                    showDeleteDialog()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // MultiTypeAdapter picks a binder by the item's class, so the category header and the spu
        // rows each get their own layout.
        adapter.register(DisplayCategoryDetailTO.DisplayCategory::class.java, CategoryHeaderViewBinder())
        adapter.register(SimpleSpuInfo::class.java, SpuViewBinder())

        mBinding.recyclerView.run {
            // The name is qualified because inside run, a bare adapter would resolve to the
            // RecyclerView's own adapter property.
            adapter = this@DisplayCategoryDetailFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun observeCategory() {
        (viewModel as DisplayCategoryDetailViewModel).detail.observe(this, Observer {
            // A null emission is ignored, so the previously shown list stays on screen.
            if (it != null) {
                // For a category with 3 spus the list holds 4 items, with the header at position
                // 0. If category is null, the spus start at position 0.
                val list = arrayListOf<Any>()
                it.category?.let { categoryInfo -> list.add(categoryInfo) }
                it.spus?.let { spus -> list.addAll(spus) }

                adapter.items = list
                // The whole list is redrawn with no diffing.
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun showDeleteDialog() {
        // This reads the current LiveData value. If the detail has not loaded yet, or it has no
        // category or categoryId, tapping delete does nothing.
        val detail = (viewModel as DisplayCategoryDetailViewModel).detail.value?.category
        if (detail != null) {
            val deleteId = detail.categoryId
            if (deleteId != null) {
                // When canRelDish is true, the first message is shown and removeCategory is called
                // with 0. Otherwise the second message is shown and removeCategory is called with
                // 1.
                if (detail.canRelDish()) {
                    ConfirmDialog2.builder()
                        .message(getResources().getString(R.string.ng_dish_category_confirmed_delete))
                        .cancelText(getResources().getString(R.string.ng_cancel))
                        .confirmText(getResources().getString(R.string.ng_confirm))
                        .onConfirm {
                            // The dialog is dismissed before the remove request is sent.
                            it?.dismiss()
                            (viewModel as DisplayCategoryDetailViewModel).removeCategory(deleteId, 0)
                        }
                        .create(getContext()).show()
                } else {
                    ConfirmDialog2.builder()
                            .message(getResources().getString(R.string.ng_dish_category_confirmed_delete_second_lever))
                        .cancelText(getString(R.string.ng_cancel))
                        .confirmText(getString(R.string.ng_confirm))
                        .onConfirm {
                            it?.dismiss()
                            (viewModel as DisplayCategoryDetailViewModel).removeCategory(deleteId, 1)
                        }
                        .create(getActivity()).show()
                }
            }
        }
    }

    /**
     * This is the first load of the detail, using the categoryId read in loadArguments.
     */
    override fun onFragmentAdd() {
        (viewModel as DisplayCategoryDetailViewModel).loadDetail(categoryId)
    }

    /**
     * ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
     * configuration changes.
     */
    protected fun createViewModel(): DisplayCategoryDetailViewModel = ViewModelProviders.of(this).get(DisplayCategoryDetailViewModel::class.java)
}
