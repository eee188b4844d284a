/*
 * Adds a full-window text watermark to an activity and removes it again. showWatermark builds a
 * drawable from the given text and the manager's fixed color, size, rotation and alpha. It then
 * removes any earlier watermark view found by tag in the decor view and adds a match-parent
 * FrameLayout whose background is that drawable. removeWatermark finds and removes the same tagged
 * view. The inner drawable tiles the text in staggered rows across the rotated canvas.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.utils.DensityUtils;

/**
 * 职责：管理页面上的水印的添加与移除。
 */

public class WatermarkManager {
    private static WatermarkManager instance;
    /**
     * Tag that identifies the watermark view; findViewWithTag compares tags with equals, so the
     * boxed Integer 1001 matches by value.
     */
    private static int watermarkTag = 1001;

    private String text = "";
    private int textColor = Color.BLACK;
    /**
     * In dp; draw converts it to pixels through DensityUtils.
     */
    private float textSize = 12;
    /**
     * In degrees, passed to Canvas.rotate; a negative value turns the canvas counterclockwise.
     */
    private float rotation = -25;
    /**
     * A fraction from 0 to 1, scaled to paint alpha from 0 to 255: 0.1 gives (int) 25.5 = 25.
     */
    private float alpha = 0.1f;


    private WatermarkManager() {
    }

    public static WatermarkManager getInstance() {
        if (instance == null) {
            synchronized (WatermarkManager.class) {
                instance = new WatermarkManager();
            }
        }

        return instance;
    }


    public Drawable createDrawable(String text) {
        WatermarkDrawable drawable = new WatermarkDrawable();
        drawable.text = text;
        // Style values come from the manager's fields; only the text varies from call to call.
        drawable.color = textColor;
        drawable.textSize = textSize;
        drawable.rotation = rotation;
        drawable.alpha = alpha;
        return drawable;
    }

    public void removeWatermark(Activity activity) {
        // Assumes the decor view is a FrameLayout; the cast throws ClassCastException otherwise.
        FrameLayout root = (FrameLayout) activity.getWindow().getDecorView();
        View watermark = root.findViewWithTag(watermarkTag);

        if (watermark != null) {
            // Only the first view with the tag is removed.
            root.removeView(watermark);
        }

        // Logs even when no watermark view was found.
        ELog.debug("Watermark", "remove from" + activity.getClass().getSimpleName());
    }

    public void showWatermark(Activity activity, String text) {
        Drawable watermarkDrawable = createDrawable(text);

        FrameLayout root = (FrameLayout) activity.getWindow().getDecorView();
        // Removing the old view first keeps repeated calls from stacking watermarks.
        View oldWatermark = root.findViewWithTag(watermarkTag);

        if (oldWatermark != null) {
            root.removeView(oldWatermark);
            ELog.debug("Watermark", "remove old from" + activity.getClass().getSimpleName());
        }

        FrameLayout watermarkLayout = new FrameLayout(activity);
        watermarkLayout.setTag(watermarkTag);
        watermarkLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        watermarkLayout.setBackground(watermarkDrawable);

        // Added as the last child, so it is drawn above the existing decor content.
        root.addView(watermarkLayout);


        ELog.debug("Watermark", "show by" + activity.getClass().getSimpleName() + " 水印信息:" + text);
    }

    private class WatermarkDrawable extends Drawable {
        /**
         * One Paint is reused across draws and reconfigured on each call.
         */
        private Paint paint = new Paint();

        private String text;
        private int color;
        private float textSize;
        private float rotation;
        private float alpha;

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Right and bottom serve as width and height, which holds when the bounds start at
            // 0,0, as they do for a view background.
            int width = getBounds().right;
            int height = getBounds().bottom;

            // The diagonal covers the view after rotation: a 300x400 view gives 500, so rows start
            // at 50 and step by 50 up to 500.
            int max = (int) Math.sqrt(width * width + height * height);

            paint.setColor(color);
            paint.setTextSize(DensityUtils.dpToPx(textSize));
            paint.setAntiAlias(true);
            paint.setAlpha((int) (255 * alpha));

            float textWidth = paint.measureText(text);
            // without a text width or a row step the tiling loops below would never end
            if (textWidth <= 0 || max / 10 <= 0) {
                return;
            }
            int index = 0;
            int textX, textY;

            canvas.drawColor(Color.TRANSPARENT);
            // Rotates about the origin, so each row spans x from -width to width to reach the
            // corners swept by the turn.
            canvas.rotate(rotation);

            // rows are spaced by a tenth of the diagonal, odd rows shifted by one text width
            for (textY = textX = max / 10; textY <= max; index++, textY += textX) {
                // Even rows start at -width and odd rows one text width later, stepping by two
                // text widths. With a width of 300 and a text width of 100, even rows draw at
                // -300, -100 and 100, and odd rows at -200, 0 and 200.
                for (float a = index % 2 * textWidth - width; a < width; a += 2 * textWidth) {
                    canvas.drawText(text, a, textY, paint);
                }
            }

            canvas.save();
            canvas.restore();
        }

        @Override
        public void setAlpha(@IntRange(from = 0, to = 255) int i) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Translucent, because the text is drawn with partial alpha over transparent space.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
