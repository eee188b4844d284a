/*
 * ViewPager transformer that, for pages at or to the right of the current one, fades and shrinks
 * them and pins them in place so they stack behind it like cards; pages at negative positions are
 * left untouched.
 */
package com.meituan.sankuai.cep.component.nativephotokit.widgets;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CardTransformer implements ViewPager.PageTransformer {

    private final float scaleDelta;
    public CardTransformer(float scale) {
        scaleDelta = 1 - scale;
    }

    @Override
    public void transformPage(View page, float position) {
        if (position >= 0) {
            final int pageWidth = page.getWidth();
            final float scaleFactor = 1 - scaleDelta * position;
            final float alphaFactor = 1 - position;
            page.setAlpha(alphaFactor);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            // This works out to -position * width, which cancels the pager's own offset. For
            // example, scale 0.9 at position 0.5 gives scale 0.95, alpha 0.5 and a shift of
            // -width/2.
            page.setTranslationX(alphaFactor * pageWidth - pageWidth);

        }

    }
}
