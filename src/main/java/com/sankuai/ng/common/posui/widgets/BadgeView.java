/*
 * Draws a round or pill-shaped badge holding a short text, and sizes the view from that text
 * rather than from the layout. Every constructor ends in initAttributes, which reads size,
 * padding, colors and boldness from XML attributes with resource defaults and builds the two
 * paints. setText keeps the badge rectangle in bounds. One character gives a badgeHeight square,
 * longer text gives its measured width plus left and right padding, and a change of length
 * requests a new layout. onMeasure reports bounds as the size whenever the parent does not fix it,
 * and draw paints the shape and centred text inside bounds, skipping both while text is empty.
 */
package com.sankuai.ng.common.posui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ColorCompat;
import unnamed.ColorResources7;
import unnamed.ResourceIds;
import unnamed.StyleableIds;

/**
 * 角标控件
 * 定制点:
 * 1.背景色，字色，padding 可自定义
 * 2.圆角背景
 * 3.角标内文字可根据内容进行拉伸，兼容单个字符（圆形） 和 多个字符（圆角矩形）情形。
 * 4.角标内容文字大小，颜色，字体以及padding可配置
 * 5.角标可配置背景色
 */
public class BadgeView extends View {


    /**
     * 角标背景色
     */
    private int backgroundColor;

    /**
     * 角标内数字字号
     */
    private int textSize = 0;

    /**
     * 角标内数字颜色
     */
    private int textColor;
    /**
     * 文字加粗
     */
    private boolean textBold;
    private TextPaint textPaint;
    private Paint backgroundPaint;
    /**
     * Badge rectangle anchored at the view's top-left; it stays 0x0 until the first non-empty
     * setText, so until then onMeasure reports a 0x0 size for wrap_content.
     */
    private RectF bounds;

    private String text;

    /**
     * Added to the measured text width only for text of two or more characters; a single character
     * ignores them and uses the square.
     */
    private int paddingLeft;
    private int paddingRight;

    /**
     * Length of the last non-empty text; it starts at 0, so the first non-empty text always
     * computes bounds, and null or empty text leaves both this and bounds unchanged.
     */
    private int lastTextLength;

    /**
     * Fixed badge height from resource yn24, used as the height for every text and as the side of
     * the single-character square.
     */
    private int badgeHeight;

    public void setText(String text) {
        // TextUtils.equals treats two nulls as equal, so setting null or identical text again
        // returns before any redraw.
        if (TextUtils.equals(this.text, text)) {
            return;
        }
        this.text = text;
        if(!TextUtils.isEmpty(text)){
            int textLengthNew = this.text.length();
            //数字长度不变的情况下，无需重复计算，使用上次的计算结果即可
            if(lastTextLength != textLengthNew){
                // 如果长度小于等于1切换为圆形
                if(textLengthNew <= 1) {
                    bounds.set(0, 0, badgeHeight, badgeHeight);
                }else {
                    // Example: text measuring 20 px with 8 px padding on each side gives a width
                    // of 36; the float sum is truncated to int.
                    int width = (int) (textPaint.measureText(this.text) + paddingLeft + paddingRight);
                    bounds.set(0, 0, width,badgeHeight);
                }
                // Only a size change needs a new layout, after which onMeasure picks up the new
                // bounds; same-length text skips this and only redraws.
                requestLayout();
            }
            lastTextLength = textLengthNew;
        }
        // Runs for empty text too, so clearing the text erases the badge on the next draw while
        // bounds keep their old size.
        invalidate();
    }

    public String getText() {
        return text;
    }

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, context);
    }

    private void initAttributes(AttributeSet attrs, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.BadgeView);

        textSize = typedArray.getDimensionPixelSize(StyleableIds.BadgeView_android_textSize,
                getResources().getDimensionPixelSize(ResourceIds.yn14));
        textBold = typedArray.getBoolean(StyleableIds.BadgeView_badge_textBold, true);
        paddingLeft = typedArray.getDimensionPixelSize(StyleableIds.BadgeView_android_paddingLeft,
                getResources().getDimensionPixelSize(ResourceIds.xn8));
        paddingRight = typedArray.getDimensionPixelSize(StyleableIds.BadgeView_android_paddingRight,
                getResources().getDimensionPixelSize(ResourceIds.xn8));
        textColor = typedArray.getColor(StyleableIds.BadgeView_android_textColor,
                ColorCompat.getColor(context, ColorResources7.widgetBaseWhite));
        backgroundColor = typedArray.getColor(StyleableIds.BadgeView_badge_backgroundColor,
                ColorCompat.getColor(context, ColorResources7.widgetBrandColor));
        typedArray.recycle();

        bounds = new RectF();
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(textBold);
        textPaint.setTextAlign(Paint.Align.CENTER);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        // Must be set before any setText, since setText copies it into bounds.
        badgeHeight = getResources().getDimensionPixelSize(ResourceIds.yn24);
    }

    @Override
    public void draw(Canvas canvas) {
        // Standard View drawing runs first, so the badge is painted over the background and
        // anything onDraw produced.
        super.draw(canvas);
        if (TextUtils.isEmpty(text)){
            return;
        }

        // Half the height rounded to nearest, e.g. a 25 px height gives (int)(12.5 + 0.5) = 13;
        // used for both circle and corner radii, so the rectangle's ends come out fully round.
        int radius = (int)(bounds.height()/2 + 0.5);
        if (bounds.width() == bounds.height()) {
            // 宽高相等时，绘制圆形
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, backgroundPaint);
        } else {
            // 长度自适应，绘制圆角矩形
            canvas.drawRoundRect(bounds, radius ,radius, backgroundPaint);
        }

        // 角标x轴坐标居中
        int textDraw = (int)bounds.centerX();
        // 角标y轴坐标算法
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // Shifts the baseline so the glyph box is centred vertically: with centerY 12, descent 4,
        // top -18 and bottom 5 the baseline is 12 - 4 + 23/2 = 12 - 4 + 11 = 19 after integer
        // division; x needs no shift because the paint aligns text to its centre.
        int textMiddleDraw = (int)(bounds.centerY() - fm.descent  + (fm.bottom - fm.top)/2);
        canvas.drawText(text, textDraw, textMiddleDraw,textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST and UNSPECIFIED specs, such as from wrap_content, become an exact size taken
        // from bounds; an EXACTLY spec is kept, and the badge then still draws at bounds' size
        // from the top-left.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) bounds.height(), MeasureSpec.EXACTLY);
        }
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) bounds.width(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
