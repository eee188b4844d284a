/*
 * Contract exposing a List<Long> from getDishList, a string from getNotSameStr, and two emptiness
 * flags.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

interface ReduceElementRule {

    fun getDishList(): List<Long>

    fun getNotSameStr(): String

    val isAllNotEmpty: Boolean

    val isEmpty: Boolean
}
