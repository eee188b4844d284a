/*
 * Shared base holding editability, name, image URL and pinyin code for dish-parameter view
 * objects.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo

open class BaseDishVO {

    var canEdit: Boolean = false

    var name: String = ""

    var imgUrl: String = ""

    var pinyinCode: String = ""

    companion object
}
