/*
 * Adapts the raw call factory interface to two transports. An OkHttp factory and an NV network
 * factory are both built at construction. Each request is routed by the useNvNetwork flag, which
 * starts false, so requests go through OkHttp.
 */
package com.sankuai.ngboss.baselibrary.network

import com.dianping.nvnetwork.NVNetworkService
import com.sankuai.meituan.retrofit2.Request
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory
import com.sankuai.meituan.retrofit2.raw.RawCall
import okhttp3.OkHttpClient

class HybridCallFactory(
  private val okHttpClient: OkHttpClient,
  private val nvNetworkService: NVNetworkService
) : RawCall.Factory {
  private val okCall = OkHttp3CallFactory.create(okHttpClient)
  private val nvCall = NVNetworkCallFactory.create(nvNetworkService)
  private var useNvNetwork = false

  override operator fun get(request: Request): RawCall {
    return if (this.useNvNetwork) {
      nvCall.get(request)
    } else {
      okCall.get(request)
    }
  }
}
