/*
 * Serializable holder for an optional list of integer operations, compared and hashed by the
 * contents of that list.
 */
package com.sankuai.ng.rms.boss.home.kmp.operations

import kotlinx.serialization.Serializable

@Serializable
data class AppOperationsTO(
    var operations: List<Int>? = null
) {
    fun canEqual(other: Any?): Boolean = other is AppOperationsTO

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppOperationsTO) return false
        if (!canEqual(other)) return false
        // Equal when both lists are null, or when they hold the same integers in the same order.
        return operations == other.operations
    }

    // 43 stands in for a null list, 59 is the hash multiplier
    override fun hashCode(): Int = (operations?.hashCode() ?: 43) + 59
}
