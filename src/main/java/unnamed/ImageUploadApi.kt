/*
 * Contract for uploading an image with a URL, token, expiry time and file name, returning an
 * RxJava Observable of the upload result.
 */
package unnamed

import com.sankuai.ngboss.baselibrary.upload.bean.UploadResponseImgBean

interface ImageUploadApi {

    fun uploadImage(
        url: String,
        token: String,
        expireTime: Long,
        fileName: String
    ): io.reactivex.Observable<UploadResponseImgBean>
}
