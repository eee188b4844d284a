/*
 * A text view that applies the bundled mt-font.ttf asset as its typeface when constructed.
 */
package com.sankuai.ngboss.ui.fonttext;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 使用mt 体字体的TextView
 */

public class MTFontTextView extends AppCompatTextView {

    public MTFontTextView(Context context) {
        this(context, null);
    }

    public MTFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here with null attributes and style 0, so the font loads
     * on every construction path.
     */
    public MTFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //加载字体
        try {
            // If the asset cannot be loaded, the exception is caught and the default typeface
            // stays.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "mt-font.ttf");
            setTypeface(tf);
        } catch (Exception e) {

        }
    }
}
