/*
 * Chooses parameter and result adapters from a Kotlin type. Unit and String get fixed adapters,
 * and other types get kotlinx.serialization adapters backed by msiJson's serializers module. On
 * the JVM, a type with no registered serializer falls back to a Gson-based adapter; on other
 * platforms it throws.
 */
package com.sankuai.ng.business.common.mrnbridge.api.base.adapter

import com.sankuai.ng.business.common.mrnbridge.api.base.ParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.ResultAdapter
import com.sankuai.ng.business.common.mrnbridge.api.utils.msiJson
import com.sankuai.ng.kmp.common.utils.PlatformUtils
import kotlin.reflect.KType
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.serializerOrNull

inline fun <reified P> defaultParamsAdapter(): ParamsAdapter<P> {
    // The reified overload leaves nullable at its default of true, so a String parameter resolved
    // here always gets NullableStringParamsAdapter.
    return defaultParamsAdapter(getType<P>())
}

fun <P> defaultParamsAdapter(clazz: KType, nullable: Boolean = true): ParamsAdapter<P> {
    return when (clazz.classifier) {
        Unit::class -> {
            UnitParamsAdapter as ParamsAdapter<P>
        }
        String::class -> {
            if (nullable) {
                NullableStringParamsAdapter as ParamsAdapter<P>
            } else {
                StringParamsAdapter as ParamsAdapter<P>
            }
        }
        else -> {
            // serializerOrNull returns null instead of throwing when no serializer is found. For
            // example, a @Serializable data class yields a JsonParamsAdapter, while a plain class
            // on the JVM falls through to a PlatformJsonParamsAdapter built from its classifier.
            val adapter: JsonParamsAdapter<P>? =
                msiJson.serializersModule.serializerOrNull(clazz)?.let { serializer ->
                    JsonParamsAdapter(serializer as DeserializationStrategy<P>)
                }

            if (adapter == null) {
                if (!PlatformUtils.isJvm) {
                    throw UnsupportedOperationException("Only support one of Unit|String|@kotlinx.serialization.Serializable")
                }
                PlatformJsonParamsAdapter<P>(clazz.classifier) as ParamsAdapter<P>
            } else {
                adapter as ParamsAdapter<P>
            }
        }
    }
}

inline fun <reified R> defaultResultAdapter(): ResultAdapter<R> {
    return defaultResultAdapter(getType<R>())
}

fun <R> defaultResultAdapter(clazz: KType, nullable: Boolean = true): ResultAdapter<R> {
    return when (clazz.classifier) {
        Unit::class -> {
            UnitResultAdapter as ResultAdapter<R>
        }
        String::class -> {
            if (nullable) {
                NullableStringResultAdapter as ResultAdapter<R>
            } else {
                StringResultAdapter as ResultAdapter<R>
            }
        }
        else -> {
            val adapter: JsonResultAdapter<R>? =
                msiJson.serializersModule.serializerOrNull(clazz)?.let { serializer ->
                    JsonResultAdapter(serializer as SerializationStrategy<R>)
                }

            if (adapter == null) {
                if (!PlatformUtils.isJvm) {
                    throw UnsupportedOperationException("Only support one of Unit|String|@kotlinx.serialization.Serializable")
                }
                // The Gson result adapter is a single object typed for Any?, so one instance
                // serves every result type.
                PlatformJsonResultAdapter as ResultAdapter<R>
            } else {
                adapter
            }
        }
    }
}
