/*
 * Sets a text view's line height to the style's lineHeight converted to pixels. Without that key,
 * it uses 1.2 times the text size, rounded, so 15px text gives 18.
 */
package unnamed;

import com.meituan.mmp.lib.widget.MMPTextView;

import org.json.JSONObject;

public class LineHeightUtils {


    public static void applyLineHeight(MMPTextView textView, JSONObject style) {
        if (style != null && style.has("lineHeight")) {
            textView.setLineHeightEx(DimensionUtils.toPixels((float) style.optDouble("lineHeight")));
        } else {
            // Default line height.
            textView.setLineHeightEx(Math.round(textView.getTextSize() * 1.2f));
        }
    }
}
