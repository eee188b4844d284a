/*
 * An auto-complete text field that draws rows or columns of drawables beside its text and sends a
 * tap on each drawable to that drawable's own click listener. A setter such as setRightDrawables
 * stores the drawables, sizes, gaps and listeners. buildGroup renders them once into a single
 * bitmap with one rect per item, and applyPadding widens the text padding through the overridden
 * getPadding getters. onDraw then places each enabled group's bitmap by gravity inside the strip
 * that padding reserved, and records its on-screen bounds in the group. onTouchEvent relies on
 * those bounds: ACTION_DOWN picks the area under the finger, and ACTION_UP fires the listener of
 * the item hit only if the finger is still in that same area.
 */
package com.meituan.epassport.base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

import com.meituan.epassport.R;
import unnamed.StyleIds;

/**
 * Desc: 支持多drawable显示的{@link EditText}实现类，支持左，上，右，下四个绘制区域，每个区域可以绘制多个drawable，
 * 支持drawable间距，每个drawable支持独立大小，支持每个位置的点击处理
 */
public class MultipleDrawableEditText extends AppCompatAutoCompleteTextView {

    public static final String TAG = MultipleDrawableEditText.class.getSimpleName();

    // use to represent which drawable area is active
    int activeArea;

    /**
     * Pre-rendered left drawables, null until built. onDraw dereferences it whenever leftEnabled
     * is true, so the flag and the group must be set together; the other three sides follow the
     * same pattern.
     */
    private DrawableGroup leftGroup;

    public boolean leftEnabled;

    /**
     * Source drawables for the left side. The padding getters measure these directly, so they
     * decide the reserved width.
     */
    private Drawable[] leftDrawables;

    /**
     * One {width, height} pair in pixels per drawable, index-aligned with the drawables. A null
     * array or a null entry falls back to the drawable's intrinsic size.
     */
    private int[][] leftSizes;

    /**
     * Listeners index-aligned with the drawables. A shorter array or a null entry leaves those
     * items without a click action.
     */
    private View.OnClickListener[] leftListeners;

    private DrawableGroup topGroup;

    public boolean topEnabled;

    private Drawable[] topDrawables;

    private int[][] topSizes;

    private View.OnClickListener[] topListeners;

    private DrawableGroup rightGroup;

    public boolean rightEnabled;

    private Drawable[] rightDrawables;

    private int[][] rightSizes;

    private View.OnClickListener[] rightListeners;

    private DrawableGroup bottomGroup;

    public boolean bottomEnabled;

    private Drawable[] bottomDrawables;

    private int[][] bottomSizes;

    private View.OnClickListener[] bottomListeners;
    /**
     * Field initializers run after the superclass constructor returns, so getResources is usable
     * here. These defaults stay in effect when no attributes are given.
     */
    protected final int defaultPadding = getResources().getDimensionPixelSize(R.dimen.dp_3);
    protected final int defaultSpace = getResources().getDimensionPixelSize(R.dimen.dp_5);
    protected final int defaultSize = getResources().getDimensionPixelSize(R.dimen.dp_15);
    /**
     * Gap in pixels between a side's drawable group and the text; spaceLeft below is the gap
     * between neighbouring drawables in that group.
     */
    private int paddingLeft = defaultPadding;
    private int spaceLeft = defaultSpace;
    private int paddingTop = defaultPadding;
    private int spaceTop = defaultSpace;
    private int paddingRight = defaultPadding;
    private int spaceRight = defaultSpace;
    private int paddingBottom = defaultPadding;
    private int spaceBottom = defaultSpace;
    private int drawablesWidth = defaultSize;
    private int drawablesHeight = defaultSize;

    private Paint paint;

    /**
     * Padding the view had before any drawables were added. The padding getters add drawable space
     * on top of it and fall back to it when a side has no drawables.
     */
    private Rect basePadding;

    /**
     * Reused by onDraw for each side's strip, so drawing allocates no rect per frame.
     */
    private Rect tempRect = new Rect();

    public MultipleDrawableEditText(final Context context) {
        super(context);
        initAttributes(null);
    }

