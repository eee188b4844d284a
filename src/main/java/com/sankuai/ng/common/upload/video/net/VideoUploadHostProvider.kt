/*
 * Supplies the network layer with a fixed base URL for video uploads, kept with its trailing
 * slash.
 */
package com.sankuai.ng.common.upload.video.net

import com.sankuai.ng.common.network.provider.BaseNetworkProvider

/**
 * 供网络层使用的视频上传BaseUrl地址
 */
class VideoUploadHostProvider : BaseNetworkProvider() {


    private val baseUrl: String = "https://upload-test.example/"

    /**
     * 网络请求的Url的base部分，
     * 末尾带有 "/"
     */
    override fun getHost(): String = baseUrl

}
