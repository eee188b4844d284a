/*
 * Clickable span that keeps the default link styling without the underline; clicks do nothing
 * unless a subclass overrides onClick.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class NoUnderlineClickableSpan : ClickableSpan() {
    override fun onClick(widget: View) {}

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
