/*
 * Banner that inflates a binding into itself, shows a tip text with an optional close button, and
 * restyles its icon, background and text color by level. setLevel picks one of three styles from
 * the companion constants. Close clicks go to the current callback.
 */
package com.sankuai.ngboss.ui.tip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.sankuai.ngboss.widgets.R
import com.sankuai.ngboss.widgets.databinding.TopNoteLayoutBinding

class NGTipLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var mBinding: TopNoteLayoutBinding

    fun setCloseBtnVisible(visible: Boolean) {
        mBinding.clearImage.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    val text: String
        get() = mBinding.tips.text.toString()

    fun setText(text: String) {
        mBinding.tips.setText(text)
    }

    /**
     * 设置图标
     *
     * @param iconId id
     */
    private fun setIcon(iconId: Int) {
        mBinding.image.setImageResource(iconId)
        mBinding.image.visibility = View.VISIBLE
    }

    /**
     * Any level other than the three constants falls through the when and leaves the current style
     * unchanged.
     */
    fun setLevel(level: Int) {
        when (level) {
            LEVEL_WARN -> {
                setIcon(R.drawable.ng_ic_caution)
                mBinding.rootLayout.setBackgroundColor(getResources().getColor(R.color.NGCautionBackgroundColor))
                mBinding.tips
                    .setTextColor(getResources().getColor(R.color.NGCautionColor))
            }
            LEVEL_NOTICE -> {
                setIcon(R.drawable.ng_ic_warning)
                mBinding.rootLayout.setBackgroundColor(getResources().getColor(R.color.NGNoticeBackgroundColor))
                mBinding.tips.setTextColor(getResources().getColor(R.color.NGSubTitleColor))
            }
            // Hides the icon; the other levels show it again.
            LEVEL_TEXT -> {
                mBinding.image.visibility = View.GONE
                // Uses the caution background with the subtitle text color, so only the icon and
                // text color differ from LEVEL_WARN.
                mBinding.rootLayout
                    .setBackgroundColor(getResources().getColor(R.color.NGCautionBackgroundColor))
                mBinding.tips.setTextColor(getResources().getColor(R.color.NGSubTitleColor))
            }
        }
    }

    var onCloseBtnListener: (() -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Must run before any member touches mBinding, which has no initial value.
        mBinding = TopNoteLayoutBinding.inflate(inflater, this, true)
        mBinding.clearImage.setOnClickListener { onCloseBtnListener?.invoke() }
    }

    /**
     * Values accepted by setLevel.
     */
    companion object {
        const val LEVEL_WARN = 1
        const val LEVEL_NOTICE = 2
        const val LEVEL_TEXT = 3
    }
}
