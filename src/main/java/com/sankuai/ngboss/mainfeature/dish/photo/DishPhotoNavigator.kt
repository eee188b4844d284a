/*
 * Declares the callbacks a host implements so that photo-flow pages can move between steps without
 * knowing each other.
 */
package com.sankuai.ngboss.mainfeature.dish.photo

import android.os.Bundle
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.RecognizeDishListTO

interface DishPhotoNavigator {
    fun showPhotoUpload(bundle: Bundle)

    fun showRecognizeResult(recognizeDishList: RecognizeDishListTO, pictureId: Long)

    fun showCategorySelection(isFromUpload: Boolean)

    fun openDishLibrary()
}
