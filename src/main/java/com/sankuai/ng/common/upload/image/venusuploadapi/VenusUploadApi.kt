package com.sankuai.ng.common.upload.image.venusuploadapi

import com.sankuai.ngboss.baselibrary.upload.bean.UploadResponseImgBean
import io.reactivex.Observable

/**
 * Uploads a local image to the given url using a token from ImageTokenApi.
 */
interface VenusUploadApi {

    /**
     * 上传图片到 venus
     * @param url 服务端给定的上传图片的地址
     * @param token 上传图片的 token
     * @param fileName 本地图片地址
     */
    fun uploadImage(url: String, token: String, l: Long, fileName: String): Observable<UploadResponseImgBean>
}
