/*
 * A text view that paints its text with a horizontal linear gradient spanning the measured text
 * width. onDraw builds the gradient lazily and caches it against the last drawn text.
 * setGradientColors drops the cache and invalidates the view, so the next draw rebuilds the
 * gradient with the new colors. The shader is attached to the paint only while super.onDraw runs.
 */
package com.sankuai.ngboss.ui.fonttext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MEPGradientTextView extends AppCompatTextView {

    @Nullable
    private LinearGradient gradient;
    @Nullable
    private String lastText;
    @NotNull
    private int[] colors;

    @Override
    protected void onDraw(@NotNull Canvas canvas) {
        // rebuild the gradient only when the text changed or the colors were reset
        if (!TextUtils.equals(getText().toString(), lastText) || gradient == null) {
            // The width is the measured text length, not the view width, so the first color starts
            // at x=0 and the last lands at the end of the text. CLAMP repeats the end colors past
            // that point.
            float width = getPaint().measureText(getText().toString());
            // Null positions spread the colors evenly; the three defaults sit at 0, 0.5 and 1 of
            // the width.
            gradient = new LinearGradient(0.0F, 0.0F, width, 0.0F, colors, null, Shader.TileMode.CLAMP);
            lastText = getText().toString();
        }
        getPaint().setShader(gradient);
        super.onDraw(canvas);
        // Detaching the shader after drawing leaves the paint without a gradient between draws.
        getPaint().setShader(null);
    }

    public final void setGradientColors(@NotNull int[] colors) {
        this.colors = colors;
        gradient = null;
        invalidate();
    }

    @JvmOverloads
    public MEPGradientTextView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These three colors are the default gradient until setGradientColors replaces the array.
        this.colors = new int[]{Color.parseColor("#6468FF"), Color.parseColor("#D15CFF"), Color.parseColor("#FF8949")};
    }

    @JvmOverloads
    public MEPGradientTextView(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public MEPGradientTextView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
