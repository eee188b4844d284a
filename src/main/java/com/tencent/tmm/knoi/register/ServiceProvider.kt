/*
 * Describes a registered service: its name, optional API class, whether it is a singleton, and a
 * factory that builds its Invokable.
 */
package com.tencent.tmm.knoi.register

import com.tencent.tmm.knoi.service.Invokable
import kotlin.reflect.KClass

public data class ServiceProvider constructor(
    val name: String,
    val api: KClass<*>?,
    val singleton: Boolean,
    val factory: () -> Invokable
) {
    /**
     * Convenience form for services without an API class, passing null for api.
     */
    constructor(name: String, singleton: Boolean, factory: () -> Invokable) : this(
        name,
        null,
        singleton,
        factory
    )
}
