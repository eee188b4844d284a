/*
 * Caches the device id from OneIdHandler, and initialize must run first. It seeds the id from the
 * local store and requests a fresh one, whose callback overwrites the cache. getUuid requests
 * again when the cache is empty, so that call returns "" and a later call sees the result.
 */
package com.sankuai.ngboss.baselibrary.runtime

import android.app.Application
import android.util.Log
import com.meituan.android.common.unionid.oneid.OneIdHandler
import com.meituan.android.common.unionid.oneid.cache.IOneIdCallback

object UuidGetter {

  private lateinit var app: Application
  private var uuid: String = ""

  private val callback =
    IOneIdCallback { uuid ->
      onUuidReceived(uuid)
    }

  private fun onUuidReceived(uuid: String?) {
    this.uuid = uuid ?: ""
  }

  @JvmStatic
  fun initialize(application: Application) {
    Log.d("UUIDGetter", "初始化UUID")
    app = application
    val oneIdHandler = OneIdHandler.getInstance(app)
    oneIdHandler.init()
    oneIdHandler.getOneId(callback)
    uuid = oneIdHandler.getOneIdFromLocal() ?: ""
  }

  @JvmStatic
  fun getUuid(): String {
    if (uuid.isEmpty()) {
      Log.d("UUIDGetter", "UUID为空，正在重试")
      // If initialize has not run, app is uninitialized and this line throws.
      OneIdHandler.getInstance(app).getOneId(callback)
    }
    return uuid
  }
}
