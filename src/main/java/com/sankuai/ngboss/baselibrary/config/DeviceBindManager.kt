/*
 * Binds this device to a store (poi) and unbinds it through the device SDK, behind one lazily
 * created instance. bindDevice reports its outcome only to the log, through BindCallback.
 * unbindDevice passes the outcome to the caller's lambda, through UnbindCallback.
 */
package com.sankuai.ngboss.baselibrary.config

import com.sankuai.ng.common.network.exception.ApiException2
import com.sankuai.ng.component.devicesdk.android.DeviceSdkHelper
import com.sankuai.ng.component.devicesdk.callback.CompletionCallback
import com.sankuai.ng.component.devicesdk.callback.RegisterCallback
import com.sankuai.ngboss.baselibrary.log.ELog

//类描述  ： 设备管理类

class DeviceBindManager private constructor() {

    companion object {
        @JvmStatic
        fun getInstance(): DeviceBindManager {
            return SingletonHolder.instance
        }
    }

    /**
     * Holds the single instance. The JVM initializes this object on its first access, which
     * happens in getInstance.
     */
    private object SingletonHolder {
        val instance = DeviceBindManager()
    }

    fun bindDevice(poiId: Long) {
        // toInt keeps only the low 32 bits, so a poiId above Int.MAX_VALUE reaches the SDK as a
        // different number.
        DeviceSdkHelper.bindPoi(poiId.toInt(), BindCallback())
    }

    fun unbindDevice(callback: (Boolean) -> Unit) {
        DeviceSdkHelper.unbindPoi(UnbindCallback(callback))
    }

    class BindCallback : RegisterCallback {
        override fun onSuccess() {
            ELog.debug("DeviceManager", "设备信息与门店信息绑定成功....")
        }

        /**
         * Only logs the title and message; no rebinding is attempted here.
         */
        override fun onResult(title: String, msg: String) {
            ELog.warn("DeviceManager", "需要强制绑定门店信息....title:$title,msg:$msg")
        }

        override fun onError(error: ApiException2?) {
            ELog.error("DeviceManager", "设备信息与门店信息绑定失败....code:${error?.errorMessage}, msg:${error?.errorCode}")
        }
    }

    /**
     * Calls the lambda once per SDK outcome: true on success, and false on error, even when the
     * error is null.
     */
    class UnbindCallback(private val callback: (Boolean) -> Unit) : CompletionCallback {
        override fun onSuccess() {
            ELog.debug("DeviceManager", "设备和门店解绑成功....")
            callback.invoke(true)
        }

        override fun onError(error: ApiException2?) {
            ELog.error("DeviceManager", "设备和门店解绑失败.... errorCode:${error?.errorCode}, msg:${error?.errorMessage}")
            callback.invoke(false)
        }
    }

}
