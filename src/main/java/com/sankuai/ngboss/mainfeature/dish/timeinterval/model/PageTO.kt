package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

import android.support.annotation.Keep

/**
 * @ClassName PageTO
 * @Description 分页
 */
@Keep
data class PageTO(
    val pageNo : Int? = 0,//	int	当前页码
    val pageSize : Int? = 0,//	int	分页大小
    val totalPageSize : Int? = 0,//	int	总分页数
    val totalCount : Int? = 0,//	int	总记录数
)
