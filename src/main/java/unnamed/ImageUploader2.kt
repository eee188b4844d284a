/*
 * Uploads a local image file as a multipart request through UploadVenusApi and emits the
 * response's data bean. A missing file, or a response whose success flag is false, reaches
 * subscribers as an error.
 */
package unnamed

import android.text.TextUtils
import com.sankuai.ng.common.upload.image.venusuploadapi.bean.UploadResponseBean
import com.sankuai.ng.common.upload.image.venusuploadapi.bean.UploadResponseImgBean
import io.reactivex.Observable
import java.io.File

/**
 *  图片上传
 * */
class ImageUploader2 : ImageUploadApi {

    /**
     * The service is looked up once per instance, when it is constructed.
     */
    private var venusUploadApi: UploadVenusApi = ApiFactory.getService("paas_upload_image", UploadVenusApi::class.java)

    private val contentType = "application/octet-stream"

    private val formType = "multipart/form-data"

    private val description = "description"


    override fun uploadImage(
        url: String, token: String, expireTime: Long, fileName: String
    ): Observable<UploadResponseImgBean> {
        val file = File(fileName)
        if (!file.exists()) {
            // A missing file gives an error Observable instead of throwing to the caller.
            return Observable.error(Throwable("file is not exist: $fileName"))
        }
        val imageMime = RequestBodies.build(file, contentType)
        var imageName = file.name

        if (TextUtils.isEmpty(imageName)) {
            // Used as a fallback when the file name is empty.
            imageName = "imagepick.jpg"
        }
        val imagePart =
            MultipartForm.Part.createFormData("image", imageName, imageMime)
        // The description part holds the literal text "description" encoded as UTF-8.
        val descriptionMime = RequestBodies.build(toUtf8Bytes(description), formType)
        // The expiry time is sent as its decimal string.
        return venusUploadApi.uploadImg(url, token, "$expireTime", descriptionMime, imagePart)
            .doOnNext { this.checkUploadSuccess(it) }
            .map { extractData(it) }
    }

    private fun toUtf8Bytes(content: String): ByteArray {
        return content.toByteArray(charset("UTF-8"))
    }

    /**
     * 检查是否上传成功
     */
    private fun checkUploadSuccess(it: UploadResponseBean) {
        if (!it.success) {
            // An exception thrown in doOnNext becomes onError, so extractData is skipped.
            throw Exception("上传图片失败: $it")
        }
    }

    private fun extractData(it: UploadResponseBean): UploadResponseImgBean {
        return it.data
    }

}
