package com.meituan.mmp.lib.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;

/**
 * The text view of mini-program pages.
 */
public class MMPTextView extends AppCompatTextView {

    public MMPTextView(Context context) {
        super(context);
    }

    /**
     * Sets the distance between the baselines of two lines, in pixels.
     */
    public void setLineHeightEx(int lineHeight) {
        int fontHeight = getPaint().getFontMetricsInt(null);
        if (lineHeight != fontHeight) {
            setLineSpacing(lineHeight - fontHeight, 1f);
        }
    }
}
