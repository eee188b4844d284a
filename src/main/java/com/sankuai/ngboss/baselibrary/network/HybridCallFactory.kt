package com.sankuai.ngboss.baselibrary.network

import com.dianping.nvnetwork.NVNetworkService
import com.sankuai.meituan.retrofit2.Request
import okhttp3.OkHttpClient

class HybridCallFactory(
  private val okHttpClient: OkHttpClient,
  private val nvNetworkService: NVNetworkService
) : com.sankuai.meituan.retrofit2.raw.a.a {
  private val okCall = com.sankuai.meituan.retrofit2.callfactory.okhttp3.a.a(okHttpClient)
  private val nvCall = com.sankuai.meituan.retrofit2.callfactory.nvnetwork.a.a(nvNetworkService)
  private var useNvNetwork = false

  /**
   * Picks a backing factory per request. Both factories are built once at construction and reused
   * for every call.
   */
  override operator fun get(request: Request): com.sankuai.meituan.retrofit2.raw.a {
    return if (this.useNvNetwork) {
      nvCall.get(request)
    } else {
      okCall.get(request)
    }
  }
}
