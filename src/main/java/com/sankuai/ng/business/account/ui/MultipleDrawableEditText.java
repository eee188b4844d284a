/*
 * Renders each side's drawables once into a single bitmap layer, reserves room for it through the
 * padding getters, paints it in onDraw, and maps taps on it back to per-drawable click listeners.
 * createLayer measures the drawables, places each in a rect via layoutDrawables and draws them
 * into the layer bitmap. The overridden getPadding* methods derive each side's padding from
 * basePadding plus the drawable extents, and applyPadding pushes those values into the view so
 * text is laid out clear of the layers. onDraw positions each layer inside its padding strip by
 * gravity and stores the result in the layer's bounds, which onTouchEvent then uses to hit-test a
 * press and its release.
 */
package com.sankuai.ng.business.account.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;

import java.util.Locale;

import unnamed.DimenIds6;
import unnamed.StyleableIds;

/**
 * Text field that draws groups of clickable drawables beside its text; the space they
 * take is reserved through the reported padding.
 */
public class MultipleDrawableEditText extends AppCompatAutoCompleteTextView {

    public static final String TAG = MultipleDrawableEditText.class.getSimpleName();

    /**
     * Precomputed image of one side's drawables: bitmap holds them all, rects gives each
     * drawable's area in bitmap coordinates, and bounds is where onDraw last placed the bitmap in
     * view coordinates, which touch handling reads.
     */
    private static class DrawableLayer {
        Bitmap bitmap;
        /* package */ Rect[] rects;
        /* package */ Rect bounds;
        /**
         * Reused by getBitmapBounds so onDraw does not allocate a Rect per frame.
         */
        private Rect cachedBitmapBounds;
        /* package */ int gravity;
        @OrientationMode
        int orientation;

        private Rect getBitmapBounds() {
            if (cachedBitmapBounds == null) {
                cachedBitmapBounds = new Rect();
            }
            // Reset on every call, so the result matches the current bitmap size even if the
            // bitmap is replaced.
            cachedBitmapBounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            return cachedBitmapBounds;
        }
    }

    /**
     * Null while a side has no drawables; setRightDrawables replaces or clears rightLayer.
     */
    private DrawableLayer leftLayer;
    private DrawableLayer topLayer;
    private DrawableLayer rightLayer;
    private DrawableLayer bottomLayer;

    private Paint strokePaint;

    /**
     * The view's own padding captured at construction; each padding getter adds drawable room on
     * top of this, so it must be set before any getter runs.
     */
    private Rect basePadding;

    /**
     * Side pressed on the last ACTION_DOWN: 1 left, 2 top, 3 right, 4 bottom, -1 none; a release
     * dispatches clicks only on the same side.
     */
    int pressedLayer;

    /**
     * True when the side has a layer; onDraw dereferences that side's layer whenever its flag is
     * set, and applyPadding uses the flag to choose computed or base padding.
     */
    public boolean hasLeft;
    public boolean hasTop;
    public boolean hasRight;
    public boolean hasBottom;

    private Drawable[] leftDrawables;
    private Drawable[] topDrawables;
    private Drawable[] rightDrawables;
    private Drawable[] bottomDrawables;

    /**
     * Optional per-drawable sizes as {width, height}; a null array or null entry falls back to the
     * drawable's intrinsic size.
     */
    private int[][] leftSizes;
    private int[][] topSizes;
    private int[][] rightSizes;
    private int[][] bottomSizes;

    /**
     * Matched to drawables by index; a null or short array, or a null entry, leaves those
     * drawables without a click action.
     */
    private OnClickListener[] leftListeners;
    private OnClickListener[] topListeners;
    private OnClickListener[] rightListeners;
    private OnClickListener[] bottomListeners;


    /**
     * Dimension resources read in field initialisers, which run after the superclass constructor
     * and before readAttributes, so they serve as attribute defaults.
     */
    protected final int defaultPadding = getResources().getDimensionPixelSize(DimenIds6.yn3);
    protected final int defaultSpace = getResources().getDimensionPixelSize(DimenIds6.yn5);
    protected final int defaultDrawableSize = getResources().getDimensionPixelSize(DimenIds6.yn15);

