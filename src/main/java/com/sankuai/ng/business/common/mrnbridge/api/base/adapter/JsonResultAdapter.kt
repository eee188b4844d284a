/*
 * Encodes a result of type R to a JSON string, using msiJson and a given kotlinx.serialization
 * serializer.
 */
package com.sankuai.ng.business.common.mrnbridge.api.base.adapter

import com.sankuai.ng.business.common.mrnbridge.api.base.ResultAdapter
import com.sankuai.ng.business.common.mrnbridge.api.utils.msiJson
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.serializer

class JsonResultAdapter<R>(private val resultSerializer: SerializationStrategy<R>) : ResultAdapter<R> {
    companion object {
        inline operator fun <reified P> invoke(): JsonResultAdapter<P> {
            // Builds the adapter from the reified type, resolving its serializer through msiJson's
            // module.
            val serializer = msiJson.serializersModule.serializer<P>()
            return JsonResultAdapter(serializer)
        }
    }

    override fun convertResult(result: R): String {
        return msiJson.encodeToString(resultSerializer, result)
    }
}
