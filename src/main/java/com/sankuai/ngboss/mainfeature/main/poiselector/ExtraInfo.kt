/*
 * Wraps a single nullable string, dataSelectType, in an immutable data class compared by value.
 */
package com.sankuai.ngboss.mainfeature.main.poiselector

data class ExtraInfo(val dataSelectType: String?)
