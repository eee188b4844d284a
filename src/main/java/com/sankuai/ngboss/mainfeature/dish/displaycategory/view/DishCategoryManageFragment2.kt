/*
 * Drives a display-category management screen. It sets up the shared header views, loads
 * categories and the count of unassigned dishes through DishCategoryManageViewModel, and routes
 * clicks to other pages with Bundle arguments. onFragmentAdd triggers observeDataChanges, which
 * requests the category list and the first page of dishes with no display category.
 * observeViewModel then listens to noDisplayCount and shows or hides the header prompt. Navigation
 * methods first check a PermissionManager code or a non-null displayCategoryCode, and return
 * silently when the check fails.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.DisplayCategoryType
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.NoDisplayRequestTo
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryManageViewModel
import com.sankuai.ngboss.mainfeature.dish.displaycategory.view.norelated.NoRelatedDishFragment
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchPermission
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.R

/**
 * Works on state held by DishCategoryBaseFragment (binding, displayCategoryCode,
 * selectedCategoryId) and overrides its hooks for views, loading and navigation.
 */
public class DishCategoryManageFragment2 : DishCategoryBaseFragment() {

    override fun setupViews() {
        // The visibility values 8 and 0 are View.GONE and View.VISIBLE, so the picture section is
        // removed and the dish title row is shown.
        this.setTitle(DisplayCategoryType.Companion.getDisplayCode(displayCategoryCode))
        binding.categoryPictureLayout.setVisibility(8)
        binding.dishTitleContainer.setVisibility(0)
        binding.parentDivider.setVisibility(0)
        // The prompt starts visible here; handleUnsetCountChange hides it again once a count of
        // zero arrives.
        binding.dishTitleText.setVisibility(0)
        val divider: Drawable = ResourceUtils.getDrawable(R.drawable.ng_category_rank)
        // setCompoundDrawables draws nothing for a drawable without bounds, so each icon is given
        // its minimum size first and then placed in the top slot.
        divider.setBounds(0, 0, divider.getMinimumWidth(), divider.getMinimumHeight())
        binding.parentDivider.setCompoundDrawables(null, divider, null, null)
        val relate: Drawable = ResourceUtils.getDrawable(R.drawable.ng_category_relate_icon)
        relate.setBounds(0, 0, relate.getMinimumWidth(), relate.getMinimumHeight())
        binding.dishTitleContainer.setCompoundDrawables(null, relate, null, null)
        binding.dishTitleText.setOnClickListener({ view -> handleNoRelatedClick(view) })
    }

    private fun handleNoRelatedClick(view: View) {
        this.openNoRelatedPage()
    }

    private fun openNoRelatedPage() {
        val arguments: Bundle = Bundle()
        // Passes the display category code to NoRelatedDishFragment, with 201 given as the default
        // for null.
        arguments.putInt("key_display_category_code", com.sankuai.ngboss.baselibrary.utils.NumberUtils.valueOrDefault(displayCategoryCode, 201))
        this.startPage(NoRelatedDishFragment::class.java, arguments)
    }

    override fun openAddCategory() {
        // Without permission 10010 the call returns with no feedback. A null displayCategoryCode
        // also opens nothing, and a set code is sent as a Long under _categoryGroupCode.
        if (!PermissionManager.getInstance().hasPermission(10010)) {
            return
        }
        val categoryGroupCode: Int? = displayCategoryCode
        if (categoryGroupCode != null) {
            val arguments: Bundle = Bundle()
            arguments.putLong("_categoryGroupCode", categoryGroupCode.toLong())
            this.startPage(AddDisplayCategoryFragment::class.java, arguments)
        }
    }

