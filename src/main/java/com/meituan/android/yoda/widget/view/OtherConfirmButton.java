/*
 * A confirm button that, when confirmed, reports a click under its bid and then has the view
 * helper for this view open the page for verifying another way.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import unnamed.StyleIds;
import unnamed.ViewHelper;

public class OtherConfirmButton extends BaseButton {

    public OtherConfirmButton(Context context) {
        this(context, null);
    }

    public OtherConfirmButton(Context context, AttributeSet attrs) {
        // With no explicit style, XML inflation falls back to the common button style.
        this(context, attrs, StyleIds.YodaBase_CommonButton);
    }

    public OtherConfirmButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onConfirm() {
        reportClick("b_xrl5o12c");
        ViewHelper.of(this).goVerifyOtherPage();
    }

    @Override
    public String getBid() {
        return "b_xrl5o12c";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
