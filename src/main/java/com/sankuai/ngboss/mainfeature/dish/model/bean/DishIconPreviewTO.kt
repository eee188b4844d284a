/*
 * Holds the multimedia entries of an icon preview and exposes integer crop-type codes, one per
 * named type, through companion getters.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean

class DishIconPreviewTO {

    /**
     * The codes are private, so callers can read them only through the getters below; for example,
     * get1To1Type() returns 30.
     */
    companion object {
        private const val TYPE_4_3: Int = 1
        private const val TYPE_1_1: Int = 30
        private const val TYPE_16_9: Int = 40
        private const val TYPE_BANNER_ORIGIN: Int = 210
        private const val TYPE_BANNER_CLIP: Int = 220
        private const val TYPE_ORIGINAL: Int = 255

        fun get4To3Type(): Int {
            return TYPE_4_3
        }

        fun get1To1Type(): Int {
            return TYPE_1_1
        }

        fun get16To9Type(): Int {
            return TYPE_16_9
        }

        fun getBannerOriginType(): Int {
            return TYPE_BANNER_ORIGIN
        }

        fun getBannerClipType(): Int {
            return TYPE_BANNER_CLIP
        }

        fun getOriginalType(): Int {
            return TYPE_ORIGINAL
        }
    }

    /**
     * The property is lateinit, so reading multimedias before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var multimedias : ArrayList<MultimediaTO>

}
