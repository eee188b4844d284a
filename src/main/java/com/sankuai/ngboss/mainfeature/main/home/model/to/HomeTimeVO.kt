package com.sankuai.ngboss.mainfeature.main.home.model.to

data class HomeTimeVO(
    val timeType: Int,  // 时间统计维度
    val start: Long,    // 起始时间戳
    val end: Long       // 结束时间戳
)
