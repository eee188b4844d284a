/*
 * Dish picking screen built on BaseDishSelectFragment. It sets up a select adapter with a binder
 * and a header decoration, and it marks ids from the query as selected unless the query is in
 * filter mode. A click hands the base class's selectedDishes to a DishSelectCallback. Callers
 * register that callback either as a Kotlin function, which gets wrapped, or as a
 * DishSelectCallback directly; the last one registered replaces the one before it.
 */
package com.sankuai.ngboss.mainfeature.dish.dishselect

import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base.DishMenuAdapter
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect.DishMenuSelectBinder
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect.DishSelectAdapter
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect.DishSelectCallback
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect.DishSelectHeaderDecor
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO
import com.sankuai.ngboss.mainfeature.dish.viewmodel.DishMenuSelectViewModel

class DishSelectFragment : BaseDishSelectFragment() {
    private var dishSelectedListener: DishSelectCallback? = null

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        super.onInitBusinessView(inflater, container)
        // Every click routed through bindClickListener reports the current selection, whichever
        // view was clicked, because handleClick ignores its argument.
        bindClickListener({ v -> handleClick(v) })
        return mCommonBinding.root
    }

    /**
     * ViewModelProviders scopes the BaseDishSelectViewModelV2 to this fragment, so repeated calls
     * in its lifetime return the same instance.
     */
    override fun obtainViewModel(): BaseViewModel = createViewModel()

    protected fun createViewModel(): BaseDishSelectViewModelV2 =
        ViewModelProviders.of(this).get(BaseDishSelectViewModelV2::class.java)

    override fun createAdapter(): DishMenuAdapter {
        // A new adapter is built on each call and stored in the adapter field before the binder
        // and decoration are created against it.
        adapter = DishSelectAdapter(
            viewModel as DishMenuSelectViewModel?, sourceType, goodsType,
            filterMode, includeFlags
        )
        val binder =
            DishMenuSelectBinder(adapter, query)
        binder.setSelectionListener(selectionListener)
        val dishSelectHeaderDecor =
            DishSelectHeaderDecor(adapter)
        dishSelectHeaderDecor.setHeaderEnabled(true)
        // The binder reports selection changes to selectionListener, and the header decoration is
        // registered with it with headers turned on.
        adapter.registerBinders(binder, dishSelectHeaderDecor)
        // 已选中的数据
        if (query.filterType !== FilterType.FILTER) {
            // Preselected ids come from query.ids only when filterType is not the FILTER constant,
            // which is checked by reference.
            adapter.selectedIds = query.ids
        }
        return adapter
    }

    private fun handleClick(v: View?) {
        // Does nothing until a listener has been set.
        dishSelectedListener?.onDishSelected(selectedDishes)
    }

    fun setDishSelectedCallback(callback: ((List<DishItemVO>) -> Unit)?) {
        // Wraps the function, so a null callback still installs a listener that discards the
        // results.
        dishSelectedListener = DishSelectCallback { dishItemVOS ->
            callback?.invoke(dishItemVOS)
        }
    }


    fun setDishSelectedListener(onDishSelectedListener: DishSelectCallback) {
        dishSelectedListener = onDishSelectedListener
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
