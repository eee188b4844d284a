/*
 * Reuses a dish category selection page as the first step of the photo flow. It shows the category
 * entry, relabels the ensure button and lets the user pick a single image once a category is
 * chosen. The picked image's uri and the selected category id go to the navigator's
 * showPhotoUpload. setNavigator must be called before the user picks an image; with a null
 * navigator the picked image is dropped without any feedback.
 */
package com.sankuai.ngboss.mainfeature.dish.photo.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meituan.sankuai.ImagePicker.model.ImageParamsBuilder
import com.meituan.sankuai.ImagePicker.model.SelectImageResult
import com.sankuai.ng.common.utils.ResourceHelper
import com.sankuai.ngboss.R2
import com.sankuai.ngboss.baselibrary.imgpicker.ImagePickerHelper
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.mainfeature.dish.displaycategory.view.DishCategoryEditPage
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryManageViewModel
import com.sankuai.ngboss.mainfeature.dish.photo.DishPhotoNavigator
import com.sankuai.ngboss.mainfeature.dish.update.lib.DishCategorySelectFragment
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager

class DishPhotoCategoryFragment : DishCategorySelectFragment() {
    private var navigator: DishPhotoNavigator? = null

    fun setNavigator(navigator: DishPhotoNavigator?) {
        this.navigator = navigator
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        super.onInitBusinessView(inflater, container)
        binding.categoryView.visibility = View.VISIBLE
        binding.categoryView.setOnClickListener { openCategoryManage() }
        binding.ensureButton.text = ResourceHelper.getString(R2.StringRes.ng_dish_photo_category_ensure)
        binding.ensureButton.setOnClickListener {
            // The picker only opens once a category is selected; otherwise a toast is shown and
            // the click ends here. This check is what the selectedCategory!! in the picker
            // callback relies on.
            if (selectedCategory == null) {
                showToast(ResourceHelper.getString(R2.StringRes.ng_dish_photo_choose_category))
                return@setOnClickListener
            }
            openImagePicker()
        }
        return binding.root
    }

    private fun openCategoryManage() {
        // Without the permission this returns without any message and nothing is tracked.
        if (!PermissionManager.getInstance().hasPermission(10010)) return
        StatisticTracker.trackClick("b_eco_ng010370_mc", pageCid)
        // The cast throws a ClassCastException if the inherited viewModel is not a
        // DishCategoryManageViewModel.
        val bundle = Bundle().apply {
            putParcelableArrayList(
                "categories",
                (viewModel as DishCategoryManageViewModel).getCategories(),
            )
        }
        startPage(DishCategoryEditPage::class.java, bundle)
    }

    private fun openImagePicker() {
        // context!! throws if the fragment is not attached. The picker takes one image with no
        // clipping, bounds of 1200 by 1600, compression 75 and a scale size of 5L*1024*1024 =
        // 5,242,880.
        ImagePickerHelper.pickImage(
            context!!,
            ImageParamsBuilder.build()
                     .setNeedClip(false)
                     .setMaxWidth(1200)
                     .setMaxHeight(1600)
                     .setCompression(75)
                     .setScaleImageSize(5L * 1024 * 1024)
                     .setMaxNum(1)
                     .setResultType(1)
                .setSceneToken("SCENE_TOKEN_PLACEHOLDER")
                .create(),
        ) { result: SelectImageResult? ->
            val uri: Uri = result?.selectImageList?.get(0)?.uri ?: return@pickImage
            // A null result or a null image list ends the callback on the line above, so
            // navigation only happens when there is a uri.
            val bundle = Bundle().apply {
                putString("uri", uri.toString())
                // The category id is read when the image comes back, not when the picker was
                // opened.
                putLong("categoryId", selectedCategory!!.categoryId)
            }
            navigator?.showPhotoUpload(bundle)
        }
    }
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
