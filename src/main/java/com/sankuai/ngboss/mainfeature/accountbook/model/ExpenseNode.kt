/*
 * Holds an immutable pair of a description text and a value text.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

data class ExpenseNode(
    val des: String,
    val value: String
){
}
