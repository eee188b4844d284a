/*
 * Sizes a SurfaceView to the width:height ratio given by setImageResolution, fitting it inside the
 * space the parent offers. Until both ratio values are nonzero, it simply takes the full sizes
 * from the measure specs.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class AutoFitSurfaceView extends SurfaceView {
    /**
     * Zero means no ratio is set; fitting needs both values to be nonzero.
     */
    private int ratioWidth = 0;
    private int ratioHeight = 0;

    public AutoFitSurfaceView(Context context) {
        this(context,null);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageResolution(int width, int height) {
        // Negative sizes throw; zero is accepted and turns fitting off. requestLayout makes the
        // view measure again with the new ratio.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (ratioWidth == 0|| ratioHeight ==0) {
            setMeasuredDimension(width, height);
        } else {
            // With 1080x1920 offered and a 3:4 ratio, 1920*3/4 = 1440 exceeds 1080, so width stays
            // 1080 and height becomes 1080*4/3 = 1440. Integer division truncates, and otherwise
            // the height limits the width.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth);
            }else{
                setMeasuredDimension(height * ratioWidth / ratioHeight, height);
            }
        }
    }

}
