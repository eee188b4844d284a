/*
 * Drives the picking, cropping, uploading and previewing of dish and category icon images. One
 * shared instance is created eagerly in the companion, and its init block configures the shared
 * image picker once. The clip methods download a remote image into the app cache on an IO thread
 * and open the picker's editor on the main thread. They then either upload the edited image or
 * hand back its local URI through ClipCallback. The select methods open the picker's upload flow
 * with a picture-matching button and analytics hooks; the preview methods pack arguments into a
 * Bundle and start a preview page; the rest call DishApi and deliver results on the main thread.
 */
package com.sankuai.ngboss.mainfeature.dish.view.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.annotation.Keep
import android.support.v4.app.Fragment
import android.text.TextUtils
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean
import com.sankuai.ngboss.mainfeature.dish.model.DishApi
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewRequest
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewTO
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconUploadRequest
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon.CategoryIconPreviewFragment
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon.DishIconPreviewFragment
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon.DishIconPreviewFragmentV2
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon.OperationListener
import io.reactivex.Observable
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutionException
import unnamed.BaseCallback2
import unnamed.DirUtils
import unnamed.ImageCallback
import com.meituan.sankuai.ImagePicker.model.ImageItem
import unnamed.ImagePickerImpl
import com.bumptech.glide.Glide
import unnamed.ImageUploadHelper
import com.sankuai.ngboss.baselibrary.utils.ListUtils
import unnamed.Analytics3
import unnamed.NetworkTransformers
import unnamed.PickImageHelper
import unnamed.SelectImageResult
import unnamed.Schedulers2
import unnamed.Schedulers3
import unnamed.ServiceRegistry
import unnamed.StringRes3

@Keep
public class DishIconHelper {
    /**
     * Log tag used by the clip methods when a download or an edit fails.
     */
    val TAG = "DishIconHelper"
    companion object {
        /**
         * Created eagerly when the companion is first loaded, so every caller shares this one
         * instance and the init block below runs once.
         */
        private val INSTANCE = DishIconHelper()

        fun getInstance(): DishIconHelper {
            return INSTANCE
        }
    }

    /**
     * Receives the final image of a clip flow. Depending on the method, this is either the
     * uploaded image or the locally cropped file.
     */
    interface ClipCallback{
        fun onImageReady(imageBean: ImageBean)
    }

    /**
     * Configures the process-wide picker singleton: subtitle from its placeholder, loading
     * indicator on, back button shown. It runs in the constructor, so these settings are in place
     * before any method here opens the picker.
     */
    init {
        ImagePickerImpl.getInstance().let {
            it.title = it.title
            it.setSubtitle(it.placeholder)
            it.setLoading(true)
            it.setShowBack(true)
        }
    }

    /**
     * Blocks while Glide's download future completes, so it must run off the main thread; the clip
     * methods do this through fromCallable on the IO scheduler. Returns null for a null or empty
     * URL. Otherwise it returns a new copy in the app cache named after the current time in
     * milliseconds plus .jpg.
     */
    @Throws(IOException::class, InterruptedException::class, ExecutionException::class)
    fun downloadPic(context: Context, url: String?): File? {
        if (TextUtils.isEmpty(url)) return null
        // Int.MIN_VALUE for both sides is Glide's original-size value, so the image is fetched
        // unscaled. get() waits until the file is in Glide's disk cache.
        val file = Glide.with(context).load(url).downloadOnly(
            Int.MIN_VALUE,
            Int.MIN_VALUE
        ).get()
        val imagePath = File(RuntimeEnv.getInstance().ngBossCache)
        // Creates the cache directory if it is missing, before the copy writes into it.
        DirUtils.mkdirs(imagePath)
        val imagePathNew = File(imagePath, "${System.currentTimeMillis()}.jpg")
        // copy writes by appending, so it relies on the destination being a new file, which the
        // time-based name provides.
        copy(file!!, imagePathNew)
        return imagePathNew
    }

