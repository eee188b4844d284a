/*
 * A dish picker screen built on the shared dish-select base fragment: it adds a search icon to the
 * title bar and, when the confirm button is tapped, passes the adapter's selected dishes to a
 * callback that the host registers. The host must call setDishSelectListener before confirm has
 * any effect, because with no listener the tap does nothing. The search icon opens the search page
 * only after the view model's dish data holds a value.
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
import com.sankuai.ngboss.mainfeature.dish.dishselect.BaseDishSelectFragmentV2
import com.sankuai.ngboss.mainfeature.dish.dishselect.BaseDishSelectViewModelV2
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect.DishSelectCallback

class DishMenuSelectFragmentV2 : BaseDishSelectFragmentV2<BaseDishSelectViewModelV2>() {
    /**
     * Stays null until setDishSelectListener is called, and the safe call in notifyDishSelected
     * then turns confirm into a no-op.
     */
    private var dishSelectListener: DishSelectCallback? = null

    fun notifyDishSelected(v: View?) {
        dishSelectListener?.onDishSelected(dishMenuAdapter.selectedDishes)
    }

    override fun addTitleBarActions() {
        val frameLayout = LinearLayout(context)
        titleBar.addView(frameLayout)
        // The cast expects the params that titleBar assigned in addView to be RelativeLayout ones.
        // The rules then pin the container to the right edge, vertically centred.
        val params = frameLayout.layoutParams as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        params.rightMargin = resources.getDimensionPixelSize(R.dimen.ng_px30)

        // 添加搜索按钮
        val searchTv = ImageView(context)
        searchTv.setImageResource(R.drawable.ng_dish_search); // 设置图片
        frameLayout.addView(searchTv)
        // These params come from frameLayout, a LinearLayout, so this cast matches. Width and
        // height get the same value, so the icon is square.
        val searchTvParams = searchTv.layoutParams as LinearLayout.LayoutParams
        val iconSize = resources.getDimensionPixelSize(R.dimen.ng_px48)
        searchTvParams.height = iconSize
        searchTvParams.width = iconSize
        searchTv.setOnClickListener {
            // Taps are ignored while dishData is still null, so the search page never opens before
            // data has loaded.
            if (viewModel.dishData.value != null) {
                openSearchPage()
            }
        }
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        super.onInitBusinessView(inflater, container)
        commonBinding.confirmButton.setOnClickListener {
            notifyDishSelected(it)
        }
        return commonBinding.root
    }

    /**
     * The view model is scoped to this fragment, so each instance gets its own.
     */
    override fun obtainViewModel(): BaseDishSelectViewModelV2 {
        return ViewModelProviders.of(this).get(BaseDishSelectViewModelV2::class.java)
    }

    fun setDishSelectListener(dishSelectListener: DishSelectCallback?) {
        this.dishSelectListener = dishSelectListener
    }
}