    public MultipleDrawableEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public MultipleDrawableEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Positions the group bitmap inside bounds without scaling it and writes the result into
     * outRect. Any vertical or horizontal gravity other than the centre or far-edge values falls
     * back to top or left. Example: bounds top 10 and height 40 with a 20-pixel-high bitmap and
     * CENTER_VERTICAL gives top 10 + (40 - 20) / 2 = 20.
     */
    private void resolveGravity(DrawableGroup group, Rect bounds, int gravity, Rect outRect) {
        int finalTop = 0;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            default:
                finalTop = bounds.top;
                break;
            case Gravity.CENTER_VERTICAL:
                finalTop = bounds.top + (bounds.height() - group.bitmap.getHeight()) / 2;
                break;
            case Gravity.BOTTOM:
                finalTop = bounds.top + bounds.height() - group.bitmap.getHeight();
                break;
        }

        int finalLeft = 0;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            default:
                finalLeft = bounds.left;
                break;
            case Gravity.RIGHT:
                finalLeft = bounds.left + bounds.width() - group.bitmap.getWidth();
                break;
            case Gravity.CENTER_HORIZONTAL:
                finalLeft = bounds.left + (bounds.width() - group.bitmap.getWidth()) / 2;
                break;
        }

        outRect.set(finalLeft, finalTop, finalLeft + group.bitmap.getWidth(), finalTop + group.bitmap.getHeight());
    }

    /**
     * Renders the drawable at its intrinsic size, then drawBitmap scales that bitmap from its full
     * source rect into bounds. This is how a custom size from the sizes array takes effect.
     */
    private void drawDrawable(Canvas canvas, Drawable drawable, Rect bounds) {
        Bitmap bitmap = toBitmap(drawable);
        Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawBitmap(bitmap, srcRect, bounds, null);
    }

    /**
     * Without attrs, every padding, space and size field keeps the resource default from its
     * initializer.
     */
    private void initAttributes(AttributeSet attrs) {
        paint = new Paint();
        paint.setColor(0xffff0000);
        paint.setStrokeWidth(3f);
        // The super getters are needed here because the overridden ones read basePadding, which is
        // still null at this point.
        basePadding = new Rect(super.getPaddingLeft(), super.getPaddingTop(), super.getPaddingRight(), super.getPaddingBottom());

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleIds.MultipleDrawableEditText);
            paddingLeft = a.getDimensionPixelSize(StyleIds.MultipleDrawableEditText_ep_drawablePaddingLeft, defaultPadding);
            paddingTop = a.getDimensionPixelSize(StyleIds.MultipleDrawableEditText_ep_drawablePaddingTop, defaultPadding);
            paddingRight = a.getDimensionPixelSize(StyleIds.MultipleDrawableEditText_ep_drawablePaddingRight, defaultPadding);
            paddingBottom = a.getDimensionPixelSize(StyleIds.MultipleDrawableEditText_ep_drawablePaddingBottom, defaultPadding);

            spaceLeft = a.getDimensionPixelSize(StyleIds.MultipleDrawableEditText_ep_drawableSpaceLeft, defaultSpace);
            spaceTop = a.getDimensionPixelSize(StyleIds.MultipleDrawableEditText_ep_drawableSpaceTop, defaultSpace);
            spaceRight = a.getDimensionPixelSize(StyleIds.MultipleDrawableEditText_ep_drawableSpaceRight, defaultSpace);
            spaceBottom = a.getDimensionPixelSize(StyleIds.MultipleDrawableEditText_ep_drawableSpaceBottom, defaultSpace);

            drawablesWidth = a.getDimensionPixelSize(StyleIds.MultipleDrawableEditText_ep_drawablesWidth, defaultSize);
            drawablesHeight = a.getDimensionPixelSize(StyleIds.MultipleDrawableEditText_ep_drawablesHeight, defaultSize);
            a.recycle();
        }
    }

    /**
     * Fills group.itemRects with each item's rect in bitmap coordinates, advancing by the item's
     * length plus space. In horizontal mode each item is vertically centred in the bitmap height;
     * vertical mode stacks items downward the same way. Example, horizontal: sizes {20, 10} and
     * {30, 16}, space 5 and bitmap height 16 give (0, 3, 20, 13) and (25, 0, 55, 16).
     */
    private void layoutItems(Drawable[] drawables, @OrientationMode int orientation, int[][] sizes, int space, int bitmapWidth, int bitmapHeight, DrawableGroup group) {
        if (orientation == 0) {// horizontal, 列内居中
            int itemPaddingLeft = 0;
            for (int i = 0; i < drawables.length; i++) {
                Drawable drawable = drawables[i];
                Rect bounds;
                if (sizes == null || sizes[i] == null) {
                    int top = (bitmapHeight - drawable.getIntrinsicHeight()) / 2;
                    bounds = new Rect(itemPaddingLeft, top, itemPaddingLeft + drawable.getIntrinsicWidth(), top + drawable.getIntrinsicHeight());
                } else {
                    int top = (bitmapHeight - sizes[i][1]) / 2;
                    bounds = new Rect(itemPaddingLeft, top, itemPaddingLeft + sizes[i][0], top + sizes[i][1]);
                }
                group.itemRects[i] = bounds;
                itemPaddingLeft = itemPaddingLeft + group.itemRects[i].width() + space;
            }
        } else {// vertical, 行内居中
            int itemPaddingTop = 0;
            for (int i = 0; i < drawables.length; i++) {
                Drawable drawable = drawables[i];
                Rect bounds;
                if (sizes == null || sizes[i] == null) {
                    int left = (bitmapWidth - drawable.getIntrinsicHeight()) / 2;
                    bounds = new Rect(left, itemPaddingTop, left + drawable.getIntrinsicWidth(), itemPaddingTop + drawable.getIntrinsicHeight());
                } else {
                    int left = (bitmapWidth - sizes[i][0]) / 2;
                    bounds = new Rect(left, itemPaddingTop, left + sizes[i][0], itemPaddingTop + sizes[i][1]);
                }
                group.itemRects[i] = bounds;
                itemPaddingTop = itemPaddingTop + group.itemRects[i].height() + space;
            }
        }
    }

    /**
     * 创建DrawableGroup，一个group的大小为group中所有drawable的size之和加上间距
     *
     * @param drawables 待绘制的一组drawable
     * @param mode      orientation, 0代表drawables水平排列，1代表垂直排列
     * @param sizes     每个drawable的size，null时使用默认
     * @param space     drawable间距
     * @return
     */
    private DrawableGroup buildGroup(Drawable[] drawables, @OrientationMode int mode, int[][] sizes, int space) {
        DrawableGroup group = new DrawableGroup();
        group.itemRects = new Rect[drawables.length];
        group.orientation = mode;
        int bitmapWidth = 0, bitmapHeight = 0;
        // Horizontal groups sum item widths plus one space after each item and take the tallest
        // height; vertical groups swap the axes. With the two items above, the width reaches 20 +
        // 5 + 30 + 5 = 60, trimmed to 55 below, and the height is 16.
        if (mode == 0) {// horizontal
            for (int i = 0; i < drawables.length; i++) {
                Drawable drawable = drawables[i];
                if (sizes == null || sizes[i] == null) {
                    bitmapWidth += drawable.getIntrinsicWidth();
                    bitmapHeight = bitmapHeight < drawable.getIntrinsicHeight() ? drawable.getIntrinsicHeight() : bitmapHeight;
                } else {
                    bitmapWidth += sizes[i][0];
                    bitmapHeight = bitmapHeight < sizes[i][1] ? sizes[i][1] : bitmapHeight;
                }
                bitmapWidth += space;
            }
            // Removes the space added after the last item, so only gaps between items remain. With
            // an empty array the width would end at -space, so callers must pass at least one
            // drawable.
            bitmapWidth -= space;
        } else {// vertical
            for (int i = 0; i < drawables.length; i++) {
                Drawable drawable = drawables[i];
                if (sizes == null || sizes[i] == null) {
                    bitmapWidth = bitmapWidth < drawable.getIntrinsicWidth() ? drawable.getIntrinsicWidth() : bitmapWidth;
                    bitmapHeight += drawable.getIntrinsicHeight();
                } else {
                    bitmapWidth = bitmapWidth < sizes[i][0] ? sizes[i][0] : bitmapWidth;
                    bitmapHeight += sizes[i][1];
                }
                bitmapHeight += space;
            }
            bitmapHeight -= space;
        }
        layoutItems(drawables, mode, sizes, space, bitmapWidth, bitmapHeight, group);
        // ARGB_8888 keeps the areas between and around items transparent when the group is drawn
        // over the text field.
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        for (int i = 0; i < drawables.length; i++) {
            drawDrawable(c, drawables[i], group.itemRects[i]);
        }
        group.bitmap = bitmap;
        return group;
    }

    /**
     * Runs on ACTION_DOWN and records which group was hit in activeArea: 1 left, 2 top, 3 right, 4
     * bottom, -1 none. Groups are checked in that order, and the first one containing the point
     * wins.
     */
    private boolean selectArea(int touchX, int touchY) {
        if (leftGroup != null && leftGroup.bounds != null && leftGroup.bounds.contains(touchX, touchY)) {
            activeArea = 1;
            return true;
        }

        if (topGroup != null && topGroup.bounds != null && topGroup.bounds.contains(touchX, touchY)) {
            activeArea = 2;
            return true;
        }

        if (rightGroup != null && rightGroup.bounds != null && rightGroup.bounds.contains(touchX, touchY)) {
            activeArea = 3;
            return true;
        }
        if (bottomGroup != null && bottomGroup.bounds != null && bottomGroup.bounds.contains(touchX, touchY)) {
            activeArea = 4;
            return true;
        }

        activeArea = -1;
        return false;
    }

    /**
     * Runs on ACTION_UP. Each check also demands that activeArea match its own side, so a press
     * that starts in one group and ends in another, or outside all groups, fires nothing and
     * resets activeArea to -1.
     */
    private boolean handleClick(int touchX, int touchY) {
        if (checkLeftClick(touchX, touchY)) {
            return true;
        }

        if (checkRightClick(touchX, touchY)) {
            return true;
        }

        if (checkTopClick(touchX, touchY)) {
            return true;
        }

        if (checkBottomClick(touchX, touchY)) {
            return true;
        }

        activeArea = -1;

        return false;
    }

    private boolean dispatchBottomClick(int touchX, int touchY) {
        if (bottomGroup == null || bottomGroup.itemRects == null || bottomGroup.itemRects.length == 0) {
            return false;
        }

        // itemRects are in the group bitmap's coordinates, so the view-space touch point is
        // shifted by the group's on-screen origin. onDraw draws the bitmap unscaled, so no size
        // conversion is needed.
        int touchX1 = touchX - bottomGroup.bounds.left;
        int touchY1 = touchY - bottomGroup.bounds.top;

        for (int i = 0; i < bottomGroup.itemRects.length; i++) {
            if (bottomGroup.itemRects[i].contains(touchX1, touchY1) && bottomListeners != null && bottomListeners.length > i && bottomListeners[i] != null) {
                bottomListeners[i].onClick(this);
            }
        }

        // Returns true even when the point falls in a gap between items, so the touch is still
        // consumed by the group.
        return true;
    }

    private boolean checkBottomClick(int touchX, int touchY) {
        // Same rule as checkLeftClick: the point must lie in this group's bounds and the press
        // must have started here.
        if (bottomGroup != null && bottomGroup.bounds != null && bottomGroup.bounds.contains(touchX, touchY) && activeArea == 4) {
            return dispatchBottomClick(touchX, touchY);
        }

        return false;
    }

    private boolean dispatchLeftClick(int touchX, int touchY) {
        if (leftGroup == null || leftGroup.itemRects == null || leftGroup.itemRects.length == 0) {
            return false;
        }
        int touchX1 = touchX - leftGroup.bounds.left;
        int touchY1 = touchY - leftGroup.bounds.top;

        for (int i = 0; i < leftGroup.itemRects.length; i++) {
            if (leftGroup.itemRects[i].contains(touchX1, touchY1) && leftListeners != null && leftListeners.length > i && leftListeners[i] != null) {
                leftListeners[i].onClick(this);
            }
        }

        return true;
    }

    private boolean checkLeftClick(int touchX, int touchY) {
        if (leftGroup != null && leftGroup.bounds != null && leftGroup.bounds.contains(touchX, touchY) && activeArea == 1) {
            return dispatchLeftClick(touchX, touchY);
        }

        return false;
    }

    private boolean dispatchRightClick(int touchX, int touchY) {
        if (rightGroup == null || rightGroup.itemRects == null || rightGroup.itemRects.length == 0) {
            return false;
        }

        int touchX1 = touchX - rightGroup.bounds.left;
        int touchY1 = touchY - rightGroup.bounds.top;

        for (int i = 0; i < rightGroup.itemRects.length; i++) {
            if (rightGroup.itemRects[i].contains(touchX1, touchY1) && rightListeners != null && rightListeners.length > i && rightListeners[i] != null) {
                rightListeners[i].onClick(this);
            }
        }

        return true;
    }

    private boolean checkRightClick(int touchX, int touchY) {
        if (rightGroup != null && rightGroup.bounds != null && rightGroup.bounds.contains(touchX, touchY) && activeArea == 3) {
            return dispatchRightClick(touchX, touchY);
        }

        return false;
    }

    private boolean dispatchTopClick(int touchX, int touchY) {
        if (topGroup == null || topGroup.itemRects == null || topGroup.itemRects.length == 0) {
            return false;
        }

        int touchX1 = touchX - topGroup.bounds.left;
        int touchY1 = touchY - topGroup.bounds.top;

        for (int i = 0; i < topGroup.itemRects.length; i++) {
            if (topGroup.itemRects[i].contains(touchX1, touchY1) && topListeners != null && topListeners.length > i && topListeners[i] != null) {
                topListeners[i].onClick(this);
            }
        }

        return true;
    }

    private boolean checkTopClick(int touchX, int touchY) {
        if (topGroup != null && topGroup.bounds != null && topGroup.bounds.contains(touchX, touchY) && activeArea == 2) {
            return dispatchTopClick(touchX, touchY);
        }

        return false;
    }

    /**
     * For each enabled side, the overridden getter supplies base padding plus the drawable strip;
     * disabled sides go back to the base value.
     */
    private void applyPadding() {
        setPadding(leftEnabled ? getPaddingLeft() : basePadding.left, topEnabled ? getPaddingTop() : basePadding.top,
                rightEnabled ? getPaddingRight() : basePadding.right, bottomEnabled ? getPaddingBottom() : basePadding.bottom);
    }

    /**
     * 将drawable转成bitmap进行绘制
     *
     * @param drawable
     * @return
     */
    public Bitmap toBitmap(Drawable drawable) {
        // The drawable must report a positive intrinsic width and height, since createBitmap
        // rejects sizes of zero or less.
        int width = drawable.getIntrinsicWidth();   // 获取drawable长宽
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables need no alpha channel, so they use the smaller RGB_565 format.
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);  // 把drawable内容画到画布中

        return bitmap;
    }

    /**
     * How a drawable group lays out its items: 0 side by side, 1 stacked.
     */
    @IntDef({0, 1})
    @Retention(RetentionPolicy.SOURCE)
    @interface OrientationMode {
    }

    /**
     * Holds one side's pre-rendered drawables together with the layout data needed to draw and
     * hit-test them.
     */
    private static class DrawableGroup {

        @OrientationMode
        int orientation;

        /**
         * On-screen rect of the bitmap in scrolled view coordinates. It is rewritten on each
         * onDraw and read by touch handling.
         */
        Rect bounds;

        /**
         * Per-item rects in the bitmap's own coordinates, filled by layoutItems.
         */
        Rect[] itemRects;

        int gravity;

        Bitmap bitmap;

        private Rect cachedBounds;

        /**
         * Reuses one rect as the full source area of the bitmap for onDraw.
         */
        private Rect getBitmapBounds() {
            if (cachedBounds == null) {
                cachedBounds = new Rect();
            }
            cachedBounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            return cachedBounds;
        }

    }

    /**
     * Adds base padding, the gap to the text, and each item's height (from sizes, or its intrinsic
     * fallback) plus spaceBottom, then drops the final space. A side with no drawables returns the
     * base padding only.
     */
    @Override
    public int getPaddingBottom() {
        int realPadding = basePadding.bottom + paddingBottom;
        if (bottomDrawables != null && bottomDrawables.length > 0) {
            for (int i = 0; i < bottomDrawables.length; i++) {
                Drawable drawable = bottomDrawables[i];
                realPadding += (bottomSizes != null && bottomSizes[i] != null ? bottomSizes[i][1] : drawable.getIntrinsicWidth()) + spaceBottom;
            }
        }
        return bottomDrawables != null && bottomDrawables.length > 0 ? realPadding - spaceBottom : basePadding.bottom;
    }

    /**
     * Example: base 8, paddingLeft 3, two items 20 and 30 wide, and space 5 give 8 + 3 + 20 + 5 +
     * 30 + 5 = 71, minus the last space = 66.
     */
    @Override
    public int getPaddingLeft() {
        int realPadding = basePadding.left + paddingLeft;
        if (leftDrawables != null && leftDrawables.length > 0) {
            for (int i = 0; i < leftDrawables.length; i++) {
                Drawable drawable = leftDrawables[i];
                realPadding += (leftSizes != null && leftSizes[i] != null ? leftSizes[i][0] : drawable.getIntrinsicWidth()) + spaceLeft;
            }
        }
        return leftDrawables != null && leftDrawables.length > 0 ? realPadding - spaceLeft : basePadding.left;
    }

    /**
     * The loop here has no length check, but an empty array skips it and the final test still
     * returns the base padding.
     */
    @Override
    public int getPaddingRight() {
        int realPadding = basePadding.right + paddingRight;
        if (rightDrawables != null) {
            for (int i = 0; i < rightDrawables.length; i++) {
                Drawable drawable = rightDrawables[i];
                realPadding += (rightSizes != null && rightSizes[i] != null ? rightSizes[i][0] : drawable.getIntrinsicWidth()) + spaceRight;
            }
        }
        return rightDrawables != null && rightDrawables.length > 0 ? realPadding - spaceRight : basePadding.right;
    }

    @Override
    public int getPaddingTop() {
        int realPadding = basePadding.top + paddingTop;
        if (topDrawables != null && topDrawables.length > 0) {
            for (int i = 0; i < topDrawables.length; i++) {
                Drawable drawable = topDrawables[i];
                realPadding += (topSizes != null && topSizes[i] != null ? topSizes[i][1] : drawable.getIntrinsicWidth()) + spaceTop;
            }
        }
        return topDrawables != null && topDrawables.length > 0 ? realPadding - spaceTop : basePadding.top;
    }

    /**
     * Each strip's coordinates add the scroll offset, so the drawables stay fixed on screen while
     * the text scrolls. onTouchEvent adds the same offset so hit tests line up.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (leftEnabled) {
            leftGroup.bitmap.prepareToDraw();
            int left = basePadding.left + getScrollX();
            int top = getPaddingTop() + getScrollY();
            // The strip runs from the base padding to where the text gap begins. getPaddingLeft()
            // - paddingLeft equals basePadding.left plus the group width, so in the example above
            // it spans x 8 to 63.
            int right = getPaddingLeft() - paddingLeft + getScrollX();
            int bottom = getHeight() - getPaddingBottom() + getScrollY();
            tempRect.set(left, top, right, bottom);
            resolveGravity(leftGroup, tempRect, leftGroup.gravity, leftGroup.bounds);
            canvas.drawBitmap(leftGroup.bitmap, leftGroup.getBitmapBounds(), leftGroup.bounds, null);
        }

        if (rightEnabled) {
            rightGroup.bitmap.prepareToDraw();
            // Mirror of the left strip: it starts paddingRight after the text area ends and stops
            // at the base right padding.
            int left = getWidth() - getPaddingRight() + paddingRight + getScrollX();
            int top = getPaddingTop() + getScrollY();
            int right = getWidth() - basePadding.right + getScrollX();
            int bottom = getHeight() - getPaddingBottom() + getScrollY();
            tempRect.set(left, top, right, bottom);
            resolveGravity(rightGroup, tempRect, rightGroup.gravity, rightGroup.bounds);
            canvas.drawBitmap(rightGroup.bitmap, rightGroup.getBitmapBounds(), rightGroup.bounds, null);
        }

        if (topEnabled) {
            topGroup.bitmap.prepareToDraw();
            int left = getPaddingLeft() + getScrollX();
            int top = basePadding.top + getScrollY();
            int right = getWidth() - getPaddingRight() + getScrollX();
            // The top strip ends where the gap above the text begins, and it spans horizontally
            // between the left and right paddings.
            int bottom = getPaddingTop() - paddingTop + getScrollY();
            tempRect.set(left, top, right, bottom);
            resolveGravity(topGroup, tempRect, topGroup.gravity, topGroup.bounds);
            canvas.drawBitmap(topGroup.bitmap, topGroup.getBitmapBounds(), topGroup.bounds, null);
        }

        if (bottomEnabled) {
            bottomGroup.bitmap.prepareToDraw();
            int left = getPaddingLeft() + getScrollX();
            // Starts paddingBottom below the text area and ends at the base bottom padding.
            int top = getHeight() - getPaddingBottom() + paddingBottom + getScrollY();
            int right = getWidth() - getPaddingRight() + getScrollX();
            int bottom = getHeight() - basePadding.bottom + getScrollY();
            tempRect.set(left, top, right, bottom);
            resolveGravity(bottomGroup, tempRect, bottomGroup.gravity, bottomGroup.bounds);
            canvas.drawBitmap(bottomGroup.bitmap, bottomGroup.getBitmapBounds(), bottomGroup.bounds, null);
        }
    }

    /**
     * When handled is true the super call is short-circuited, so a touch taken by a drawable group
     * never reaches the text field's own touch handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Adds the scroll offset so touch points use the same coordinates as the group bounds set
        // in onDraw.
        int touchX = (int) event.getX() + getScrollX();
        int touchY = (int) event.getY() + getScrollY();
        boolean handled = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 选取点击区域
                handled = selectArea(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                Log.i(TAG, String.format(Locale.getDefault(), "ACTION_UP: x = %d ,y = %d", touchX, touchY));
                handled = handleClick(touchX, touchY);
                break;
        }

        // Other actions, such as ACTION_MOVE, always go to super. The event counts as consumed
        // when either the groups or super took it.
        if (!handled && !super.onTouchEvent(event)) {
            return false;
        }

        return true;
    }

    /**
     * 设置右边drawable
     *
     * @param drawables     待绘制的drawable，多个drawable时代表水平排列
     * @param sizes         每个drawable的size，null时使用默认
     * @param gravity       drawable摆放位置
     * @param paddingRight  右边padding
     * @param space         drawable间距
     * @param clickListener 针对右边drawable的点击监听器，对应{@code drawbles}中的每个drawable
     * @return
     */
    public MultipleDrawableEditText setRightDrawables(@Nullable Drawable[] drawables, int[][] sizes, int gravity, int paddingRight, int space,
                                                      View.OnClickListener[] clickListener) {
        // All values are stored first because applyPadding calls getPaddingRight, which reads
        // rightDrawables, rightSizes, paddingRight and spaceRight.
        this.rightDrawables = drawables;
        this.rightSizes = sizes;
        this.paddingRight = paddingRight;
        this.spaceRight = space;
        this.rightListeners = clickListener;

        // Null or empty input disables the right side and drops its group, so onDraw and touch
        // handling skip it and the padding returns to base.
        if (drawables == null || drawables.length <= 0) {
            rightEnabled = false;
            rightGroup = null;
            applyPadding();
            invalidate();
            return this;
        }

        // Right drawables are always laid out side by side. Bounds start at the bitmap's size at
        // origin 0,0 until onDraw places them.
        rightGroup = buildGroup(drawables, 0, sizes, space);
        rightEnabled = true;
        rightGroup.gravity = gravity;
        rightGroup.bounds = new Rect(0, 0, rightGroup.bitmap.getWidth(), rightGroup.bitmap.getHeight());
        applyPadding();
        invalidate();
        return this;
    }

    /**
     * 以默认属性设置右边边drawable
     *
     * @param drawables     待绘制的drawable，多个drawable时代表水平排列
     * @param sizes         每个drawable的size，null时使用默认
     * @param clickListener 针对右边drawable的点击监听器，对应{@code drawbles}中的每个drawable
     * @return
     */
    public MultipleDrawableEditText setRightDrawablesDefault(@Nullable Drawable[] drawables, int[][] sizes, View.OnClickListener[] clickListener) {
        // Keeps the current right padding and spacing, taken from attributes or an earlier call,
        // and centres the group in its strip.
        return setRightDrawables(drawables, sizes, Gravity.CENTER, paddingRight, spaceRight, clickListener);
    }

}
