/*
 * Gets the full Kotlin KType of T, including its type arguments and nullability.
 */
package com.sankuai.ng.business.common.mrnbridge.api.base.adapter

import kotlin.reflect.KType
import kotlin.reflect.typeOf

inline fun <reified T> getType(): KType {
    return typeOf<T>()
}
