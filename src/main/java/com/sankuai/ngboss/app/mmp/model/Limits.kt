/*
 * Holds a read-only limit computed as 10 * 1000, which is 10000.
 */
package com.sankuai.ngboss.app.mmp.model

object Limits {
    private val LIMIT = 10 * 1000
    val limit : Int
        get() = LIMIT
}
