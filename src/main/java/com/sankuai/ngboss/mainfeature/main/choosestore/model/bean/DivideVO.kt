/*
 * Wraps one Int flag, isDivide; equality and hashing compare only it.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.model.bean

data class DivideVO(val isDivide: Int)
