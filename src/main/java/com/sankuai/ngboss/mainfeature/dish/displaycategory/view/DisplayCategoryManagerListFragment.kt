/*
 * Shows the display categories of one category group, plus a tip counting dishes with no display
 * category, and sends taps on to the edit, detail, create, sort, dish-relation and unrelated-list
 * pages. The inherited categoryId acts as the group code for these pages. It falls back to 201
 * when loading and to 0 in some bundles. loadCategories makes two view-model requests: the
 * category list, and the first page of unassigned dishes. The unassigned count then comes back
 * through noDisplayDishCount to showUnsetDishCount.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.sankuai.ngboss.R
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchDishPermissionEnum
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.CategoryTypeEnum
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.NoDisplayRequestTo
import com.sankuai.ngboss.mainfeature.dish.displaycategory.view.norelated.NonRelatedCategoryListFragment
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import unnamed.orDefault

class DisplayCategoryManagerListFragment : BaseCategoryListFragment() {

    @SuppressLint("SetTextI18n")
    override fun observeCategories() {
        super.observeCategories()
        viewModel.noDisplayDishCount.observe(this, {
            showUnsetDishCount(it)
        })
    }

    private fun showUnsetDishCount(noLabelNum: Int?) {
        // A null count becomes 0, which hides the tip; a count of 3 shows the tip saying 3 dishes
        // have no display category set.
        val noLabelNum2 = noLabelNum.orDefault(0)
        binding.noDisplayTipLayout.visibility = if (noLabelNum2 > 0) View.VISIBLE else View.GONE
        binding.noDisplayTipText.text = "您" + "有 " + noLabelNum2 + " 个菜品未设置展示分类"
    }

    override fun onItemEditClick(data: DishCategoryTO?) {
        // codeId is the fragment's group code, while the local categoryId declared next shadows
        // the field with the tapped item's id; if either is missing the tap is ignored.
        val codeId = categoryId?.toInt()
        val categoryId = data?.categoryId
        if (codeId == null || categoryId == null) {
            return
        }
        val bundle = Bundle()
        bundle.putLong("_categoryGroupCode", codeId.toLong())
        bundle.putLong("key_id", categoryId.toLong())
        bundle.putBoolean("key_can_delete", data.canDelete())
        startPage(DisplayCategoryEditFragment::class.java, bundle)
    }

    override fun onItemSelected(data: DishCategoryTO?) {
        val categoryId = data?.categoryId ?: return
        val bundle = Bundle()
        bundle.putLong("key_id", categoryId.toLong())
        bundle.putBoolean("key_can_delete", data.canDelete())
        startPage(DisplayCategoryDetailFragment::class.java, bundle)
    }

    override fun onManageCategory() {
        val bundle = Bundle()
        // Here a missing group code falls back to 0, not the 201 used when loading.
        bundle.putInt("key_display_category_code", categoryId.orDefault(0))
        bundle.putBoolean("key_related_dish_enter", true)
        bundle.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_DISPLAYCATEGORYID_PERMISSION.key)
        startPage(DisplayCategoryDishSelectFragment::class.java, bundle, "key_related_dish_enter")
    }

    override fun onSubCategoriesSelected(categories: List<DishCategoryTO>?) {
        // Without permission 10015 the tap does nothing.
        if (!PermissionManager.getInstance().hasPermission(10015)) {
            return
        }
        val bundle = Bundle()
        bundle.putParcelableArrayList("categories", categories as ArrayList<DishCategoryTO>)
        bundle.putInt("key_display_category_code", categoryId.orDefault(0))
        startPage(DishCategorySortFragment::class.java, bundle)
    }

    override fun onFragmentAdd() {
        super.onFragmentAdd()
        // Each call to onFragmentAdd reloads both the category list and the unassigned-dish data.
        loadCategories()
    }

    override fun onAddClick() {
        // Creating needs both permission 10010 and a group code; if either is missing the tap does
        // nothing.
        if (!PermissionManager.getInstance().hasPermission(10010)) {
            return
        }
        val codeId = categoryId?.toInt() ?: return
        val bundle = Bundle()
        bundle.putLong("_categoryGroupCode", codeId.toLong())
        startPage(DisplayCategoryCreateFragment::class.java, bundle)
    }

    override fun initData() {
        setTitle(CategoryTypeEnum.getNameByCode(categoryId))
        binding.defaultActionView.visibility = View.GONE
        binding.relateButton.visibility = View.VISIBLE
        binding.sortButton.visibility = View.VISIBLE
        // The tip starts visible; showUnsetDishCount hides it once the count arrives as 0 or null.
        binding.noDisplayTipLayout.visibility = View.VISIBLE
        var drawable =
            ResourceUtils.getDrawable(R.drawable.ng_category_rank)
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without this the icon would have zero size and not show.
        drawable.setBounds(
            0,
            0,
            drawable.getMinimumWidth(),
            drawable.getMinimumHeight()
        )
        binding.sortButton.setCompoundDrawables(null, drawable, null, null)
        drawable = ResourceUtils.getDrawable(R.drawable.ng_category_relate_icon)
        drawable.setBounds(
            0,
            0,
            drawable.getMinimumWidth(),
            drawable.getMinimumHeight()
        )
        binding.relateButton.setCompoundDrawables(null, drawable, null, null)
        binding.noDisplayTipLayout.setOnClickListener(View.OnClickListener { openRelatedCategoryList() })
    }

    override fun loadCategories() {
        // A non-positive selection counts as no selection
        if (selectedId.orDefault(0) <= 0) {
            selectedId = null
        }
        // For example, with no group code and selectedId 0, this loads group 201 with no
        // selection.
        viewModel.loadCategoryList(categoryId.orDefault(201), selectedId)

        val requestTo =
            NoDisplayRequestTo()
        requestTo.setCategoryGroupCode(categoryId.orDefault(201))
        // Only the first page, 20 items, of unassigned dishes is requested.
        requestTo.setPageNo(1)
        requestTo.setPageSize(20)
        viewModel.loadNoDisplayDishes(requestTo)
    }

    private fun openRelatedCategoryList() {
        val bundle = Bundle()
        // Uses the same 201 fallback as loadCategories, so the unrelated list belongs to the group
        // that was loaded.
        bundle.putInt("key_display_category_code", categoryId.orDefault(201))
        startPage(NonRelatedCategoryListFragment::class.java, bundle)
    }
}
