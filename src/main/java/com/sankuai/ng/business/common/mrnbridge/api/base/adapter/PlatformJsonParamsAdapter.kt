/*
 * Parses the params JSON with Gson into the JVM class behind a Kotlin classifier. DefaultAdapter
 * picks it as the JVM fallback when no kotlinx serializer exists.
 */
package com.sankuai.ng.business.common.mrnbridge.api.base.adapter

import com.sankuai.ng.business.common.mrnbridge.api.Args
import com.sankuai.ng.business.common.mrnbridge.api.base.ParamsAdapter
import com.sankuai.ng.commonutils.GsonUtils
import java.lang.reflect.Type
import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClassifier

class PlatformJsonParamsAdapter<P>(val kClassifier: KClassifier?) : ParamsAdapter<P> {
    companion object {
        inline operator fun <reified T> invoke(): PlatformJsonParamsAdapter<T> {
            return PlatformJsonParamsAdapter(getTypeJvm<T>())
        }
    }

    /**
     * A plain Class is wrapped in a ClassReference; any other kind of Type yields a null
     * classifier.
     */
    constructor(type: Type) : this((type as? Class<*>)?.let { ClassReference(it) } as KClassifier?) {
    }

    override fun parseParams(args: Args?): P {
        // Unlike JsonParamsAdapter, a missing args or params throws IllegalArgumentException
        // rather than returning null.
        val params = args?.params ?: throw IllegalArgumentException("args is null")
        return GsonUtils.fromJson(params, (kClassifier as? ClassReference)?.jClass) as P
    }
}
