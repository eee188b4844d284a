/*
 * Page transformer for a ViewPager: pages to the right fade and shrink toward minScale while
 * staying in place, and left pages keep the default slide.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 *  右侧页面随 position 增大逐渐透明、缩小，并停留在原位
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private final float scaleRange;

    public DepthPageTransformer(float minScale) {
        // With minScale 0.8 the range is 0.2.
        this.scaleRange = 1 - minScale;

    }

    @Override public void transformPage(View view, float position) {
        // 左侧页面使用默认效果
        if (position < 0) {
            return;
        }
        int width = view.getWidth();
        // For example, with a range of 0.2 and position 0.5, the scale is 0.9 and the alpha is
        // 0.5.
        float scale = 1 - scaleRange * position;
        view.setAlpha(1 - position);
        view.setScaleX(scale);
        view.setScaleY(scale);
        // This equals -position × width. At position 0.5 with a width of 1000, the translation is
        // -500.
        view.setTranslationX((1 - position) * width - width);  // 抵消默认的横向滑动
    }



}
