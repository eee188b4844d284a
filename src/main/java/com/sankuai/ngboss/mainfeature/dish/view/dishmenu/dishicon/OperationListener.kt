/*
 * Declares a callback that receives an operation code together with the preview bean it acts on,
 * plus the four integer codes, 1 through 4, a caller passes as type.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewCompleteBean

/**
 * 商品图片预览页面
 */

interface OperationListener {
    fun onOperation(type: Int, dishIconPreviewCompleteBean: DishIconPreviewCompleteBean)

    companion object {

        /**
         * 显示切图
         */
        const val TYPE_SHOW = 1

        /**
         * 更换图片
         */
        const val TYPE_REPLACE = 2

        /**
         * 重新切图
         */
        const val TYPE_RE_CLIP = 3

        /**
         * 删除图片
         */
        const val TYPE_DELETE = 4
    }
}
