/*
 * Lets the user set one main image and up to ten sub images, then writes them to every table
 * passed in the arguments through one batch request. Picked files go through PickImageHelper; sub
 * images are stored in subImages and the grid adapter as entries marked auditing, and
 * TableImageHelper checks them. The main image's URL and audit state live in the display view
 * itself. ImageEvent messages from the EventBus, registered in onInitBusinessView and unregistered
 * in onDestroy, replace or clear an image by type and position. Saving needs the main image and
 * each non-blank sub image to be in SUCCESS state, and a successful result pops back past the
 * table selection page.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean
import com.sankuai.ngboss.mainfeature.table.tables.model.request.BatchUpdateTableTo
import com.sankuai.ngboss.mainfeature.table.tables.model.request.TableResource
import com.sankuai.ngboss.mainfeature.table.tables.model.request.UpdateTableParam
import com.sankuai.ngboss.mainfeature.table.tables.view.NgTableImageDisplayLineView
import com.sankuai.ngboss.mainfeature.table.viewmodel.BatchSetImgViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.arch.lifecycle.ViewModelProviders
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils

class BatchSetImgFragment : BaseStateFragment<BatchSetImgViewModel>() {

    companion object

    private val TAG = "BatchSetImgFragment"

    private lateinit var mBinding: BatchSetImgBinding

    private var imageUploadAdapter: ImageUploadAdapter? = null

    /**
     * Filled by loadSelectedTables; each entry's value becomes one tableId in the batch request.
     */
    private var selectedTables: ArrayList<TableSelectWithImg> = arrayListOf()

    /**
     * Empty string means no main image; onSaveClick re-reads it from the view before use.
     */
    private var mainImage = ""

    /**
     * Reset to true at each save and cleared when the main image or any sub image is not yet
     * SUCCESS; a cleared flag stops the request.
     */
    private var canSaveSubImages = true

    /**
     * Each key is an image URL and each value its audit status; indices match adapter positions
     * and ImageEvent positions.
     */
    private var subImages: MutableList<KeyValueHolder> = ArrayList(10)

    override fun obtainViewModel(): BatchSetImgViewModel {
        return ViewModelProviders.of(this).get(BatchSetImgViewModel::class.java)
    }

    override fun onFragmentAdd() {}

    override fun onFragmentRemove() {}

    override fun getPageCid(): String {
        return "batch_select_img"
    }

    private fun loadSelectedTables() {
        // With no arguments the list is left as is; a missing key or wrong type makes the cast
        // throw, which empties the list instead.
        arguments?.let { bundle ->
            try {
                val tableIdArrayList = bundle.getSerializable("key_selected_tables_with_img") as ArrayList<TableSelectWithImg>
                selectedTables.clear()
                selectedTables.addAll(tableIdArrayList)
            } catch (exception: Exception) {
                selectedTables.clear()
                ELog.error("参数异常", exception)
            }
        }
    }

    private fun initView() {
        loadSelectedTables()
        setTitle("批量配置桌台图片")
        mBinding.let { binding ->
            binding.selectCount.text = selectedTables.size.toString()
            binding.ngNext.setOnClickListener { onSaveClick(it) }
            binding.mainImageView.setOnClickListener { onMainImageTapped(it) }
            binding.mainImageView.setmSingleQuestion(ResourceUtils.getString(StringRes3.ng_image_display_dialog_title), ResourceUtils.getString(StringRes3.ng_image_display_format))
            binding.ngQuestion.setOnClickListener { showImageDisplayDialog(it) }

            // Column count comes from TableImageHelper, so the grid layout and its helper agree on
            // one width.
            val layoutManager = GridLayoutManager(context, TableImageHelper.getMaxColumnCount())
            binding.ngSubPics.layoutManager = layoutManager
            imageUploadAdapter = ImageUploadAdapter()
            binding.ngSubPics.adapter = imageUploadAdapter
            imageUploadAdapter!!.setAddListener { onAddImageRequested() }
            imageUploadAdapter!!.setDeleteListener { position -> removeSubImage(position) }
            imageUploadAdapter!!.setImageClickListener { url, position -> onSubImagePreview(url, position) }
            // The observer is tied to this fragment's lifecycle and only reacts to a true result.
            viewModel.setImgResult.observe(this) { success -> onBatchSetResult(success) }
        }
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflation must come before initView, which reads mBinding throughout.
        mBinding = BatchSetImgBinding.inflate(inflater, container, false)
        EventBus2.getDefault().register(this)
        mBinding.lifecycleOwner = this
        initView()
        return mBinding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setImgUrl(event: ImageEvent) {
        val type = event.type
        val url = event.url
        val isMainImage = type == TableResourceType.MAIN_PIC.value
        val isSubImage = type == TableResourceType.SUB_PIC.value
        val isEmpty = StringUtils2.isEmpty(url)
        // An empty URL is a delete request: the main image is cleared, or the sub image at
        // event.position is removed, and replacement is skipped.
        if (isEmpty) {
            if (isMainImage) {
                mainImage = ""
                mBinding.mainImageView.setImage(url)
            } else if (isSubImage) {
                subImages.removeAt(event.position)
                imageUploadAdapter!!.setImages(subImages)
            }
            return
        }

        if (isMainImage) {
            val binding = mBinding
            // mainImage is synced to the view's current URL first, so an unchanged URL returns
            // with no new upload.
            val oldImageUrl = binding.mainImageView.currentImageUrl
            mainImage = oldImageUrl!!.trim()
            if (url == oldImageUrl) return
            mainImage = url
            binding.mainImageView.setImage(url)
            TableImageHelper.uploadImageAndRefresh(binding.mainImageView, ArrayList(listOf(url)), this@BatchSetImgFragment)
        }

        if (isSubImage) {
            // event.position must already exist in subImages; the new URL is set to AUDITING until
            // TableImageHelper reports on it.
            val oldImageUrl = subImages.get(event.position).key
            if (url == oldImageUrl) return
            subImages[event.position] = KeyValueHolder(url, AuditStatus.AUDITING)
            imageUploadAdapter!!.setImages(subImages)
            TableImageHelper.uploadEnvPics(arrayListOf(url), imageUploadAdapter)
        }
    }

    private fun onMainImageTapped(view: View) {
        handleMainImageClick(mBinding.mainImageView)
    }

    private fun onAddImageRequested() {
        launchUploadPicker()
    }

    private fun removeSubImage(position: Int) {
        subImages.removeAt(position)
        imageUploadAdapter!!.setImages(subImages)
    }

    private fun onSaveClick(view: View) {
        canSaveSubImages = true
        val mainImgLineView = mBinding.mainImageView
        // The view, not the field, is the source of the main image at save time.
        mainImage = mainImgLineView.currentImageUrl
        if (mainImage.isNullOrEmpty()) {
            showToast("请先添加\"桌台主图\"后再保存")
            return
        }
        // Only a main image in SUCCESS state lets saving go on; other states show their own
        // message.
        canSaveSubImages = mainImgLineView.currentState == AuditStatus.SUCCESS
        if (!canSaveSubImages) {
            showToast(TableImageHelper.getViewStateText(mainImgLineView.currentState))
            return
        }
        // One main-image resource is built and shared by every table entry.
        val mainPics = TableResource.Builder(TableResourceType.MAIN_PIC.value)
                .addResourceUrl(mainImage!!).build()
        val currentMerchant = RuntimeEnv.getInstance().currentMerchant
        val updateTable = BatchUpdateTableTo()
        // poiId is set only when a current merchant exists and has one.
        if (currentMerchant?.poiId != null) {
            updateTable.poiId = currentMerchant.poiId
        }
        // With three selected tables this yields three params, each holding the main resource plus
        // a sub resource whose URL list may be empty.
        val tableParams = selectedTables.map { table ->
            UpdateTableParam().also {
                it.tableId = table.value
                val tableResources: MutableList<TableResource> = ArrayList()
                tableResources.add(mainPics)
                if (subImages.isNotEmpty()) {
                    // collectSubImageUrls runs once per table and may clear canSaveSubImages while
                    // building.
                    val subPics = TableResource.Builder(TableResourceType.SUB_PIC.value)
                            .addResourceUrls(collectSubImageUrls())
                            .build()
                    tableResources.add(subPics)
                } else {
                    val subPics = TableResource.Builder(TableResourceType.SUB_PIC.value)
                            .addResourceUrls(emptyList())
                            .build()
                    tableResources.add(subPics)
                }
                it.tableResources = tableResources
            }
        }
        updateTable.tableParams = tableParams
        // Checked after building, since the sub-image audit check happens inside the mapping
        // above.
        if (!canSaveSubImages) return
        viewModel.batchSetImg(updateTable)
    }

    private fun launchUploadPicker() {
        // Caps the picker at what is left of ten: with seven sub images, at most three more can be
        // picked.
        val remaining = 10 - subImages.size
        if (remaining <= 0) {
            showToast("已达到最大上传数量")
            return
        }
        PickImageHelper.startUpload(
            PickImageHelper.ImageSelector.builder()
                .context(context)
                .params(
                    PickImageHelper.createParamsWithLimit(
                        remaining,
                        // 5 MB per image
                        5242880L,
                        TableImageHelper.IMAGE_EXTENSIONS
                    )
                )
                .destUrl("/api/v1/cashier/images/ba-token")
                .onUploadImageListener(this::onSingleImageUploaded)
                .build()
        )
    }

    /**
     * The picker reports one ImageBean per call; wrapping it reuses the list handler.
     */
    private fun onSingleImageUploaded(result: ImageBean) {
        val wrapper: MutableList<ImageBean> = ArrayList()
        wrapper.add(result)
        onImagesUploaded(wrapper)
    }

    private fun onSubImagePreview(url: String, position: Int) {
        openImagePreview(url, TableResourceType.SUB_PIC.value, position)
    }

    private fun showImageDisplayDialog(view: View) {
        TextImageDialog.builder()
            .setTitle(ResourceUtils.getString(StringRes3.ng_image_display_dialog_title))
            .setMessage(ResourceUtils.getString(StringRes3.ng_image_display_format))
            .setConfirmText(ResourceUtils.getString(StringRes3.ng_i_know))
            .create(context!!)
            .show()
    }

    private fun onBatchSetResult(success: Boolean?) {
        if (success == true) {
            showToast(resources.getString(StringRes3.ng_dish_batch_success))
            // The toast shows first, then navigation runs ahead of messages already queued on the
            // main looper.
            Handler().postAtFrontOfQueue { navigateBack() }
        }
    }

    private fun navigateBack() {
        // flag 1: also pop the named entry itself
        (activity as BaseActivity?)?.hostFragmentManager?.popBackStackImmediate(TableSelectFragment::class.java.name, 1)
    }

    /**
     * Reads the adapter's list, skips null and blank keys and trims the rest; at the first entry
     * not in SUCCESS it shows that status, clears canSaveSubImages and stops. For A success, B
     * auditing, C success it returns only A.
     */
    private fun collectSubImageUrls(): List<String> {
        val existingPhotos = imageUploadAdapter!!.images
        if (CollectionUtils6.isCollectionEmpty(existingPhotos)) {
            return ArrayList()
        }
        val urls: MutableList<String> = ArrayList()
        for (photo in existingPhotos) {
            if (photo == null) {
                continue
            }
            val bizNo = photo.key
            if (StringUtils2.isEmpty(bizNo)) {
                continue
            }
            if (StringUtils2.isEmpty(bizNo!!.trim())) {
                continue
            }
            if (AuditStatus.SUCCESS != photo.value) {
                showToast(TableImageHelper.getAuditStatusText(photo.value))
                canSaveSubImages = false
                break
            }
            urls.add(bizNo.trim())
        }
        return urls
    }

    private fun onImagesUploaded(results: List<ImageBean?>?) {
        // A null or empty result list counts as a failed upload.
        if (results.isNullOrEmpty()) {
            showToast(getString(StringRes3.ng_upload_sub_fail))
            return
        }
        val bizKeys: MutableList<String> = ArrayList()
        for (result in results) {
            // Only non-blank trimmed URLs are added, each as AUDITING, and the same keys are
            // handed to TableImageHelper for checking.
            if (result != null && StringUtils2.isNotEmpty(result.url)) {
                if (StringUtils2.isNotEmpty(result.url.trim())) {
                    subImages.add(KeyValueHolder(result.url.trim(), AuditStatus.AUDITING))
                    bizKeys.add(result.url.trim())
                }
            }
        }
        imageUploadAdapter?.setImages(subImages)
        TableImageHelper.uploadEnvPics(bizKeys, imageUploadAdapter)
    }

    private fun handleMainImageClick(imgMainImg: NgTableImageDisplayLineView) {
        // With a URL, a tap opens the preview unless the image is still being audited; with none,
        // the picker opens for a single image.
        val imageUrl = mBinding.mainImageView.currentImageUrl
        if (imageUrl != null && StringUtils2.isNotEmpty(imageUrl.trim())) {
            if (imgMainImg.isAuditing) {
                return
            }
            openImagePreview(imageUrl, TableResourceType.MAIN_PIC.value, 0)
        } else {
            PickImageHelper.startUpload(
                PickImageHelper.ImageSelector.builder()
                    .context(context)
                    .params(
                        PickImageHelper.createParamsWithLimit(
                            1,
                            // 5 MB per image
                            5242880L,
                            TableImageHelper.IMAGE_EXTENSIONS
                        )
                    )
                    .destUrl("/api/v1/cashier/images/ba-token")
                    .onUploadImageListener { imageBean -> onUploadTokenResult(imgMainImg, imageBean) }
                    .build()
            )
        }
    }

    private fun onUploadTokenResult(target: NgTableImageDisplayLineView, result: ImageBean) {
        // TableImageHelper handles the upload and audit for the given display view.
        TableImageHelper.uploadAndAuditImage(result, target, this@BatchSetImgFragment)
    }

    private fun openImagePreview(url: String?, type: Int, position: Int) {
        // Null or blank URLs open nothing; the preview gets the url, type and position in its
        // bundle.
        if (url != null && StringUtils2.isNotEmpty(url.trim { it <= ' ' })) {
            val args = Bundle()
            args.putString("url", url)
            args.putInt("type", type)
            args.putInt("position", position)
            startPage(ImagePreviewFragment2::class.java, args)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onInitBusinessView, so no events reach the fragment once it
        // is destroyed.
        EventBus2.getDefault().unregister(this)
    }
}
