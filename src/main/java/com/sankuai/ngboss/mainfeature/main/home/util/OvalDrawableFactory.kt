/*
 * Builds a new oval GradientDrawable filled with the given color int on each call, so every caller
 * gets its own instance.
 */
package com.sankuai.ngboss.mainfeature.main.home.util

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

object OvalDrawableFactory {
    fun createOvalDrawable(color: Int): Drawable {
        val ovalDrawable = GradientDrawable()
        ovalDrawable.shape = GradientDrawable.OVAL
        ovalDrawable.setColor(color)
        return ovalDrawable
    }
}