    /**
     * Downloads the image, opens the editor with createParams sizing and an empty title, then
     * uploads the edited image and reports the uploaded ImageBean. A null result from downloadPic
     * (for example, an empty URL) is treated by RxJava's fromCallable as an error, so it ends in
     * the download-failure log below.
     */
    @SuppressLint("CheckResult")
    fun toClip(
        context: Context, url: String,
        width: Int, height: Int,
        onClipCallback: ClipCallback
    ) {
        Observable.fromCallable {
            downloadPic(context, url)
        }.map {
            // Wraps the cached file as a file URI inside an ImageItem, the input type the editor
            // takes.
            val uri = Uri.fromFile(it)
            val qa = ImageItem()
            qa.uri = uri
            qa
        }.subscribeOn(Schedulers2.io())
            .observeOn(Schedulers3.mainThread())
            .subscribe({ preItem ->
                ImagePickerImpl.getInstance().menu.editImage(
                    preItem,
                    PickImageHelper.createParams(width, height, "")
                ).map {
                    // Packs the single edited image into a SelectImageResult, the shape that
                    // runUpload takes.
                    val jkd = SelectImageResult()
                    jkd.addImage(it)
                    jkd
                }.observeOn(Schedulers3.mainThread())
                    .subscribeOn(Schedulers2.io())
                    .subscribe({
                        // Uploads the edited image to the same image endpoint the select methods
                        // use; the listener receives the uploaded ImageBean.
                        PickImageHelper.runUpload(
                            PickImageHelper.ImageSelector.builder()
                                .context(context)
                                .params(PickImageHelper.defaultImageParams())
                                .destUrl("/api/v1/cashier/images/ba-token")
                                .onUploadImageListener {
                                    onClipCallback.onImageReady(it)
                                }
                                .build(), Observable.just(it)
                        )
                    }, {
                        // Edit failures are only logged; on this path onImageReady is not called,
                        // so the caller gets no result.
                        ELog.error(TAG, "裁减图片失败:${it.message}")
                    })
            }, {
                ELog.error(TAG, "下载图片失败:${it.message}")
            })
    }

    /**
     * Same download-and-edit chain as toClip, but it uses fixed-size params with a title and skips
     * the upload. The callback gets the edited image's local clip URI and size.
     */
    @SuppressLint("CheckResult")
    fun toClipFromDishIconPreview(
        context: Context, url: String,
        width: Int, height: Int,
        title: String,
        onClipCallback: ClipCallback
    ) {
        Observable.fromCallable {
            downloadPic(context, url)
        }.map {
            val uri = Uri.fromFile(it)
            val qa = ImageItem()
            qa.uri = uri
            qa
        }.subscribeOn(Schedulers2.io())
            .observeOn(Schedulers3.mainThread())
            .subscribe({ preItem ->
                ImagePickerImpl.getInstance().menu.editImage(
                    preItem,
                    PickImageHelper.createFixedSizeParams(width, height, true, title)
                ).map {
                    val jkd = SelectImageResult()
                    jkd.addImage(it)
                    jkd
                }.observeOn(Schedulers3.mainThread())
                    .subscribeOn(Schedulers2.io())
                    .subscribe({
                        // Takes the first entry, which is the one image added to the result just
                        // above.
                        val selectImage = it.selectImageList[0]
                        // The ImageBean holds the cropped file's local URI string, not a server
                        // URL, because nothing has been uploaded.
                        onClipCallback.onImageReady(ImageBean(selectImage.clipUri.toString(), selectImage.size))
                    }, {
                        ELog.error(TAG, "裁减图片失败:${it.message}")
                    })
            }, {
                ELog.error(TAG, "下载图片失败:${it.message}")
            })
    }

    /**
     * Combines the fixed-size, titled editor of toClipFromDishIconPreview with the upload step of
     * toClip. The callback receives the uploaded ImageBean.
     */
    @SuppressLint("CheckResult")
    fun toClipV2(
        context: Context, url: String,
        width: Int, height: Int,
        title: String,
        onClipCallback: ClipCallback
    ) {
        Observable.fromCallable {
            downloadPic(context, url)
        }.map {
            val uri = Uri.fromFile(it)
            val qa = ImageItem()
            qa.uri = uri
            qa
        }.subscribeOn(Schedulers2.io())
            .observeOn(Schedulers3.mainThread())
            .subscribe({ preItem ->
                ImagePickerImpl.getInstance().menu.editImage(
                    preItem,
                    PickImageHelper.createFixedSizeParams(width, height, true, title)
                ).map {
                    val jkd = SelectImageResult()
                    jkd.addImage(it)
                    jkd
                }.observeOn(Schedulers3.mainThread())
                    .subscribeOn(Schedulers2.io())
                    .subscribe({
                        PickImageHelper.runUpload(
                            PickImageHelper.ImageSelector.builder()
                                .context(context)
                                .params(PickImageHelper.defaultImageParams())
                                .destUrl("/api/v1/cashier/images/ba-token")
                                .onUploadImageListener { imageBean ->
                                    onClipCallback.onImageReady(imageBean)
                                }
                                .build(), Observable.just(it)
                        )
                    }, {
                        ELog.error(TAG, "裁减图片失败:${it.message}")
                    })
            }, {
                ELog.error(TAG, "下载图片失败:${it.message}")
            })
    }

