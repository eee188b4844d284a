/*
 * Specializes the shared dish selection screen with a fragment-scoped BaseDishSelectViewModelV2, a
 * search icon in the title bar, and a confirm button that passes the selected dishes to a
 * caller-supplied DishSelectCallback. The listener must be set through setSelectionListener before
 * the user confirms, or the tap has no effect.
 */
package com.sankuai.ngboss.mainfeature.dish

import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.mainfeature.dish.dishselect.BaseDishSelectFragment
import com.sankuai.ngboss.mainfeature.dish.dishselect.BaseDishSelectViewModelV2
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect.DishSelectCallback

class DishSelectFragment : BaseDishSelectFragment() {
    // 用于缓存已创建的视图
    private val viewCache = mutableMapOf<Int, View>()
    override fun obtainViewModel(): BaseViewModel = createViewModel()

    override fun addSearchIcon() {
        val searchImage = ImageView(context)
        val searchImageParam = LinearLayout(context)
        titleBar.addView(searchImageParam)
        // titleBar must be a RelativeLayout for this cast to succeed, since the wrapper takes its
        // layout params from that parent.
        val relativeLayoutParam = searchImageParam.layoutParams as RelativeLayout.LayoutParams
        relativeLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        relativeLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL)
        relativeLayoutParam.rightMargin = resources.getDimensionPixelSize(R.dimen.ng_px30)

        searchImageParam.addView(searchImage)
        searchImage.setImageResource(R.drawable.ng_dish_search)
        // This cast holds because the image was added to a LinearLayout wrapper.
        val lp = searchImage.layoutParams as LinearLayout.LayoutParams
        lp.width = resources.getDimensionPixelSize(R.dimen.ng_px48)
        lp.height = resources.getDimensionPixelSize(R.dimen.ng_px48)
        searchImage.setOnClickListener {
            // Search opens only after the dish list has loaded; taps before then are ignored.
            if ((viewModel as BaseDishSelectViewModelV2).dishItemsLiveData.value != null) {
                goSearch()
            }
        }
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The base setup runs first, and the confirm listener is attached after it.
        super.onInitBusinessView(inflater, container)
        // 设置选中商品监听
        mCommonBinding.confirmButton.setOnClickListener { v -> confirmSelection(v) }
        return mCommonBinding.root
    }

    protected fun createViewModel(): BaseDishSelectViewModelV2 {
        // ViewModelProviders.of(this) scopes the model to this fragment, so the same instance
        // survives configuration changes.
        return ViewModelProviders.of(this).get(BaseDishSelectViewModelV2::class.java)
    }

    // 确认选择，回调选中的商品数据
    fun confirmSelection(view: View?) {
        // With no listener set, confirming does nothing.
        if (selectionListener != null) {
            selectionListener!!.onDishSelected(selectionModel().getSelectedDishes())
        }
    }

    private var selectionListener: DishSelectCallback? = null

    /**
     * 设置选择监听
     */
    fun setSelectionListener(listener: DishSelectCallback?) {
        selectionListener = listener
    }

    /**
     * 清理视图缓存
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 在视图销毁时清理缓存
        clearViewCache()
    }
}