    private int leftDrawablePadding = defaultPadding;
    private int leftDrawableSpace = defaultSpace;
    private int topDrawablePadding = defaultPadding;
    private int topDrawableSpace = defaultSpace;
    private int rightDrawablePadding = defaultPadding;
    private int rightDrawableSpace = defaultSpace;
    private int bottomDrawablePadding = defaultPadding;
    private int bottomDrawableSpace = defaultSpace;

    private int drawablesWidth = defaultDrawableSize;
    private int drawablesHeight = defaultDrawableSize;

    /**
     * Scratch target rect shared by all four sides in onDraw; each side sets all four edges before
     * use.
     */
    private Rect scratchRect = new Rect();


    public MultipleDrawableEditText(Context context) {
        super(context);
        // Without attributes the defaults from the field initialisers stay in place.
        readAttributes(null);

    }

    public MultipleDrawableEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public MultipleDrawableEditText(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    /**
     * Aligns the layer bitmap inside targetR according to gravity and writes a bitmap-sized rect
     * into out, so rects in bitmap coordinates stay valid inside it. Example: targetR top 10,
     * height 40, bitmap height 24 with CENTER_VERTICAL gives top 10 + (40 - 24) / 2 = 18.
     */
    private void positionLayer(DrawableLayer layer, Rect targetR, int gravity, Rect out) {
        int cTop;
        int cLeft;

        // Vertical gravity other than center or bottom, including none, aligns to the top.
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                cTop = targetR.top + (targetR.height() - layer.bitmap.getHeight()) / 2;
                break;
            case Gravity.BOTTOM:
                cTop = targetR.top + targetR.height() - layer.bitmap.getHeight();
                break;
            case Gravity.TOP:
            default:
                cTop = targetR.top;
                break;
        }

        // Likewise, unmatched horizontal gravity aligns to the left edge.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                cLeft = targetR.left + (targetR.width() - layer.bitmap.getWidth()) / 2;
                break;
            case Gravity.RIGHT:
                cLeft = targetR.left + targetR.width() - layer.bitmap.getWidth();
                break;
            case Gravity.LEFT:
            default:
                cLeft = targetR.left;
                break;
        }
        out.set(cLeft, cTop, cLeft + layer.bitmap.getWidth(), cTop + layer.bitmap.getHeight());
    }

    /**
     * Renders the drawable at its intrinsic size, then scales that bitmap into rect, which is how
     * a configured size different from the intrinsic one resizes the image.
     */
    private void drawDrawable(Canvas canvas, Drawable drawable, Rect rect) {
        Bitmap bitmap = drawableToBitmap(drawable);
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, null);

    }


    /**
     * Sets up the paint and base padding, then overrides per-side padding, spacing and drawable
     * size from XML attributes when present.
     */
    private void readAttributes(AttributeSet attrs) {
        strokePaint = new Paint();
        strokePaint.setColor(Color.RED);
        strokePaint.setStrokeWidth(3);

        // Reads View's stored padding through super, because the overridden getters dereference
        // basePadding and would fail while it is still null.
        basePadding = new Rect(super.getPaddingLeft(), super.getPaddingTop(), super.getPaddingRight(), super.getPaddingBottom());

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.ep_MultipleDrawableEditText);

            leftDrawablePadding = typedArray.getDimensionPixelSize(StyleableIds.ep_MultipleDrawableEditText_ep_drawablePaddingLeft, defaultPadding);
            topDrawablePadding = typedArray.getDimensionPixelSize(StyleableIds.ep_MultipleDrawableEditText_ep_drawablePaddingTop, defaultPadding);
            rightDrawablePadding = typedArray.getDimensionPixelSize(StyleableIds.ep_MultipleDrawableEditText_ep_drawablePaddingRight, defaultPadding);
            bottomDrawablePadding = typedArray.getDimensionPixelSize(StyleableIds.ep_MultipleDrawableEditText_ep_drawablePaddingBottom, defaultPadding);

            leftDrawableSpace = typedArray.getDimensionPixelSize(StyleableIds.ep_MultipleDrawableEditText_ep_drawableSpaceLeft, defaultSpace);
            topDrawableSpace = typedArray.getDimensionPixelSize(StyleableIds.ep_MultipleDrawableEditText_ep_drawableSpaceTop, defaultSpace);
            rightDrawableSpace = typedArray.getDimensionPixelSize(StyleableIds.ep_MultipleDrawableEditText_ep_drawableSpaceRight, defaultSpace);
            bottomDrawableSpace = typedArray.getDimensionPixelSize(StyleableIds.ep_MultipleDrawableEditText_ep_drawableSpaceBottom, defaultSpace);

            drawablesWidth = typedArray.getDimensionPixelSize(StyleableIds.ep_MultipleDrawableEditText_ep_drawablesWidth, defaultDrawableSize);
            drawablesHeight = typedArray.getDimensionPixelSize(StyleableIds.ep_MultipleDrawableEditText_ep_drawablesHeight, defaultDrawableSize);
            // Recycled once all values are read; the array must not be used after this.
            typedArray.recycle();
        }

    }


    /**
     * Fills layer.rects with each drawable's rect in bitmap coordinates, laid in a row or column
     * separated by space. Horizontal example: cHeight 24, sizes {20, 20}, space 4 gives first rect
     * (0, 2, 20, 22) and next offset 24.
     */
    private void layoutDrawables(Drawable[] drawables, @OrientationMode int orientation, int[][] sizes, int space, int cWidth, int cHeight, DrawableLayer layer) {
        int offset = 0;

        if (orientation == OrientationMode.HORIZONTAL) {
            for (int i = 0; i < drawables.length; i++) {
                Drawable d = drawables[i];

                Rect r;

                // Configured sizes win over intrinsic ones, matching what createLayer measured.
                if (sizes != null && sizes[i] != null) {
                    long top = (cHeight - sizes[i][1]) / 2;
                    r = new Rect(offset, (int) top, offset + sizes[i][0], (int) (top + sizes[i][1]));
                } else {
                    long top = (cHeight - d.getIntrinsicHeight()) / 2;
                    r = new Rect(offset, (int) top, offset + d.getIntrinsicWidth(), (int) (top + d.getIntrinsicHeight()));
                }

                layer.rects[i] = r;

                // Advances past this drawable and one gap; the gap after the last drawable is
                // never used.
                offset += layer.rects[i].width() + space;
            }
        } else {
            // Vertical stacking: each rect starts at offset, and offset advances by its height
            // plus space.
            for (int i = 0, s = drawables.length; i < s; i++) {
                Drawable d = drawables[i];

                Rect r;

                if (sizes != null && sizes[i] != null) {
                    long left = (cWidth - sizes[i][0]) / 2;
                    r = new Rect((int) left, offset, (int) (left + sizes[i][0]), offset + sizes[i][1]);
                } else {
                    long left = (cWidth - d.getIntrinsicHeight()) / 2;
                    r = new Rect((int) left, offset, (int) (left + d.getIntrinsicWidth()), offset + d.getIntrinsicHeight());
                }

                layer.rects[i] = r;

                offset += layer.rects[i].height() + space;
            }
        }
    }

    /**
     * Measures the strip (sum along the main axis, maximum across it), lays out the rects, and
     * paints every drawable into a new ARGB_8888 bitmap of that size. Horizontal example: widths
     * 20 and 30, heights 20 and 24, space 4 give offset 20 + 4 + 30 + 4 = 58, so cWidth 54 and
     * cHeight 24. drawables must be non-empty, since with none the size is not positive and
     * Bitmap.createBitmap rejects it.
     */
    private DrawableLayer createLayer(Drawable[] drawables, @OrientationMode int orientation, int[][] sizes, int space) {
        long cWidth = 0;
        long cHeight = 0;

        DrawableLayer dl = new DrawableLayer();
        dl.rects = new Rect[drawables.length];
        dl.orientation = orientation;

        if (orientation == OrientationMode.HORIZONTAL) {
            long offset = 0;

            for (int i = 0, s = drawables.length; i < s; i++) {
                Drawable d = drawables[i];
                long nextOffset;

                if (sizes != null && sizes[i] != null) {
                    nextOffset = offset + sizes[i][0];

                    if (cHeight < sizes[i][1]) {
                        cHeight = sizes[i][1];
                    }
                } else {
                    nextOffset = offset + d.getIntrinsicWidth();

                    if (cHeight < d.getIntrinsicHeight()) {
                        cHeight = d.getIntrinsicHeight();
                    }
                }

                // A gap is added after every drawable, including the last.
                offset = nextOffset + space;
            }

            // Removes the trailing gap so the width ends at the last drawable's edge.
            cWidth = offset - space;

        } else {
            int offset = 0;

            for (int i = 0, s = drawables.length; i < s; i++) {
                Drawable d = drawables[i];
                long nextOffset;

                if (sizes != null && sizes[i] != null) {
                    nextOffset = offset + sizes[i][1];

                    if (cWidth < sizes[i][0]) {
                        cWidth = sizes[i][0];
                    }
                } else {
                    nextOffset = offset + d.getIntrinsicHeight();

                    if (cWidth < d.getIntrinsicWidth()) {
                        cWidth = d.getIntrinsicWidth();
                    }
                }

                offset = (int) (nextOffset + space);
            }

            // Same trailing-gap removal for a vertical stack.
            cHeight = offset - space;
        }

        layoutDrawables(drawables, orientation, sizes, space, (int) cWidth, (int) cHeight, dl);

        Bitmap bitmap = Bitmap.createBitmap((int) cWidth, (int) cHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Each drawable is painted into its own rect, scaled by drawDrawable.
        for (int i = 0, s = drawables.length; i < s; i++) {
            drawDrawable(canvas, drawables[i], dl.rects[i]);
        }

        dl.bitmap = bitmap;

        return dl;
    }

    /**
     * Records which side's layer contains the ACTION_DOWN point, testing left, top, right, bottom
     * in that order so the first match wins where bounds overlap; bounds are in the same scrolled
     * coordinates onTouchEvent passes in.
     */
    private boolean pressLayer(int x, int y) {
        if (leftLayer != null && leftLayer.bounds != null && leftLayer.bounds.contains(x, y)) {
            pressedLayer = 1;
            return true;
        }

        if (topLayer != null && topLayer.bounds != null && topLayer.bounds.contains(x, y)) {
            pressedLayer = 2;
            return true;
        }

        if (rightLayer != null && rightLayer.bounds != null && rightLayer.bounds.contains(x, y)) {
            pressedLayer = 3;
            return true;
        }

        if (bottomLayer != null && bottomLayer.bounds != null && bottomLayer.bounds.contains(x, y)) {
            pressedLayer = 4;
            return true;
        }

        // Clearing on a miss stops a later release from firing clicks for an earlier press.
        pressedLayer = -1;
        return false;
    }

    /**
     * Dispatches clicks only when the release is inside the same layer that took the press,
     * checking left, right, top, bottom; a drag from one side to another fires nothing.
     */
    private boolean releaseLayer(int x, int y) {
        if (handleLeftTouch(x, y)) {
            return true;
        }
        if (handleRightTouch(x, y)) {
            return true;
        }
        if (handleTopTouch(x, y)) {
            return true;
        }
        if (handleBottomTouch(x, y)) {
            return true;
        }

        pressedLayer = -1;
        return false;

    }

    /**
     * Converts the point to bitmap coordinates by subtracting the layer's placed origin, then
     * notifies each listener whose drawable rect contains it. Returns true for any release inside
     * a non-empty layer, even between drawables, so the touch is consumed either way.
     */
    private boolean dispatchBottomClick(int x, int y) {
        if (bottomLayer != null && bottomLayer.rects != null && bottomLayer.rects.length != 0) {
            x -= bottomLayer.bounds.left;
            y -= bottomLayer.bounds.top;

            // A listener is called only if its index exists in the array and the entry is
            // non-null.
            for (int i = 0; i < bottomLayer.rects.length; i++) {
                if (bottomLayer.rects[i].contains(x, y) && bottomListeners != null && bottomListeners.length > i && bottomListeners[i] != null) {
                    bottomListeners[i].onClick(this);
                }
            }

            return true;
        }

        return false;

    }

    /**
     * Fires only when the press also began on the bottom layer (code 4) and the release is still
     * within its bounds.
     */
    private boolean handleBottomTouch(int x, int y) {
        if (bottomLayer != null && bottomLayer.bounds != null && bottomLayer.bounds.contains(x, y) && pressedLayer == 4) {
            return dispatchBottomClick(x, y);
        }

        return false;
    }

    /**
     * Same hit test as dispatchBottomClick, for the left layer.
     */
    private boolean dispatchLeftClick(int x, int y) {
        if (leftLayer != null && leftLayer.rects != null && leftLayer.rects.length != 0) {
            x -= leftLayer.bounds.left;
            y -= leftLayer.bounds.top;

            for (int i = 0; i < leftLayer.rects.length; i++) {
                if (leftLayer.rects[i].contains(x, y) && leftListeners != null && leftListeners.length > i && leftListeners[i] != null) {
                    leftListeners[i].onClick(this);
                }
            }

            return true;
        }

        return false;

    }


    /**
     * Requires the press to have begun on the left layer (code 1).
     */
    private boolean handleLeftTouch(int x, int y) {
        if (leftLayer != null && leftLayer.bounds != null && leftLayer.bounds.contains(x, y) && pressedLayer == 1) {
            return dispatchLeftClick(x, y);
        }

        return false;
    }

    /**
     * Same hit test as dispatchBottomClick, for the right layer.
     */
    private boolean dispatchRightClick(int x, int y) {
        if (rightLayer != null && rightLayer.rects != null && rightLayer.rects.length != 0) {
            x -= rightLayer.bounds.left;
            y -= rightLayer.bounds.top;

            for (int i = 0; i < rightLayer.rects.length; i++) {
                if (rightLayer.rects[i].contains(x, y) && rightListeners != null && rightListeners.length > i && rightListeners[i] != null) {
                    rightListeners[i].onClick(this);
                }
            }

            return true;
        }

        return false;

    }

    /**
     * Requires the press to have begun on the right layer (code 3).
     */
    private boolean handleRightTouch(int x, int y) {
        if (rightLayer != null && rightLayer.bounds != null && rightLayer.bounds.contains(x, y) && pressedLayer == 3) {
            return dispatchRightClick(x, y);
        }

        return false;
    }

    /**
     * Same hit test as dispatchBottomClick, for the top layer.
     */
    private boolean dispatchTopClick(int x, int y) {
        if (topLayer != null && topLayer.rects != null && topLayer.rects.length != 0) {
            x -= topLayer.bounds.left;
            y -= topLayer.bounds.top;

            for (int i = 0; i < topLayer.rects.length; i++) {
                if (topLayer.rects[i].contains(x, y) && topListeners != null && topListeners.length > i && topListeners[i] != null) {
                    topListeners[i].onClick(this);
                }
            }

            return true;
        }

        return false;

    }

    /**
     * Requires the press to have begun on the top layer (code 2).
     */
    private boolean handleTopTouch(int x, int y) {
        if (topLayer != null && topLayer.bounds != null && topLayer.bounds.contains(x, y) && pressedLayer == 2) {
            return dispatchTopClick(x, y);
        }

        return false;
    }

    /**
     * Pushes the computed padding into the view so text layout avoids the layers; sides without a
     * layer fall back to basePadding. Because each getter starts from basePadding, repeated calls
     * give the same values instead of piling up.
     */
    private void applyPadding() {
        int top = hasTop ? getPaddingTop() : basePadding.top;
        int left = hasLeft ? getPaddingLeft() : basePadding.left;
        int right = hasRight ? getPaddingRight() : basePadding.right;
        int bottom = hasBottom ? getPaddingBottom() : basePadding.bottom;

        setPadding(left, top, right, bottom);
    }

    /**
     * Rasterises a drawable at its intrinsic size, using RGB_565 when it reports itself opaque and
     * ARGB_8888 otherwise to keep transparency. The drawable needs a positive intrinsic width and
     * height for createBitmap, and its bounds are left set to that size.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Base padding plus the room taken by the drawables on this side.
     */
    @Override
    public int getPaddingBottom() {
        // The bottom extent comes from sizes[i][1] when a size is configured.
        int padding = basePadding.bottom + bottomDrawablePadding;

        if (bottomDrawables != null && bottomDrawables.length > 0) {
            for (int i = 0, s = bottomDrawables.length; i < s; i++) {
                Drawable d = bottomDrawables[i];
                int width = bottomSizes != null && bottomSizes[i] != null ? bottomSizes[i][1] : d.getIntrinsicWidth();
                padding += width + bottomDrawableSpace;
            }
        }

        // Drops the gap counted after the last drawable; the sum is used only when drawables
        // exist, otherwise basePadding.bottom is returned.
        padding -= bottomDrawableSpace;
        return bottomDrawables != null && bottomDrawables.length > 0 ? padding : basePadding.bottom;
    }

    @Override
    public int getPaddingLeft() {
        // Left padding is base plus drawable padding plus widths and the gaps between them.
        // Example: base 10, drawable padding 6, widths 20 and 30, space 4 give 10 + 6 + 24 + 34 -
        // 4 = 70.
        int padding = basePadding.left + leftDrawablePadding;
        if (leftDrawables != null && leftDrawables.length > 0) {
            for (int i = 0, s = leftDrawables.length; i < s; i++) {
                Drawable d = leftDrawables[i];
                int width = leftSizes != null && leftSizes[i] != null ? leftSizes[i][0] : d.getIntrinsicWidth();
                padding += width + leftDrawableSpace;
            }
        }
        padding -= leftDrawableSpace;
        return leftDrawables != null && leftDrawables.length > 0 ? padding : basePadding.left;
    }

    @Override
    public int getPaddingRight() {
        int padding = basePadding.right + rightDrawablePadding;
        // An empty array runs no iterations, and the final check returns basePadding.right.
        if (rightDrawables != null) {
            for (int i = 0, s = rightDrawables.length; i < s; i++) {
                Drawable d = rightDrawables[i];
                int width = rightSizes != null && rightSizes[i] != null ? rightSizes[i][0] : d.getIntrinsicWidth();
                padding += width + rightDrawableSpace;
            }
        }

        padding -= rightDrawableSpace;
        return rightDrawables != null && rightDrawables.length > 0 ? padding : basePadding.right;
    }

    @Override
    public int getPaddingTop() {
        // Top mirrors bottom, taking the extent from sizes[i][1] when configured.
        int padding = basePadding.top + topDrawablePadding;

        if (topDrawables != null && topDrawables.length > 0) {
            for (int i = 0, s = topDrawables.length; i < s; i++) {
                Drawable d = topDrawables[i];
                int width = topSizes != null && topSizes[i] != null ? topSizes[i][1] : d.getIntrinsicWidth();
                padding += width + topDrawableSpace;
            }
        }

        padding -= topDrawableSpace;
        return topDrawables != null && topDrawables.length > 0 ? padding : basePadding.top;
    }

    /**
     * Draws each present layer after the text, inside the strip its padding reserves, and records
     * the placed rect in the layer's bounds for hit-testing; touches before the first draw test
     * the bounds set when the layer was created.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasLeft) {
            leftLayer.bitmap.prepareToDraw();
            // The strip runs from the base padding to where the drawable padding begins; with base
            // 10, left padding 70 and drawable padding 6 it spans x 10 to 64, exactly the 54 px
            // layer width. Scroll offsets are added so the layer stays in place while the text
            // scrolls.
            int left = basePadding.left + getScrollX();
            int top = getPaddingTop() + getScrollY();
            int right = getPaddingLeft() - leftDrawablePadding + getScrollX();
            int bottom = getHeight() - getPaddingBottom() + getScrollY();
            scratchRect.set(left, top, right, bottom);
            positionLayer(leftLayer, scratchRect, leftLayer.gravity, leftLayer.bounds);
            canvas.drawBitmap(leftLayer.bitmap, leftLayer.getBitmapBounds(), leftLayer.bounds, null);
        }
        if (hasRight) {
            rightLayer.bitmap.prepareToDraw();
            // Mirror of the left strip, measured from the right edge.
            int left = getWidth() - getPaddingRight() + rightDrawablePadding + getScrollX();
            int top = getPaddingTop() + getScrollY();
            int right = getWidth() - basePadding.right + getScrollX();
            int bottom = getHeight() - getPaddingBottom() + getScrollY();
            scratchRect.set(left, top, right, bottom);
            positionLayer(rightLayer, scratchRect, rightLayer.gravity, rightLayer.bounds);
            canvas.drawBitmap(rightLayer.bitmap, rightLayer.getBitmapBounds(), rightLayer.bounds, null);
        }
        if (hasTop) {
            topLayer.bitmap.prepareToDraw();
            int left = getPaddingLeft() + getScrollX();
            int top = basePadding.top + getScrollY();
            int right = getWidth() - getPaddingRight() + getScrollX();
            // The top strip ends where the drawable padding above the text begins and spans the
            // width between the side paddings.
            int bottom = getPaddingTop() - topDrawablePadding + getScrollY();

            scratchRect.set(left, top, right, bottom);
            positionLayer(topLayer, scratchRect, topLayer.gravity, topLayer.bounds);
            canvas.drawBitmap(topLayer.bitmap, topLayer.getBitmapBounds(), topLayer.bounds, null);
        }
        if (hasBottom) {
            bottomLayer.bitmap.prepareToDraw();
            int left = getPaddingLeft() + getScrollX();
            // The bottom strip starts below the text plus the drawable padding and ends at the
            // base bottom padding.
            int top = getHeight() - getPaddingBottom() + bottomDrawablePadding + getScrollY();
            int right = getWidth() - getPaddingRight() + getScrollX();
            int bottom = getHeight() - basePadding.bottom + getScrollY();
            scratchRect.set(left, top, right, bottom);
            positionLayer(bottomLayer, scratchRect, bottomLayer.gravity, bottomLayer.bounds);
            canvas.drawBitmap(bottomLayer.bitmap, bottomLayer.getBitmapBounds(), bottomLayer.bounds, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Shifted by the scroll offsets into the same coordinates onDraw used for layer bounds.
        int x = (int) event.getX() + getScrollX();
        int y = (int) event.getY() + getScrollY();

        boolean hit = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for a press on a layer is what makes the view receive the
                // matching ACTION_UP; it also keeps the text view from handling that press.
                hit = pressLayer(x, y);
                break;
            case MotionEvent.ACTION_UP:
                Log.i(TAG, String.format(Locale.getDefault(), "ACTION_UP: x = %d ,y = %d", x, y));
                hit = releaseLayer(x, y);
                break;
        }

        // Touches outside every layer, and actions other than down and up, go to the normal text
        // handling.
        return hit || super.onTouchEvent(event);
    }

    /**
     * Replaces the right-side drawables and settings; a null or empty array removes the layer, so
     * the right padding returns to base. sizes and listeners are matched to drawables by index.
     * Returns this for chaining.
     */
    public MultipleDrawableEditText setRightDrawables(@Nullable Drawable[] drawables, int sizes[][], int gravity, int padding, int space, OnClickListener[] listeners) {
        rightDrawables = drawables;
        rightSizes = sizes;
        rightDrawablePadding = padding;
        rightDrawableSpace = space;
        rightListeners = listeners;
        if (drawables == null || drawables.length <= 0) {
            hasRight = false;
            rightLayer = null;
        } else {
            // Right drawables here form a horizontal row.
            rightLayer = createLayer(drawables, OrientationMode.HORIZONTAL, sizes, space);
            hasRight = true;
            rightLayer.gravity = gravity;
            // Placeholder bounds at the origin until onDraw positions the layer.
            rightLayer.bounds = new Rect(0, 0, rightLayer.bitmap.getWidth(), rightLayer.bitmap.getHeight());
        }
        // Padding is reapplied before invalidating so the text reflows around the new layer.
        applyPadding();
        invalidate();
        return this;
    }


    /**
     * Keeps the current right padding and spacing and centres the row both ways, since
     * Gravity.CENTER sets both center bits.
     */
    public MultipleDrawableEditText setRightDrawablesCentered(@Nullable Drawable[] drawables, int sizes[][], OnClickListener[] listeners) {
        setRightDrawables(drawables, sizes, Gravity.CENTER, rightDrawablePadding, rightDrawableSpace, listeners);
        return this;
    }

}