    override fun observeDataChanges() {
        // Normalises the selected id to null when it maps to 0 or less (0 is the default for
        // null), so an id such as -1 is never sent as a selection.
        if (com.sankuai.ngboss.baselibrary.utils.NumberUtils.valueOrDefault(this.selectedCategoryId, 0) <= 0) {
            this.selectedCategoryId = null
        }
        (getViewModel() as DishCategoryManageViewModel).loadCategories(com.sankuai.ngboss.baselibrary.utils.NumberUtils.valueOrDefault(displayCategoryCode, 201), selectedCategoryId)
        // First page of dishes that have no display category yet
        val request: NoDisplayRequestTo = NoDisplayRequestTo()
        // Uses the same group code as loadCategories, defaulting to 201, so the list and the
        // unassigned count refer to one group.
        request.setCategoryGroupCode(com.sankuai.ngboss.baselibrary.utils.NumberUtils.valueOrDefault(displayCategoryCode, 201))
        request.setPageNo(1)
        request.setPageSize(20)
        (getViewModel() as DishCategoryManageViewModel).loadNoDisplayDishes(request)
    }

    override fun openCategoryList(categories: List<DishCategoryTO>) {
        // Permission 10015 gates this page. The list travels as a parcelable ArrayList, and the
        // code defaults to 0 here rather than the 201 used for loading.
        if (!PermissionManager.getInstance().hasPermission(10015)) {
            return
        }
        val arguments: Bundle = Bundle()
        arguments.putParcelableArrayList("categories", (categories as ArrayList<DishCategoryTO>))
        arguments.putInt("key_display_category_code", com.sankuai.ngboss.baselibrary.utils.NumberUtils.valueOrDefault(displayCategoryCode, 0))
        this.startPage(DishCategoryListFragment::class.java, arguments)
    }

    override fun openCategoryDetail(item: DishCategoryTO?) {
        // Ignores a null item or one without categoryId. Otherwise it passes the id and the item's
        // canDelete result to DisplayCategoryDetailFragment.
        if (item != null && item.categoryId != null) {
            val arguments: Bundle = Bundle()
            arguments.putLong("key_id", item.categoryId.toLong())
            arguments.putBoolean("key_can_delete", item.canDelete())
            this.startPage(DisplayCategoryDetailFragment::class.java, arguments)
        }
    }

    override fun openCategoryDetail2(item: DishCategoryTO?) {
        // Like openCategoryDetail, but it also needs a non-null displayCategoryCode, adds it as
        // _categoryGroupCode and opens DishCategoryDetailFragment2.
        val categoryGroupCode: Int? = displayCategoryCode
        if (categoryGroupCode != null) {
            if (item != null && item.categoryId != null) {
                val arguments: Bundle = Bundle()
                arguments.putLong("_categoryGroupCode", categoryGroupCode.toLong())
                arguments.putLong("key_id", item.categoryId.toLong())
                arguments.putBoolean("key_can_delete", item.canDelete())
                this.startPage(DishCategoryDetailFragment2::class.java, arguments)
            }
        }
    }

    override fun openRelatedDish() {
        val arguments: Bundle = Bundle()
        // The code defaults to 0. The key_related_dish_enter string is both set as a true flag and
        // given to startPage as its third argument.
        arguments.putInt("key_display_category_code", com.sankuai.ngboss.baselibrary.utils.NumberUtils.valueOrDefault(displayCategoryCode, 0))
        arguments.putBoolean("key_related_dish_enter", true)
        arguments.putString("DISH_FIELD_PERMISSION_KEY", BatchPermission.BATCH_DISPLAYCATEGORYID_PERMISSION.key)
        this.startPage(RelatedDishFragment::class.java, arguments, "key_related_dish_enter")
    }

    override fun onFragmentAdd() {
        super.onFragmentAdd()
        // Loading runs after the base class has handled the add, so every onFragmentAdd call
        // requests fresh data.
        this.observeDataChanges()
    }

    override fun observeViewModel() {
        // Base observers are registered first; the count observer then uses this fragment as its
        // owner.
        super.observeViewModel()
        (getViewModel() as DishCategoryManageViewModel).noDisplayCount.observe(this, { count -> handleUnsetCountChange(count) })
    }

    private fun handleUnsetCountChange(count: Int?) {
        // A null count is treated as 0, which hides the prompt. A count of 5 shows it with 5 in
        // the text.
        val safeCount: Int = com.sankuai.ngboss.baselibrary.utils.NumberUtils.valueOrDefault(count, 0)
        binding.dishTitleText.setVisibility(if (safeCount > 0) 0 else 8)
        binding.dishTitleText.setText("您有 " + safeCount + " 个菜品未设置展示分类")
    }

}
