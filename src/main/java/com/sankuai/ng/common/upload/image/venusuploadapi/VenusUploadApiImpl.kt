/*
 * Uploads a local image file as a multipart POST. uploadImage checks that the file exists, then
 * wraps it as an octet-stream part named "image" alongside a description part. It sends both, with
 * the url, token and number, through a service obtained once per instance. Finally it unwraps the
 * reply to its data after checking the reply's success flag.
 */
package com.sankuai.ng.common.upload.image.venusuploadapi

import android.text.TextUtils
import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.upload.image.venusuploadapi.api.VenusUploadApi as VenusUploadApi2
import com.sankuai.ngboss.baselibrary.upload.bean.UploadResponseImgBean
import com.sankuai.ng.retrofit2.MultipartBody
import com.sankuai.ng.retrofit2.RequestBodies
import com.sankuai.ng.retrofit2.RequestBody2
import io.reactivex.Observable
import java.io.File

class VenusUploadApiImpl : VenusUploadApi {

    private var api: VenusUploadApi2

    private val binaryContentType = "application/octet-stream"
    private val formDataType = "multipart/form-data"
    private val descriptionField = "description"

    init {
        api = ServiceFactory.getService("paas_upload_image", VenusUploadApi2::class.java)
    }

    override fun uploadImage(url: String, token: String, l: Long, fileName: String): Observable<UploadResponseImgBean> {
        // 创建要上传的图片文件
        val file = File(fileName)
        // A missing file ends in an error Observable, and nothing is sent.
        if (!file.exists()) {
            return Observable.error(Throwable("file is not exist: $fileName"))
        }
        val requestFile: RequestBody2 = RequestBodies.create(file, binaryContentType)

        // 包装成 part
        val fileName = file.name
        // An empty file name falls back to "imagepick.jpg" as the part's file name.
        val filePart = MultipartBody.Part2.createFormData(
            "image",
            if (TextUtils.isEmpty(fileName)) "imagepick.jpg" else fileName, requestFile
        )

        // 包装描述字段
        val description: RequestBody2 = RequestBodies.create(descriptionField.toUtf8Bytes(), formDataType)

        // 调用 api
        return api.uploadImage(url, token, "$l", description, filePart)
            .doOnNext {
                // Throwing here turns an unsuccessful reply into onError, so the map below only
                // sees successful replies; the Long was sent as its decimal string, e.g. 42 as
                // "42".
                if (!it.success) {
                    throw Exception("上传图片失败: $it")
                }
            }
            .map { it.data }
    }

    private fun String.toUtf8Bytes() = toByteArray(charset("UTF-8"))
}
