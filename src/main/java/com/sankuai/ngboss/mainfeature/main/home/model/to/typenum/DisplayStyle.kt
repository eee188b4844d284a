/*
 * Names the layouts a component may be drawn in, with no numeric codes.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to.typenum

/**
 * 显示样式
 */
enum class DisplayStyle {
    LIST, ORDER, IMG_TIP
}
