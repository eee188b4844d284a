/*
 * Holds a page number, counted from 0, and a page size, both private.
 */
package com.sankuai.ngboss.mainfeature.promotion.role

data class Page(
    /**
     * 默认从0开始
     */
    private var pageNo: Int = 0,
    private var pageSize: Int = 0
)
