/*
 * Runs a multi-step dish photo flow inside one container. Each step replaces the previous page in
 * tpr_container and, for the photo steps, gets this fragment as its DishPhotoNavigator so it can
 * call back to move the flow on: intro, then category selection, then upload, then recognition
 * result. Every transition resets two flags that decide what a back press does, so their values
 * always reflect only the page shown last.
 */
package com.sankuai.ngboss.mainfeature.dish.photo

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ng.commonutils.GsonUtils
import com.sankuai.ngboss.R2
import com.sankuai.ngboss.baselibrary.ui.dialog.ConfirmDialog2
import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener
import com.sankuai.ngboss.baselibrary.ui.fragment.TitleBarFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.RecognizeDishListTO
import com.sankuai.ngboss.mainfeature.dish.photo.view.DishPhotoCategoryFragment
import com.sankuai.ngboss.mainfeature.dish.photo.view.RecognizeResultFragment
import com.sankuai.ngboss.mainfeature.dish.photo.view.ImageUploadFragment
import com.sankuai.ngboss.mainfeature.dish.photo.view.PhotoIntroFragment
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.DishMenuListFragment
import com.sankuai.ngboss.mainfeature.router.Router
import java.util.LinkedHashMap

class DishPhotoFragment : TitleBarFragment<BaseViewModel>(), DishPhotoNavigator {
    /**
     * When true, back opens the dish library instead of leaving this page; only
     * showCategorySelection(true) sets it.
     */
    private var shouldReturnToLibrary: Boolean = false
    /**
     * When true, back asks before discarding the result; only showRecognizeResult sets it.
     */
    private var hasUnsavedResult: Boolean = false

    /**
     * The bundle is handed on as the upload page's arguments; the category page fills it with
     * "uri" and "categoryId".
     */
    override fun showPhotoUpload(bundle: Bundle) {
        shouldReturnToLibrary = false
        hasUnsavedResult = false
        ImageUploadFragment().apply {
            setNavigator(this@DishPhotoFragment)
            arguments = bundle
            replaceFragment(R2.IdRes.tpr_container, this@DishPhotoFragment)
        }
    }

    /**
     * The dish list is passed on as a JSON string through GsonUtils, together with the picture id.
     */
    override fun showRecognizeResult(recognizeDishList: RecognizeDishListTO, pictureId: Long) {
        shouldReturnToLibrary = false
        hasUnsavedResult = true
        RecognizeResultFragment().apply {
            setNavigator(this@DishPhotoFragment)
            parseData(GsonUtils.toJson(recognizeDishList), pictureId)
            replaceFragment(R2.IdRes.tpr_container, this@DishPhotoFragment)
        }
    }

    override fun showCategorySelection(isFromUpload: Boolean) {
        shouldReturnToLibrary = isFromUpload
        hasUnsavedResult = false
        DishPhotoCategoryFragment().apply {
            setNavigator(this@DishPhotoFragment)
            replaceFragment(R2.IdRes.tpr_container, this@DishPhotoFragment)
        }
    }

    fun showInitialPage() {
        shouldReturnToLibrary = false
        hasUnsavedResult = false
        PhotoIntroFragment().apply {
            setNavigator(this@DishPhotoFragment)
            replaceFragment(R2.IdRes.tpr_container, this@DishPhotoFragment)
        }
    }

    /**
     * If the router reports that it could not start the library, a DishMenuListFragment is shown
     * in the same container instead. The flags are cleared first, so a later back press is not
     * consumed here.
     */
    override fun openDishLibrary() {
        shouldReturnToLibrary = false
        hasUnsavedResult = false
        if (!Router.startDishLibraryMrn(this, -1)) {
            DishMenuListFragment().replaceFragment(R2.IdRes.tpr_container, this)
        }
    }

    override fun onInitContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        setTitleBarVisibility(false)
        return inflater.inflate(R2.Layout2.ng_take_photo_recognize_fragment, container, false)
    }

    override fun obtainViewModel(): BaseViewModel {
        return ViewModelProviders.of(this).get(BaseViewModel::class.java)
    }

    /**
     * The intro page is the entry step each time this fragment is added.
     */
    override fun onFragmentAdd() {
        super.onFragmentAdd()
        showInitialPage()
    }

    /**
     * The library redirect is checked before the unsaved-result prompt, and returning true
     * consumes the back press. For example, after showRecognizeResult, back shows the dialog.
     * Confirm clears the flag and finishes the page. Cancel only dismisses the dialog, so the
     * result page and its flag stay as they were.
     */
    override fun onBackPressed(): Boolean {
        if (shouldReturnToLibrary) {
            openDishLibrary()
            return true
        }
        if (hasUnsavedResult) {
            ConfirmDialog2.builder()
                .setContent(requireActivity().getText(R2.StringRes.ng_dish_photo_give_up).toString())
                .setConfirmText(requireActivity().getText(R2.StringRes.ng_confirm).toString())
                .setCancelText(requireActivity().getText(R2.StringRes.ng_cancel).toString())
                .setCancelListener(DialogClickListener { dialog -> dialog.dismiss() })
                .setConfirmListener(DialogClickListener { dialog ->
                    hasUnsavedResult = false
                    dialog.dismiss()
                    finishPage()
                })
                .create(context)
                .show()
            return true
        }
        return false
    }

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