    /**
     * Reads the source block by block and appends only the first len bytes of each buffer. A short
     * final block therefore adds no stale bytes left over from the previous read.
     */
    @Throws(IOException::class)
    private fun copy(srcFile: File, desFile: File) {
        srcFile.forEachBlock { buff, len ->
            if (len > 0) {
                desFile.appendBytes(buff.copyOf(len))
            }
        }
    }

    /**
     * Opens the upload flow bounded by createMaxSizeParams with the caller's width, height, ratio
     * flag and title. The custom button opens the V2 picture-matching page with the source
     * icon_preview_v2, and the uploaded image goes straight to callback. Unlike the icon variants,
     * it logs no analytics events.
     */
    fun selectBanner(
        fragment: Fragment,
        moduleID: String?,
        width: Int, height: Int,
        isRatio: Boolean,
        title: String,
        callback: ImageCallback?
    ) {
        PickImageHelper.startUpload(
            PickImageHelper.ImageSelector.builder()
                .context(fragment.context)
                .customBtnText(
                    fragment.getString(
                        StringRes3.ng_picture_matching
                    )
                )
                .onCustomBtnClickListener {
                    ImageUploadHelper.INSTANCE.launchPictureMatchingV2(fragment.activity, moduleID!!, "icon_preview_v2")
                }
                .params(
                    PickImageHelper.createMaxSizeParams(
                        width,
                        height,
                        isRatio,
                        title
                    )
                )
                .destUrl("/api/v1/cashier/images/ba-token")
                .onUploadImageListener(callback)
                .build()
        )
    }

    /**
     * Upload flow with default image params. Its custom button opens the first picture-matching
     * page, passing the fragment itself; the other select methods pass the activity to the V2
     * page.
     */
    fun selectDishIcon(
        fragment: Fragment,
        moduleID: String?,
        cid: String = "",
        bid: String = "",
        callback: ImageCallback?
    ) {
        PickImageHelper.startUpload(
            PickImageHelper.ImageSelector.builder()
                .context(fragment.context)
                .customBtnText(
                    fragment.getString(
                        StringRes3.ng_picture_matching
                    )
                )
                .onCustomBtnClickListener {
                    // The button-click event is logged only when both bid and cid are non-empty;
                    // bid is sent as the event and cid with it.
                    if (!TextUtils.isEmpty(cid) && !TextUtils.isEmpty(bid))
                        Analytics3.logEvent(bid, cid)
                    ImageUploadHelper.INSTANCE.launchPictureMatching(fragment, moduleID!!)
                }
                .stateListener {
                    // Picker states 1 and 2 each log their own fixed event, and only when cid is
                    // non-empty. Any other state logs nothing.
                    when(it){
                        1 ->{
                            if(!TextUtils.isEmpty(cid))
                                Analytics3.logEvent("b_eco_ye1lgvcr_mc",cid)
                        }
                        2->{
                            if(!TextUtils.isEmpty(cid))
                                Analytics3.logEvent("b_eco_0y9y12bb_mc",cid)
                        }
                    }
                }
                .params(
                    PickImageHelper.defaultImageParams()
                )
                .destUrl("/api/v1/cashier/images/ba-token")
                .onUploadImageListener(callback)
                .build()
        )
    }

