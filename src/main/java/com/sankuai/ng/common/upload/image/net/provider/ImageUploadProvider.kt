/*
 * Network provider for image upload calls: it sends requests to the config's biz H5 host, keeps
 * logging non-verbose and attaches an AuthHeaderInterceptor built from the same config.
 */
package com.sankuai.ng.common.upload.image.net.provider

import com.sankuai.ng.common.network.provider.NvNetworkProvider
import com.sankuai.ng.common.upload.image.net.ImageNetConfig as ImageNetProvider
import com.sankuai.ng.common.upload.image.net.interceptor.AuthHeaderInterceptor
import com.sankuai.ng.retrofit2.Interceptor2

class ImageUploadProvider internal constructor(private val provider: ImageNetProvider) : NvNetworkProvider() {

    public override fun getHost(): String {
        return provider.getBizH5Host()
    }

    override fun getCustomInterceptors(): List<Interceptor2> {
        // A fresh list and a fresh interceptor are built on each call.
        val list = ArrayList<Interceptor2>()
        list.add(AuthHeaderInterceptor(provider))
        return list
    }

    override fun isVerbose(): Boolean {
        return false
    }
}
