/*
 * Sets a text view's line height from the style's lineHeight in dp, converted to px. Without it
 * the height is 1.2 times the text size, rounded, so 20 px gives 24.
 */
package com.meituan.mmp.lib.utils;

import com.meituan.mmp.lib.widget.MMPTextView;

import org.json.JSONObject;

public class TextLineHeightHelper {
    public static void applyLineHeight(MMPTextView textView, JSONObject style) {
        if (style != null && style.has("lineHeight")) {
            textView.setLineHeightEx(ScreenUtils.dpToPx((float) style.optDouble("lineHeight")));
        } else {
            int lineHeight = Math.round(textView.getTextSize() * 1.2f);
            textView.setLineHeightEx(lineHeight);
        }
    }
}
