package com.sankuai.ngboss.mainfeature.promotion.view.bean

/**
 * Only the five constructor properties take part in equality and copy(); a copied item starts with
 * checked set to false.
 */
data class GoodsHeaderItem(
    val title: String,
    val showDivide: Boolean,
    val btnText: String = "添加",
    val desc: String = "",
    val showQuestion: Boolean = false, // 显示问号
) {
    // 不参与 equals/hashCode/toString
    var checked: Boolean = false

    // Whether the listed dishes include a combo; set by the special-price page, not part of equals either
    var hasCombo: Boolean = false

    override fun toString(): String =
        "ExcludeRuleVO(title=$title, showDivide=$showDivide, btnText=$btnText, desc=$desc, showQuestion=$showQuestion)"
}
