package unnamed

import android.graphics.drawable.Drawable

/**
 * One row of the add-promotion list: the promotion type code, its icon, title and description.
 */
data class PromotionAddVo(val type: Int, val img: Drawable, val name: String, val description: String)
