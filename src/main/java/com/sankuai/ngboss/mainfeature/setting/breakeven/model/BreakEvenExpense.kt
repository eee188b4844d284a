/*
 * A named expense entry with a cost. Equality and hashing use only name and cost, so two entries
 * differing just in indexName count as equal.
 */
package com.sankuai.ngboss.mainfeature.setting.breakeven.model

import android.support.annotation.Keep
import java.util.Objects

@Keep
data class BreakEvenExpense(
    var name: String? = "",
    var cost: Long? = 0L,
    var indexName: String? = ""
) {
    override fun equals(other: Any?): Boolean {
        return if (other is BreakEvenExpense && other.name == name && other.cost == cost) {
            true
        } else false
    }

    override fun hashCode(): Int {
        return Objects.hash(name, cost)
    }

    /**
     * A null cost counts as 0, so the entry is valid only with a positive cost and a non-empty
     * name. For example, cost 0 or name "" fails.
     */
    fun isValid(): Boolean {
        return (cost ?: 0L) > 0 && name != null && !name.isNullOrEmpty()
    }
}
