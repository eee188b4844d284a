/*
 * Screen listing dish display categories for one category group, built on
 * BaseCategoryManageFragment's hooks. Adding the fragment runs loadCategories, which asks the view
 * model for the categories and for the first page of dishes with no display category.
 * observeViewModel then shows or hides a footer with that count. The overridden callbacks pack the
 * group code, a category id or a list into a Bundle and open another page with startPage; adding a
 * category and sorting sub-categories happen only when their feature switch is on. A null
 * displayCategoryCode falls back to 201 for loading and the no-display page, and to 0 for the
 * manage and sort pages.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.NoDisplayRequestTo
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryManageViewModel
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchPermission
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.DisplayCategoryType
import com.sankuai.ngboss.mainfeature.dish.displaycategory.view.DisplayCategoryCreateFragment
import com.sankuai.ngboss.mainfeature.dish.displaycategory.view.DisplayCategoryDishSelectFragment

class DisplayCategoryFragment : BaseCategoryManageFragment() {

    override fun openAddCategory() {
        // Nothing opens when the switch is off or displayCategoryCode is null.
        if (FeatureSwitch.getInstance().isEnabled(10010)) {
            displayCategoryCode?.let {
                val bundle = Bundle()
                bundle.putLong("_categoryGroupCode", it.toLong())
                startPage(
                    DisplayCategoryCreateFragment::class.java, bundle
                )
            }
        }
    }

    override fun initData() {
        setTitle(
            DisplayCategoryType.getTitleByDisplayCode(displayCategoryCode)
        )
        binding?.let {
            it.cancelButton.setVisibility(View.GONE)
            it.confirmButton.setVisibility(View.GONE)
            it.subtitleView.setVisibility(View.VISIBLE)
            it.titleView.setVisibility(View.VISIBLE)
            it.footerLayout.setVisibility(View.VISIBLE)

            // setCompoundDrawables uses the drawable's existing bounds, so they are set first to
            // its minimum size.
            val rankDrawable = ResourceUtils.getDrawable(R.drawable.ng_category_rank)
            rankDrawable.setBounds(0, 0, rankDrawable.minimumWidth, rankDrawable.minimumHeight)
            it.titleView.setCompoundDrawables(null, rankDrawable, null, null)

            val relatedDrawable = ResourceUtils.getDrawable(R.drawable.ng_category_relate_icon)
            relatedDrawable.setBounds(0, 0, relatedDrawable.minimumWidth, relatedDrawable.minimumHeight)
            it.subtitleView.setCompoundDrawables(null, relatedDrawable, null, null)

            // The footer opens the page of dishes lacking a display category.
            it.footerLayout.setOnClickListener {
                openNoDisplayCategory()
            }
        }
    }

    override fun onFragmentAdd() {
        super.onFragmentAdd()
        loadCategories()
    }

    override fun loadCategories() {
        val categoryGroupCode = NgBoxUtils.intOrDefault(displayCategoryCode, 201)
        // A missing, zero or negative selectedCode is cleared, so the view model receives null
        // instead.
        if (NgBoxUtils.intOrDefault(selectedCode, 0) <= 0) {
            selectedCode = null
        }
        viewModel.loadCategoriesByType(categoryGroupCode, selectedCode)
        val queryNoDisplayCategoryRequest = NoDisplayRequestTo()
        queryNoDisplayCategoryRequest.categoryGroupCode = categoryGroupCode
        // Only the first page of 20 is requested here; the footer count comes from this query
        // through totalCount.
        queryNoDisplayCategoryRequest.pageNo = 1
        queryNoDisplayCategoryRequest.pageSize = 20
        viewModel.queryNoDisplayCategories(queryNoDisplayCategoryRequest)
    }

    @SuppressLint("SetTextI18n")
    override fun observeViewModel() {
        // The view model is cast to DishCategoryManageViewModel to reach totalCount, and a null
        // count is read as 0.
        super.observeViewModel()
        (viewModel as DishCategoryManageViewModel).totalCount.observe(this) { count ->
            val totalCount = NgBoxUtils.intOrDefault(count, 0)
            binding?.let {
                // A count of 0 or less hides the footer; otherwise it shows with the count in its
                // hint text.
                it.footerLayout.setVisibility(if (totalCount <= 0) View.GONE else View.VISIBLE)
                it.hintView.setText("您有 $totalCount 个菜品未设置展示分类")
            }
        }
    }

    override fun onManageCategories() {
        val bundle = Bundle()
        bundle.putInt(
            "key_display_category_code",
            NgBoxUtils.intOrDefault(displayCategoryCode, 0)
        )
        // The same key is also passed to startPage as its third argument.
        bundle.putBoolean("key_related_dish_enter", true)
        bundle.putString(
            "DISH_FIELD_PERMISSION_KEY",
            BatchPermission.BATCH_DISPLAYCATEGORYID_PERMISSION.key
        )
        startPage(
            DisplayCategoryDishSelectFragment::class.java,
            bundle,
            "key_related_dish_enter"
        )
    }

    override fun onEditCategory(category: DishCategoryTO?) {
        // Returns without opening anything if the group code, the category or its id is null.
        val categoryId = displayCategoryCode ?: return
        if (category == null) return
        val id = category.categoryId ?: return
        val bundle = Bundle()
        bundle.putLong("_categoryGroupCode", categoryId.toLong())
        bundle.putLong("key_id", id.toLong())
        bundle.putBoolean("key_can_delete", category.canDelete())
        startPage(DisplayCategoryEditFragment::class.java, bundle)
    }

    override fun onCategoryClick(category: DishCategoryTO?) {
        if (category == null) return
        // Unlike edit, the detail page gets no group code, only the id and the delete flag.
        val categoryId = category.categoryId ?: return
        val bundle = Bundle()
        bundle.putLong("key_id", categoryId.toLong())
        bundle.putBoolean("key_can_delete", category.canDelete())
        startPage(DisplayCategoryDetailFragment::class.java, bundle)
    }

    override fun showSubCategories(list: List<DishCategoryTO>?) {
        if (FeatureSwitch.getInstance().isEnabled(10015)) {
            val bundle = Bundle()
            // The list travels as a Parcelable ArrayList under the key categories, together with
            // the group code.
            bundle.putParcelableArrayList("categories", list as ArrayList<DishCategoryTO>)
            bundle.putInt(
                "key_display_category_code",
                NgBoxUtils.intOrDefault(displayCategoryCode, 0)
            )
            startPage(
                DishCategorySortFragment::class.java, bundle
            )
        }
    }

    /**
     * Target of the footer click; this page gets 201 as the default group code.
     */
    private fun openNoDisplayCategory() {
        val bundle = Bundle()
        bundle.putInt(
            "key_display_category_code",
            NgBoxUtils.intOrDefault(displayCategoryCode, 201)
        )
        startPage(
            NoDisplayCategoryFragment::class.java, bundle
        )
    }
}
