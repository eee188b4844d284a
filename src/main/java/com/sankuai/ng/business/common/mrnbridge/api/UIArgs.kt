package com.sankuai.ng.business.common.mrnbridge.api

/**
 * View组件扩展参数
 * @param pageId Activity/Fragment唯一id
 * @param viewId View唯一id
 * @param position View具体位置
 */
data class UIArgs(
    var pageId: String,
    var viewId: String,
    var position: Position,
)