    /**
     * Same button and state hooks as selectDishIcon, but the custom button opens the V2 matching
     * page. The editor is fixed at 1080 by 810 pixels, a 4:3 ratio, with the caller's ratio flag
     * and title.
     */
    fun selectDishIconV2(
        fragment: Fragment,
        moduleID: String?,
        cid: String = "",
        bid: String = "",
        isRatio: Boolean, title: String,
        callback: ImageCallback?
    ) {
        PickImageHelper.startUpload(
            PickImageHelper.ImageSelector.builder()
                .context(fragment.context)
                .customBtnText(
                    fragment.getString(
                        StringRes3.ng_picture_matching
                    )
                )
                .onCustomBtnClickListener {
                    if (!TextUtils.isEmpty(cid) && !TextUtils.isEmpty(bid))
                        Analytics3.logEvent(bid, cid)
                    ImageUploadHelper.INSTANCE.launchPictureMatchingV2(fragment.activity, moduleID!!, "icon_preview_v2")
                }
                .stateListener {
                    when(it){
                        1 ->{
                            if(!TextUtils.isEmpty(cid))
                                Analytics3.logEvent("b_eco_ye1lgvcr_mc",cid)
                        }
                        2->{
                            if(!TextUtils.isEmpty(cid))
                                Analytics3.logEvent("b_eco_0y9y12bb_mc",cid)
                        }
                    }
                }
                .params(
                    PickImageHelper.createFixedSizeParams(
                        1080,
                        810,
                        isRatio,
                        title
                    )
                )
                .destUrl("/api/v1/cashier/images/ba-token")
                .onUploadImageListener(callback)
                .build()
        )
    }
    /**
     * Identical to selectDishIconV2 except that the fixed editor size comes from the width and
     * height arguments.
     */
    fun selectCategoryIcon(
        fragment: Fragment,
        moduleID: String?,
        cid: String = "",
        bid: String = "",
        width: Int, height: Int,
        isRatio: Boolean,
        title: String,
        callback: ImageCallback?
    ) {
        PickImageHelper.startUpload(
            PickImageHelper.ImageSelector.builder()
                .context(fragment.context)
                .customBtnText(
                    fragment.getString(
                        StringRes3.ng_picture_matching
                    )
                )
                .onCustomBtnClickListener {
                    if (!TextUtils.isEmpty(cid) && !TextUtils.isEmpty(bid))
                        Analytics3.logEvent(bid, cid)
                    ImageUploadHelper.INSTANCE.launchPictureMatchingV2(fragment.activity, moduleID!!, "icon_preview_v2")
                }
                .stateListener {
                    when(it){
                        1 ->{
                            if(!TextUtils.isEmpty(cid))
                                Analytics3.logEvent("b_eco_ye1lgvcr_mc",cid)
                        }
                        2->{
                            if(!TextUtils.isEmpty(cid))
                                Analytics3.logEvent("b_eco_0y9y12bb_mc",cid)
                        }
                    }
                }
                .params(
                    PickImageHelper.createFixedSizeParams(
                        width,
                        height,
                        isRatio,
                        title
                    )
                )
                .destUrl("/api/v1/cashier/images/ba-token")
                .onUploadImageListener(callback)
                .build()
        )
    }

    /**
     * Sends imageUrl to DishApi.cutImageV2. The default network transformer handles scheduling,
     * and the callback receives the DishIconPreviewTO, which may be null, on the main thread.
     */
    fun getThreeImage(imageUrl: String, callback: BaseCallback2<DishIconPreviewTO?>) {
        val dishRequest = DishIconPreviewRequest()
        dishRequest.imgUrl = imageUrl

        ServiceRegistry.getService(
            DishApi::class.java
        )
            .cutImageV2(dishRequest)
            .compose(NetworkTransformers.scheduledDefaultTransformer())
            .observeOn(Schedulers3.mainThread())
            .subscribe(callback)
    }

    /**
     * Delegates to the full overload further down with pageOperate set to null, so no pageOperate
     * key is written.
     */
    fun <T : BaseViewModel> toPreviewDishIcon(
        fragment: BaseFragment<T>, editPermission: Boolean,
        imageUrl: String?,
        multimedias: ArrayList<MultimediaTO?>?,
        name: String,
        operationListener: OperationListener
    ) {
        toPreviewDishIcon(fragment, editPermission, null, imageUrl, multimedias, name, operationListener)
    }
    /**
     * Starts DishIconPreviewFragmentV2 with its arguments in a Bundle, then attaches the listener
     * to the page that startPage returns.
     */
    fun <T : BaseViewModel> toPreviewDishIconV2(
        fragment: BaseFragment<T>, editPermission: Boolean,
        fromBridge:Boolean,
        pageOperate: Int? = null,
        imageUrl: String?,
        multimedias: ArrayList<MultimediaTO?>?,
        name: String,
        operationListener: OperationListener
    ) {
        val bundle = Bundle()
        bundle.putString("imageUrl", imageUrl)
        bundle.putString("name", name)
        bundle.putBoolean("editPermission", editPermission)
        // fromBridge is stored as the string "true" or "false", not as a boolean, so the page must
        // read it with getString.
        bundle.putString("fromBridge", fromBridge.toString())
        // pageOperate is passed only when editing is permitted; a read-only preview never receives
        // it, even if the caller supplied one.
        if (pageOperate != null && editPermission) {
            bundle.putInt("pageOperate", pageOperate)
        }
        // A null or empty list leaves the key absent rather than storing an empty list.
        if (!ListUtils.isEmpty(multimedias)) {
            bundle.putParcelableArrayList("multimedias", multimedias)
        }
        val fragmentV2 = fragment.startPage(DishIconPreviewFragmentV2::class.java, bundle)
        fragmentV2.setOperationListener(operationListener)
    }

