/*
 * Decodes the params JSON string of Args into P, using msiJson and a given kotlinx.serialization
 * deserializer.
 */
package com.sankuai.ng.business.common.mrnbridge.api.base.adapter

import com.sankuai.ng.business.common.mrnbridge.api.Args
import com.sankuai.ng.business.common.mrnbridge.api.base.ParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.utils.msiJson
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.serializer

class JsonParamsAdapter<P>(private val paramsDeserializer: DeserializationStrategy<P>) : ParamsAdapter<P> {
    companion object {
        inline operator fun <reified P> invoke(): JsonParamsAdapter<P> {
            // The serializer is looked up through msiJson's serializers module rather than the
            // global default.
            val serializer = msiJson.serializersModule.serializer<P>()
            return JsonParamsAdapter(serializer)
        }
    }

    override fun parseParams(args: Args?): P {
        val jsonStr = args?.params
        // A null args or null params skips decoding and returns null, cast unchecked to P.
        return jsonStr?.let {
            msiJson.decodeFromString(paramsDeserializer, jsonStr)
        } as P
    }
}
