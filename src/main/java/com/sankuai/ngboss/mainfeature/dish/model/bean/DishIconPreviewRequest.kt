/*
 * Request naming an image URL; reading imgUrl before it is assigned throws.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean

class DishIconPreviewRequest {

    lateinit var imgUrl: String

    var needDefault = true

}
