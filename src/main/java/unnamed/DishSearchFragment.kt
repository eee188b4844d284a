/*
 * Shows a dish selection screen with a filter icon on the title bar and passes the chosen dishes
 * to a callback. The icon opens the selected list only once the view model holds dish items. The
 * next button sends getSelectedDishes to the popup set through setPopup, and nothing is sent while
 * the popup is null.
 */
package unnamed

import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.sankuai.ngboss.R
import com.sankuai.ngboss.mainfeature.dish.dishselect.AbstractDishSelectFragment
import com.sankuai.ngboss.mainfeature.dish.dishselect.BaseDishSelectViewModelV2

class DishSearchFragment : AbstractDishSelectFragment<BaseDishSelectViewModelV2>() {

    private var popup: DishParamsCallback? = null

    override fun setupTitleBarActions() {
        // 添加搜索按钮
        val container =LinearLayout(context)
        titleBar.addView(container)
        // The cast holds only when titleBar is a RelativeLayout, because addView without params
        // gives the child its parent's default layout params.
        val layoutParams = container.layoutParams as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        layoutParams.rightMargin = resources.getDimensionPixelSize(R.dimen.ng_px30)

        val filter = ImageView(context)
        filter.setImageResource(R.drawable.ng_dish_search)
        container.addView(filter)
        // The same rule applies here: the image gets LinearLayout params because its parent is the
        // LinearLayout container.
        val filterLayoutParam = filter.layoutParams as LinearLayout.LayoutParams
        filterLayoutParam.width = resources.getDimensionPixelSize(R.dimen.ng_px48)
        filterLayoutParam.height = resources.getDimensionPixelSize(R.dimen.ng_px48)
        filter.setOnClickListener {
            // Ignores the click until dish items have loaded, so the list never opens on null
            // data.
            if (viewModel.dishItems.value != null) {
                openSkuSelectedList()
            }
        }
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        super.onInitBusinessView(inflater, container)

        setNextClickListener(View.OnClickListener { onFilterClick(it) })

        return mCommonBinding.root
    }

    fun onFilterClick(view: View?) {
        popup?.onDishSelected(getSelectedDishes())
    }

    override fun obtainViewModel(): BaseDishSelectViewModelV2 {
        // The view model is scoped to this fragment, so it lives as long as the fragment does.
        return ViewModelProviders.of(this).get(BaseDishSelectViewModelV2::class.java)
    }

    fun setPopup(popup: DishParamsCallback?) {
        this.popup = popup
    }
}
