/*
 * Page operation modes as integer types, covering browsing, adding, full or partial editing, and
 * copying.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean

enum class OperateType(val type: Int) {

    /**
     * 浏览
     */
    BROWSE(0),

    /**
     * 新增
     */
    ADD(1),

    /**
     * 编辑
     */
    EDIT(2),

    /**
     * 复制
     */
    COPY(3),

    /**
     * 部分可编辑
     */
    EDIT_PARTLY(4),
}
