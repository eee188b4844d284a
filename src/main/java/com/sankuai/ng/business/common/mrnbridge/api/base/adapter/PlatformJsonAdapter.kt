/*
 * Captures the full generic JVM Type of T through an anonymous Gson TypeToken subclass.
 */
package com.sankuai.ng.business.common.mrnbridge.api.base.adapter

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

inline fun <reified T> getTypeJvm(): Type {
    val typeToken = object : TypeToken<T>() {}
    return typeToken.type
}
