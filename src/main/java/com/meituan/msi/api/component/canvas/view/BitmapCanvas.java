/*
 * A Canvas that keeps its own reference to its target Bitmap so it can replace that bitmap and
 * clear parts of it in place. setBitmap swaps the target and recycles the previous bitmap.
 * eraseRect makes a rectangle transparent by copying everything outside it through a temporary
 * bitmap and drawing that back.
 */
package com.meituan.msi.api.component.canvas.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

/**
 * 持有当前 Bitmap 的 Canvas，切换 Bitmap 时回收旧的 Bitmap。
 */
public final class BitmapCanvas extends Canvas {
    /**
     * The bitmap this canvas draws into. setBitmap recycles whichever bitmap it replaces.
     */
    public Bitmap bitmap;

    public BitmapCanvas() {
    }

    public BitmapCanvas(Bitmap bitmap) {
        super(bitmap);
        this.bitmap = bitmap;
    }

    public final void eraseRect(float left, float top, float right, float bottom) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        RectF clipRect = new RectF(left, top, right, bottom);
        RectF bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Region.Op op = Region.Op.XOR;

        // A fresh bitmap of the same size receives a copy of the whole bitmap with the target
        // rectangle clipped out.
        Bitmap dest = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas destCanvas = new Canvas(dest);

        // From API 28 on, clipOutRect removes the rectangle from the bounds. Earlier versions
        // intersect with the rectangle and then XOR with the full bounds, which leaves only the
        // area outside the rectangle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            destCanvas.clipRect(bitmapRect);
            destCanvas.clipOutRect(clipRect);
        } else {
            destCanvas.clipRect(clipRect);
            destCanvas.clipRect(bitmapRect, op);
        }
        destCanvas.drawBitmap(bitmap, 0, 0, null);
        if (!dest.isRecycled()) {
            // Clearing everything and then drawing back the copy leaves only the rectangle
            // transparent. The temporary bitmap is recycled right afterwards.
            bitmap.eraseColor(Color.TRANSPARENT);
            drawBitmap(dest, 0, 0, null);
            dest.recycle();
        }
    }

    @Override
    public final void setBitmap(Bitmap bitmap) {
        // Passing the current bitmap again returns early, so the bitmap is not recycled while
        // still in use.
        if (bitmap != null && bitmap.equals(this.bitmap)) {
            return;
        }
        super.setBitmap(bitmap);

        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
        this.bitmap = bitmap;
    }
}