    /**
     * Sends the item's whole multimedia list in one DishIconUploadRequest; the overload further
     * down sends a single image URL instead.
     */
    fun updateDishImage(itemId: Long, multimedias: ArrayList<MultimediaTO?>, callback: BaseCallback2<Any>?) {
        val request = DishIconUploadRequest(itemId, multimedias)
        ServiceRegistry.getService(
            DishApi::class.java
        )
            .uploadIconImages(request)
            .compose(NetworkTransformers.scheduledDefaultTransformer())
            .observeOn(Schedulers3.mainThread())
            .subscribe(callback!!)
    }

    /**
     * Builds the same Bundle as toPreviewDishIconV2 but without fromBridge, and starts
     * DishIconPreviewFragment.
     */
    fun <T : BaseViewModel> toPreviewDishIcon(
        fragment: BaseFragment<T>,
        editPermission: Boolean,
        pageOperate: Int? = null,
        imageUrl: String?,
        multimedias: ArrayList<MultimediaTO?>?,
        name: String,
        operationListener: OperationListener
    ) {
        val bundle = Bundle()
        bundle.putString("imageUrl", imageUrl)
        bundle.putString("name", name)
        bundle.putBoolean("editPermission", editPermission)
        if (pageOperate != null && editPermission) {
            bundle.putInt("pageOperate", pageOperate)
        }
        if (!ListUtils.isEmpty(multimedias)) {
            bundle.putParcelableArrayList("multimedias", multimedias)
        }
        // This local shadows the fragment parameter; from here on it refers to the newly started
        // preview page.
        val fragment = fragment.startPage(DishIconPreviewFragment::class.java, bundle)
        fragment.setOperationListener(operationListener)
    }

    /**
     * Single-URL form of the update; imgUrl may be null and is passed into the request unchanged.
     */
    fun updateDishImage(itemId: Long, imgUrl: String?, callback: BaseCallback2<Any>?) {
        val request = DishIconUploadRequest(itemId, imgUrl)
        ServiceRegistry.getService(
            DishApi::class.java
        )
            .uploadIconImages(request)
            .compose(NetworkTransformers.scheduledDefaultTransformer())
            .observeOn(Schedulers3.mainThread())
            .subscribe(callback!!)
    }

    /**
     * Category counterpart of toPreviewDishIconV2: it writes the same Bundle keys, including
     * fromBridge as a string, but starts CategoryIconPreviewFragment.
     */
    fun <T : BaseViewModel> toCategoryPreviewDishIcon(
        fragment: BaseFragment<T>,
        editPermission: Boolean,
        fromBridge:Boolean,
        pageOperate: Int? = null,
        imageUrl: String?,
        multimedias: ArrayList<MultimediaTO?>?,
        name: String,
        operationListener: OperationListener
    ) {
        val bundle = Bundle()
        bundle.putString("imageUrl", imageUrl)
        bundle.putString("name", name)
        bundle.putBoolean("editPermission", editPermission)
        bundle.putString("fromBridge", fromBridge.toString())
        if (pageOperate != null && editPermission) {
            bundle.putInt("pageOperate", pageOperate)
        }
        if (!ListUtils.isEmpty(multimedias)) {
            bundle.putParcelableArrayList("multimedias", multimedias)
        }
        val fragment = fragment.startPage(CategoryIconPreviewFragment::class.java, bundle)
        fragment.setOperationListener(operationListener)
    }
}
