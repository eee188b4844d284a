/*
 * Carries an image preview result: an integer type, an optional image and optional multimedia
 * entries.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean

import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean

class DishIconPreviewCompleteBean {

    var type: Int = 0

    var imageBean: ImageBean? = null

    var multimedias: ArrayList<MultimediaTO>? = null
}
