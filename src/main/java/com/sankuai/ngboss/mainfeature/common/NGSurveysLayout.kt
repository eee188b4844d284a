/*
 * A survey banner view that inflates its binding into itself and exposes its text. It also offers
 * two optional callbacks: one for taps on the whole view and one for the close button.
 */
package com.sankuai.ngboss.mainfeature.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import unnamed.IconTitleCloseBindingBase as SurveysLayoutBinding

/**
 * Surveys调查问卷公用View
 */
class NGSurveysLayout(
  context: Context,
  attrs: AttributeSet? = null
) :
  LinearLayout(context, attrs) {

  var mBinding: SurveysLayoutBinding
  var onClickListener: (() -> Unit)? = null
  var onCloseListener: (() -> Unit)? = null

  init {
    mBinding = SurveysLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    mBinding.apply {
      closeButton.setOnClickListener {
        // Hides the whole layout, not just the button, before notifying the listener. The banner
        // stays hidden until a caller makes it visible again.
        visibility = GONE
        onCloseListener?.invoke()
      }
    }
    setOnClickListener {
      onClickListener?.invoke()
    }
  }

  fun setCloseBtnVisible(visible: Boolean) {
    mBinding.closeButton.visibility = if (visible) VISIBLE else GONE
  }

  fun getText(): String {
    return mBinding.textView.text.toString()
  }

  fun setText(text: String) {
    mBinding.textView.text = text
  }

}
