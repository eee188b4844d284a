package com.sankuai.ngboss.baselibrary.qrcode.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

import unnamed.ColorRes3;
import unnamed.StringRes4;
import unnamed.DrawableRes4;
import unnamed.BitmapUtil;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the scan line animation.
 */
public final class ViewfinderView extends View {
    private static float density;
    /**
     * 扫描横线，上下移动的位置
     */
    private int scanLineY;
    /**
     * 横线移动的下边界最低位置
     */
    private int frameBottom;

    private Paint paint;
    private Bitmap resultBitmap;
    private final int maskColor;
    private final int resultColor;
    /**
     * 下方提示文字背景
     */
    private final int textBackgroundColor;
    /**
     * 下方提示文字颜色
     */
    private final int backgroundColor;
    private final int transparentColor;

    private Rect frame;

    boolean initialized;

    private Collection<ResultPoint> resultPoints;
    /**
     * 扫码警告提示
     */
    private String scanWarning;

    /**
     * 中心图标
     */
    Bitmap centerIcon;

    /**
     * 中心图标是否宽缩放
     */
    private boolean centerIconScaled;

    /**
     * 角的长度
     */
    private int cornerLength;
    /**
     * 提示文字位置文字
     */
    RectF textBounds = new RectF();

    /**
     * This constructor is used when the class is built from an XML resource.
     *
     * @param context The parent context
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // Corner arms are 20 dp long, for example 60 px at density 3. Their 15 px thickness is not
        // scaled by density.
        cornerLength = (int) (20 * density);
        paint = new Paint();
        paint.setAntiAlias(true);
        Resources resources = getResources();
        maskColor = resources.getColor(ColorRes3.ng_boss_qrcode_viewfinder_mask);
        resultColor = resources.getColor(ColorRes3.ng_boss_qrcode_result_view);
        textBackgroundColor = resources.getColor(ColorRes3.ng_boss_qrcode_qrcode_text_background);
        backgroundColor = resources.getColor(ColorRes3.NGMainBackgroundColor);
        transparentColor = resources.getColor(android.R.color.transparent);

        resultPoints = new HashSet<>(5);
        scanWarning = getResources().getString(StringRes4.ng_knb_str_scan_hint);
        Drawable drawLeft = context.getResources()
                .getDrawable(DrawableRes4.ng_boss_qrcode_scan_center_icon);
        if (drawLeft instanceof BitmapDrawable) {
            // centerIcon is only set when the drawable is a BitmapDrawable, otherwise it stays
            // null.
            centerIcon = ((BitmapDrawable)drawLeft).getBitmap();
        }

    }

    public int getScanAreaBottom() {
        if (frame != null) {
            return frame.bottom;
        }
        // Before a frame is set, this returns 0.
        return 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until setFrame supplies a rectangle, so the view stays blank rather
        // than failing on a null frame.
        if (frame == null) {
            return;
        }
        // The scan line start and lower bound are captured once, on the first draw that has a
        // frame. Later frame changes do not move frameBottom.
        if (!initialized) {
            initialized = true;
            scanLineY = frame.top;
            frameBottom = frame.bottom;
        }
        int width = getWidth();
        int height = getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // The four mask bands tile the view around the frame. The +1 treats frame.right and
        // frame.bottom as inside the frame, so the side bands end one pixel below frame.bottom.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(0xFF);
            // Once a result bitmap is set, the corners, scan line and text are skipped. No further
            // invalidate is posted, so the animation stops.
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            // 画 四角
            paint.setColor(getResources().getColor(ColorRes3.NGPrimaryBorderColor));
            // 画 左上角 横线段
            canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + 15,
                    paint);
            // 画 左上角 竖线段
            canvas.drawRect(frame.left, frame.top, frame.left + 15, frame.top + cornerLength,
                    paint);

            // 画 右上角 横线段
            canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + 15,
                    paint);
            // 画 右上角 竖线段
            canvas.drawRect(frame.right - 15, frame.top, frame.right, frame.top + cornerLength,
                    paint);

            // 画 左下角 横线段
            canvas.drawRect(frame.left, frame.bottom - 15, frame.left + cornerLength, frame.bottom,
                    paint);
            // 画 左下角 竖线段
            canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + 15, frame.bottom,
                    paint);

            // 画 右下角 横线段
            canvas.drawRect(frame.right - cornerLength, frame.bottom - 15, frame.right,
                    frame.bottom, paint);
            // 画 右下角 竖线段
            canvas.drawRect(frame.right - 15, frame.bottom - cornerLength, frame.right,
                    frame.bottom, paint);
            // 画 左边竖线
            canvas.drawRect(frame.left, frame.top, frame.left + 1, frame.bottom, paint);
            // 画 上面横线
            canvas.drawRect(frame.left, frame.top, frame.right, frame.top + 1, paint);
            // 画 右边竖线
            canvas.drawRect(frame.right - 1, frame.top, frame.right, frame.bottom, paint);
            // 画 下边横线
            canvas.drawRect(frame.left, frame.bottom - 1, frame.right, frame.bottom, paint);

            // 扫描线下移，到底后回到顶部
            scanLineY += 5;
            // The line moves 5 px per tick and wraps at the bottom. For example, top 100 and
            // bottom 400 give 60 ticks per sweep.
            if (scanLineY >= frame.bottom) {
                scanLineY = frame.top;
            }
            if (centerIcon != null) {
                // Scaling happens only once because centerIcon is replaced by the scaled bitmap.
                // Rescaling every frame would compound. The width is the frame width minus 20,
                // matching the 10 px inset on each side used below.
                if (!centerIconScaled) {
                    //frame的宽拉伸，需要减掉paddingLeft和paddingRight的距离
                    centerIcon = BitmapUtil.scaleBitmap(centerIcon, frame.right - frame.left - 20);
                    centerIconScaled = true;
                }
                canvas.drawBitmap(centerIcon, frame.left + 10, scanLineY - 3, paint);
            } else {
                // Without a bitmap icon, a 6 px high bar centred on scanLineY is drawn instead.
                canvas.drawRect(frame.left + 10, scanLineY - 3, frame.right - 10, scanLineY + 3,
                        paint);
            }
            // The text size is 16 dp, for example 48 px at density 3. The text sits 15 dp plus one
            // text size below the frame bottom.
            float textPixelSize = 16 * density;
            paint.setTextSize(textPixelSize);
            paint.setAlpha(80);
            float textWidth = paint.measureText(scanWarning);
            textBounds.top = frame.top - 15 * density - textPixelSize * 1.4f;
            textBounds.left = (width - textWidth) / 2 - textPixelSize;
            textBounds.bottom = textBounds.top + textPixelSize * 2;
            textBounds.right = textBounds.left + textWidth + textPixelSize * 2;
            paint.setColor(backgroundColor);
            canvas.drawText((String)scanWarning, (width - textWidth) / 2,
                    frame.bottom + textPixelSize + 15 * density, paint);

            // Request another update at the animation interval, but only repaint the laser line,
            // not the entire viewfinder mask.
            postInvalidateDelayed(5L, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /**
     * 设置扫码区域
     *
     * @param frame 范围
     */
    public void setFrame(Rect frame) {
        this.frame = frame;
    }

    /**
     * 设置扫描结束提示内容
     */
    public void setScanWarningContent(String scanWarning) {
        this.scanWarning = scanWarning;
    }
}
