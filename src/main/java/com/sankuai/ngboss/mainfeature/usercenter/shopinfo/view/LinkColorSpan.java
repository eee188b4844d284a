/*
 * An underline span for the business-tip link that draws its text in the link color from resources
 * and turns the underline off, so color alone marks the link.
 */
package com.sankuai.ngboss.mainfeature.usercenter.shopinfo.view;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import unnamed.ColorRes2;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public final class LinkColorSpan extends UnderlineSpan {
    LinkColorSpan() {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        super.updateDrawState(ds);
        ds.setColor(ResourceUtils.getColor(ColorRes2.NGLinkColor));
        // Applied after super.updateDrawState, which turns underlining on, so the span ends with
        // no underline.
        ds.setUnderlineText(false);
    }
}
