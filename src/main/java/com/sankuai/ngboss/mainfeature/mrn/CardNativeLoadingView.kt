/*
 * A FrameLayout that inflates the CardNativeLoadingBinding layout into itself when constructed.
 * @JvmOverloads generates the constructors needed to create it from code or from XML.
 */
package com.sankuai.ngboss.mainfeature.mrn

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sankuai.ngboss.databinding.CardNativeLoadingBinding

class CardNativeLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: CardNativeLoadingBinding =
        CardNativeLoadingBinding.inflate(LayoutInflater.from(context), this, true)

}
