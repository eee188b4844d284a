/*
 * Draws itself through a private TextView built from the same context, attributes and style.
 * Measure, layout, drawing, enabled state and layout params are forwarded to it, and each text
 * setter changes it and then asks for layout and redraw so this view shows the change. The inner
 * TextView has no parent, and this view's own size comes from View's default measurement.
 */
package com.sankuai.xm.video;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SimpleTextView extends View {

    private TextView textView;

    public SimpleTextView(Context context) {
        this(context, null);
    }

    public SimpleTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built with the same attrs, so text attributes given in XML reach the inner TextView.
        textView = new TextView(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        textView.draw(canvas);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        textView.layout(l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The inner result isn't copied to this view's size; it only prepares the TextView for
        // layout and drawing.
        textView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textView.setEnabled(enabled);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        textView.setLayoutParams(params);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
        requestLayout();
        invalidate();
    }

    public void setText(@StringRes int res) {
        textView.setText(res);
        requestLayout();
        invalidate();
    }

    public void setTextColor(@ColorInt int color)
    {
        // A color change doesn't alter the size, so only a redraw is requested.
        textView.setTextColor(color);
        invalidate();
    }

    public void setTextSize(float textSize) {
        textView.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setTextSize(int unit, float size) {
        textView.setTextSize(unit, size);
        requestLayout();
        invalidate();
    }

}
