/*
 * Listens for JS events, parses each event's data into a typed parameter and hands it with the
 * event's source to handle. The companion invoke builds an instance from a lambda, with a JSON
 * adapter derived from P by default.
 */
package com.sankuai.ng.business.common.mrnbridge.api.base

import com.sankuai.ng.business.common.mrnbridge.api.Args
import com.sankuai.ng.business.common.mrnbridge.api.RxEventParams
import com.sankuai.ng.business.common.mrnbridge.api.event.NativeEventCallback
import kotlinx.serialization.Serializable
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.JsonParamsAdapter
import kotlinx.serialization.serializer

/**
 * JS 事件监听处理基类
 */
abstract class BaseNativeEventCallback<P>(
    name: String,
    from: String,
    paramsAdapter: ParamsAdapter<out P>,
) : NativeEventCallback(name, from) {

    /**
     * Unchecked cast so that parseParams returns P for handle.
     */
    private val paramsAdapter = paramsAdapter as ParamsAdapter<P>

    override fun execEvent(event: RxEventParams) {
        // The source passed on is the event's own from, not the constructor argument.
        handle(paramsAdapter.parseParams(Args(event.data)), event.from)
    }

    /**
     * 事件的具体处理逻辑实现
     */
    abstract fun handle(params: P, from: String)

    @Serializable
    companion object {

        // The lambda is noinline because the anonymous object stores it.
        inline operator fun <reified P> invoke(
            name: String,
            from: String,
            paramsAdapter: ParamsAdapter<out P> = JsonParamsAdapter(serializer<P>()),
            noinline handle: (P, String) -> Unit,
        ): BaseNativeEventCallback<P> {
            return object : BaseNativeEventCallback<P>(name, from, paramsAdapter) {
                override fun handle(params: P, from: String) {
                    handle.invoke(params, from)
                }
            }
        }
    }
}
