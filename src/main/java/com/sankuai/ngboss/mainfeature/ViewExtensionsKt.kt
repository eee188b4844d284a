/*
 * Kotlin extension helpers for showing or hiding a view and for putting a single compound drawable
 * on a TextView. The drawable's square or rectangular bounds come from dimension resource ids.
 */
package com.sankuai.ngboss.mainfeature

import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

/**
 * GONE, not INVISIBLE, so a hidden view takes no space in layout.
 */
fun View.setVisible(flag: Boolean) {
    visibility = if (flag) View.VISIBLE else View.GONE
}

/**
 * The size is a dimension resource id, not pixels. getDimensionPixelOffset converts it and
 * truncates any fraction.
 */
fun TextView.setCompoundDrawableSquare(drawable: Drawable, size: Int) {
    val sizeDp = resources.getDimensionPixelOffset(size)
    // setCompoundDrawables draws with the drawable's current bounds, so they must be set before it
    // is called.
    drawable.setBounds(0, 0, sizeDp, sizeDp)
    setCompoundDrawables(drawable, null, null, null)
}

fun TextView.setLeftDrawableRes(resId: Int, widHightDimen: Int) {
    // getDrawable may return null. Then setBounds is skipped and null clears the left slot, and
    // each helper clears the other three slots too.
    val drawableRight = ContextCompat.getDrawable(context, resId)
    val sizeDp = resources.getDimensionPixelOffset(widHightDimen)
    drawableRight?.setBounds(0, 0, sizeDp, sizeDp)
    setCompoundDrawables(drawableRight, null, null, null)
}

fun TextView.setRightDrawableRes(resId: Int, widHightDimen: Int) {
    val drawableRight = ContextCompat.getDrawable(context, resId)
    val sizeDp = resources.getDimensionPixelOffset(widHightDimen)
    drawableRight?.setBounds(0, 0, sizeDp, sizeDp)
    setCompoundDrawables(null, null, drawableRight, null)
}

/**
 * Unlike the square helpers, width and height come from separate dimension ids.
 */
fun TextView.setRightDrawableSized(resId: Int, widthDimen: Int, hightDimen: Int) {
    val drawableRight = ContextCompat.getDrawable(context, resId)
    drawableRight?.setBounds(0, 0, resources.getDimensionPixelOffset(widthDimen),
            resources.getDimensionPixelOffset(hightDimen))
    setCompoundDrawables(null, null, drawableRight, null)
}
