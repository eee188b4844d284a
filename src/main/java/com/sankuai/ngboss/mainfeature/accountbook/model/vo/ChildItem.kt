/*
 * Base type for a child entry that exposes only its display name.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model.vo

abstract class ChildItem() {
    abstract fun getChildName(): String
}
