/*
 * Keeps experiment on/off flags in an in-memory map: toFlags turns server results into booleans,
 * putAll merges them in, and isEnabled reads them, treating unknown keys as off.
 */
package com.sankuai.ngboss.mainfeature.base

import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportAbTest

/**
 * AB实验的状态
 */
object AbTestFlags {

    private val flags = HashMap<String, Boolean>()

    fun isEnabled(key: String) = flags.get(key) ?: false

    fun putAll(map: Map<String, Boolean>) {
        flags.putAll(map)
    }

    /**
     * 有非空策略的实验视为开启
     */
    @JvmStatic
    fun toFlags(data: Map<String, SmartSupportAbTest>): Map<String, Boolean> {
        val map = HashMap<String, Boolean>()
        for ((key, value) in data) {
            map[key] = !value.strategy.isNullOrEmpty()
        }
        return map
    }

}
