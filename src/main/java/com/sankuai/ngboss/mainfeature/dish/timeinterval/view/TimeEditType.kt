package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

/**
 * <big><big><b>时间编辑Type</b></big></big>
 *
 **/

 enum class TimeEditType {
    /**时间*/
    TIME,
    /**日期*/
    DATE
}
