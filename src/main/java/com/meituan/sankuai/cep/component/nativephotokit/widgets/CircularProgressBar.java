/*
 * Draws a circular progress ring: a grey-free background arc and a coloured progress arc, both
 * stroked around a square area centred in the view. The constructor sets default colours, converts
 * the stroke width to pixels and builds both paints. onMeasure then sizes the circle and computes
 * where its centre sits. onDraw reads the current progress to split the ring between the two
 * paints. setProgress stores a fraction where 1.0 is a full turn and redraws once construction has
 * finished.
 */
package com.meituan.sankuai.cep.component.nativephotokit.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;

public class CircularProgressBar extends View {
    /**
     * Both defaults are replaced in the constructor: stroke becomes 5dp in pixels and padding
     * twice that, so at density 2 the stroke is 10 px and the ring sits 20 px inside the square.
     */
    private int strokeWidth = 10;
    private int padding = strokeWidth * 2;//描画のパディングをあけるためのOffset
    private float progress;
    private boolean complete = false;

    private int backgroundColor;
    private int progressColor;

    private Paint backgroundPaint = new Paint();
    private Paint progressPaint;

    private float radius;
    private final int gravity;
    private final RectF arcBounds = new RectF();
    /**
     * Starts true so that setProgress does not invalidate during construction; the constructor
     * clears it as its last step.
     */
    private boolean initialized = true;
    private int leftOffset = 0;
    private int topOffset = 0;
    private float offsetX;
    private float offsetY;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setProgressColor(Color.rgb(50, 185, 170));//デフォルト占位色
        setProgressBackgroundColor(Color.rgb(255, 255, 255));////デフォルト背景色
        // Gravity is fixed to CENTER here, so computeOffsets only ever takes its centring
        // branches.
        gravity = Gravity.CENTER;//總是居中顯示
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        strokeWidth = (int) (5 * metrics.density);
        padding = strokeWidth * 2;
        initBackgroundPaint();
        initProgressPaint();
        this.initialized = false;
    }

    //指定block內位置
    @SuppressLint("NewApi")
    private void computeOffsets(int widthOffset, int heightOffset) {
        // Splits the spare width and height by gravity; with CENTER each offset is half of the
        // spare space.
        switch (this.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT: {
                this.leftOffset = 0;
                break;
            }
            case Gravity.RIGHT: {
                this.leftOffset = widthOffset;
                break;
            }
            case Gravity.CENTER_HORIZONTAL:
            default: {
                this.leftOffset = widthOffset / 2;
            }
        }
        switch (this.gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP: {
                this.topOffset = 0;
                break;
            }
            case Gravity.BOTTOM: {
                this.topOffset = heightOffset;
                break;
            }
            case Gravity.CENTER_VERTICAL:
            default: {
                this.topOffset = heightOffset / 2;
            }
        }
    }

    //進行状況の背景色
    private void initBackgroundPaint() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    private void initProgressPaint() {
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // arcBounds is centred on (0,0), so the origin is moved to the ring's centre before
        // drawing.
        canvas.translate(offsetX, offsetY);
        float currentRotation = getCurrentRotation();

        if (!complete) {

            // Starts at the top (270°) and sweeps counter-clockwise over the part not yet covered;
            // for progress 0.25 the progress arc covers 90° and this arc covers the other 270°.
            canvas.drawArc(arcBounds, 270, -(360 - currentRotation), false, backgroundPaint);
        }
        // When complete is set, a full 360° ring is drawn in the progress colour and the
        // background arc is skipped.
        canvas.drawArc(arcBounds, 270, complete ? 360 : currentRotation, false, progressPaint);
    }

    //サイズ
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int min = Math.min(width, height);
        // Width is clamped to the smaller side while height is kept. For 200x300 at density 2: min
        // 200, radius 100-20=80, topOffset (300-200)/2=50, so the centre is at (100,150).
        setMeasuredDimension(min, height);
        this.radius = 0.5f * (float) (min) - (float) padding;
        this.arcBounds.set(-this.radius, -this.radius, this.radius, this.radius);

        int widthOffset = 0;
        int heightOffset = height - min;
        computeOffsets(widthOffset, heightOffset);
        this.offsetX = this.leftOffset + (0.5f * (float) min);
        this.offsetY = this.topOffset + (0.5f * (float) min);
    }

    //円弧完成の角度　最大360°
    private float getCurrentRotation() {
        // Progress is a fraction, so 0.5 gives 180°; values above 1 give sweeps over 360°.
        return 360 * progress;
    }

    public void setProgress(float progress) {
        if (progress == this.progress) {
            return;
        }
        // Exactly 1.0 keeps complete false and draws through the normal two-arc path. Only values
        // above 1 set complete, which draws a full ring; values below 1 clear it.
        if (progress == 1.0f) {
            this.complete = false;
            this.progress = 1.0f;
        } else {
            if (progress >= 1) {
                this.complete = true;
            } else {
                this.complete = false;
            }
            this.progress = progress;
        }
        if (!initialized) {
            invalidate();
        }
    }

    public float getProgress() {
        return this.progress;
    }

    public void setProgressBackgroundColor(int color) {
        this.backgroundColor = color;
        initBackgroundPaint();
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        initProgressPaint();
    }
}
