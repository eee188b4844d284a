/*
 * Clickable RelativeLayout row that inflates LineViewBinding into itself, showing a text, an icon
 * and a view reached through ngLineArrow. Clicks on the row and on the icon go to two separate
 * Kotlin lambdas, and each click does nothing while its lambda is null. The three setIcon
 * overloads share one rule: an empty URL, a zero resource id or a null drawable hides the icon,
 * and anything else shows it and loads the image.
 */
package com.sankuai.ngboss.ui.line

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.sankuai.ngboss.widgets.databinding.LineViewBinding

class NGLineView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    var mBinding: LineViewBinding
    // kotlin的函数类型
    var mOnLineClickListener: (() -> Unit)? = null
    var mOnIconClickListener: (() -> Unit)? = null

    init {
        mBinding = LineViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Row click. The icon has its own listener, so taps on it go to mOnIconClickListener and
        // not here.
        setOnClickListener {
            mOnLineClickListener?.invoke()
        }
        mBinding.ngLineIcon.setOnClickListener {
            mOnIconClickListener?.invoke()
        }
    }

    fun setTextColor(textColor: Int) {
        mBinding.ngLineText.setTextColor(textColor)
    }

    fun setText(text: String) {
        mBinding.ngLineText.text = text
    }

    fun getText(): String {
        return mBinding.ngLineText.text.toString()
    }

    fun setHint(hint: String) {
        mBinding.ngLineText.hint = hint
    }

    fun setHintColor(textColor: Int) {
        mBinding.ngLineText.setHintTextColor(textColor)
    }

    fun setIcon(url: String) {
        if (TextUtils.isEmpty(url)) {
            mBinding.ngLineIcon.visibility = View.GONE
        } else {
            mBinding.ngLineIcon.visibility = View.VISIBLE
            // Glide loads asynchronously, so the icon is visible before the image arrives.
            Glide.with(context).load(url).into(mBinding.ngLineIcon)
        }
    }

    fun setIcon(resId: Int) {
        // Zero means no resource, so the icon is hidden rather than loaded.
        if (resId == 0) {
            mBinding.ngLineIcon.visibility = View.GONE
        } else {
            mBinding.ngLineIcon.visibility = View.VISIBLE
            mBinding.ngLineIcon.setImageResource(resId)
        }
    }

    fun setIcon(drawable: Drawable?) {
        if (drawable == null) {
            mBinding.ngLineIcon.visibility = View.GONE
        } else {
            mBinding.ngLineIcon.visibility = View.VISIBLE
            mBinding.ngLineIcon.setImageDrawable(drawable)
        }
    }

    /**
     * Toggles ngLineArrow. Hiding uses INVISIBLE, so the row keeps that view's space in the
     * layout.
     */
    fun setDividerVisible(visibility: Boolean) {
        mBinding.ngLineArrow.visibility = if (visibility) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Uses the default typeface in both cases, so any custom font on ngLineText is replaced.
     */
    fun setTextBold(isBold: Boolean) {
        if (isBold) {
            mBinding.ngLineText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            mBinding.ngLineText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    /**
     * A disabled row or icon does not deliver clicks, so the two click lambdas stop firing.
     */
    fun setEnable(enable: Boolean) {
        isEnabled = enable
        mBinding.ngLineText.isEnabled = enable
        mBinding.ngLineIcon.isEnabled = enable
    }


}
