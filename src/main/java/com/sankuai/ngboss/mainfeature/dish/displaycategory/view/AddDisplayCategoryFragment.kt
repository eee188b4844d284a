/*
 * Runs the add-category screen on top of the shared edit base. It connects the category row and
 * the product rows to the base's picker, product-selection and image-upload actions, and connects
 * the two buttons to a validated create request. The base calls setupViews and then
 * observeViewModel while inflating. The observer subscribes to saveSuccess before asking the view
 * model to prepare a blank category for the current group code. Each button press builds a create
 * request from the view model's current category and selected products.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.CheckIconType
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.CreateDisplayCategoryRequestTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailUtil
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.SimpleSpuInfo
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DisplayCategoryCreateOrEditViewModel

class AddDisplayCategoryFragment : DisplayCategoryEditFragment() {

    override fun setupViews() {
        setTitle("添加分类")

        adapter.register(
            DisplayCategoryDetailTO.DisplayCategory::class.java, DisplayCategoryViewBinder().apply {
                setOnCategoryClick { openDishSelect() }
                setOnParentClick { openParentPicker() }
                // Both image rows use one upload path and differ only by the icon type passed, so
                // the checked and unchecked images are stored separately on the category.
                setOnRelSpuClick { isChecked, isCheckEvent ->
                    uploadImage(CheckIconType.CHECKED_IMG.value, isChecked, isCheckEvent)
                }
                setOnSelectChange { isChecked, isCheckEvent ->
                    uploadImage(CheckIconType.UNCHECKED_IMG.value, isChecked, isCheckEvent)
                }
            }
        )
        adapter.register(SimpleSpuInfo::class.java, SelectableSpuViewBinder().apply {
            // Tapping a product row passes its id to selectParentCategory, which in the base
            // removes that product from the view model's selection.
            setOnSpuClick { selectParentCategory(it) }
        })

        binding.recyclerView.adapter = adapter

        binding.saveButton.setOnClickListener { saveCategory() }
        binding.addContinueButton.setOnClickListener { saveAndContinue() }
    }

    override fun observeViewModel() {
        (viewModel as DisplayCategoryCreateOrEditViewModel).saveSuccess.observe(this) {
            // Any value other than true, including false or null, closes the page; true keeps the
            // page open and resets the editor.
            if (it == true) {
                exitAfterSave()
            } else {
                postFinishPage()
            }
        }

        (viewModel as DisplayCategoryCreateOrEditViewModel).prepareNewCategory(categoryGroupCode)
    }

    private fun buildCreateRequest(): CreateDisplayCategoryRequestTO {
        val request = CreateDisplayCategoryRequestTO()
        // Products with a null spuId are dropped; if the selection LiveData holds null, relSpuIds
        // stays null rather than becoming an empty list.
        val relSpuIds = (viewModel as DisplayCategoryCreateOrEditViewModel).selectedSpus.value?.mapNotNull {
            it.spuId
        }

        val category = (viewModel as DisplayCategoryCreateOrEditViewModel).category.value
        // When the category is null, the request is returned with only its default field values.
        if (category != null) {
            request.name = category.name
            request.categoryGroupCode = categoryGroupCode
            request.level = category.level
            request.parentId = resolveParentId(category)
            request.relSpuIds = relSpuIds
            request.multimedias = category.multimedias
        }

        return request
    }

    private fun resolveParentId(category: DisplayCategoryDetailTO.DisplayCategory): Long? {
        // Top-level categories are always sent with parent id 0 whatever parentId holds, so a
        // parent picked earlier is not sent for them.
        return if (DisplayCategoryDetailUtil.isTopLevel(category)) {
            0L
        } else {
            category.parentId
        }
    }

    private fun saveCategory() {
        if (!validateCategory()) {
            return
        }

        (viewModel as DisplayCategoryCreateOrEditViewModel).createCategory(buildCreateRequest(), false)
    }

    private fun saveAndContinue() {
        // Uses the same validation as saveCategory and differs only by passing true to
        // createCategory.
        if (!validateCategory()) {
            return
        }

        (viewModel as DisplayCategoryCreateOrEditViewModel).createCategory(buildCreateRequest(), true)
    }

    private fun exitAfterSave() {
        (viewModel as DisplayCategoryCreateOrEditViewModel).resetEditor()
    }
}
