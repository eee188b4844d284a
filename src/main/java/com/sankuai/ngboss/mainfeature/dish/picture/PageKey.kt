package com.sankuai.ngboss.mainfeature.dish.picture

/**
 * Key of one page of the picture search: the keyword, the page size and the page number (from 1).
 */
data class PageKey(val keyword: String, val pageSize: Int, val pageNo: Int)
