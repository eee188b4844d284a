/*
 * Helpers that capture a view into a bitmap shrunk by a scale divisor and test whether a bitmap
 * holds one uniform color. With takeTexture set, both capture helpers use the first TextureView
 * found in the hierarchy in place of the view's own rendering. Both return null for a null view or
 * on OutOfMemoryError, leaving the caller only the scaled copy.
 */
package com.meituan.android.mrn.whitescreen.screenshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public class ScreenshotUtils {

    /**
     * Returns true when every pixel has the same color; a blank bitmap is recycled.
     */
    public static boolean isBlank(Bitmap bitmap) {
        if (null == bitmap) {
            return true;
        }
        // A 540x960 bitmap gives 518,400 ints, all read in one call.
        int pixelLen = bitmap.getWidth() * bitmap.getHeight();
        int[] pixels = new int[pixelLen];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Any single exact ARGB value counts as blank, not only white.
        int firstPixel = pixels[0];
        for (int i = 1; i < pixelLen; ++i) {
            if (firstPixel != pixels[i]) {
                return false;
            }
        }
        // After a true result the bitmap is recycled, so callers must not use it again.
        bitmap.recycle();
        return true;
    }

    public static Bitmap getDrawingCacheBitmap(View view, boolean takeTexture, float scale) {
        if (view == null) {
            return null;
        }

        Bitmap bitmap = null;
        // The finally block disables and destroys the cache whether capture succeeds, returns null
        // or hits OutOfMemoryError.
        view.setDrawingCacheEnabled(true);
        try {
            Bitmap textureBitmap = null;
            if (takeTexture && view instanceof ViewGroup) {

                // depth-first search for a TextureView, whose content the drawing cache misses
                List<View> stack = new LinkedList<>();
                stack.add(view);

                while (!stack.isEmpty()) {
                    // Taking from the end makes the list a stack, so the last child pushed is
                    // searched first.
                    View child = stack.remove(stack.size() - 1);
                    if (child instanceof TextureView) {
                        textureBitmap = ((TextureView) child).getBitmap();
                        break;
                    } else if (child instanceof ViewGroup) {
                        for (int i = 0; i < ((ViewGroup) child).getChildCount(); i++) {
                            stack.add(((ViewGroup) child).getChildAt(i));
                        }
                    }
                }
            }
            Bitmap cacheBitmap = textureBitmap != null ? textureBitmap : view.getDrawingCache();
            if (cacheBitmap != null) {
                // Each side is divided by scale, e.g. 2 turns 1080x1920 into 540x960. Filtering is
                // off, so pixels are sampled without smoothing.
                bitmap = Bitmap.createScaledBitmap(cacheBitmap, (int) (cacheBitmap.getWidth() / scale), (int) (cacheBitmap.getHeight() / scale), false);
            }
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        } finally {
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
        }
    }

    public static Bitmap getCanvasBitmap(View view, boolean takeTexture, float scale) {
        if (view == null) {
            return null;
        }

        Bitmap bitmapCache = null;
        Bitmap scaledBitmap = null;
        try {
            Bitmap textureBitmap = null;
            if (takeTexture && view instanceof ViewGroup) {

                // depth-first search for a TextureView, whose content a canvas draw misses
                List<View> stack = new LinkedList<>();
                stack.add(view);

                while (!stack.isEmpty()) {
                    View child = stack.remove(stack.size() - 1);
                    if (child instanceof TextureView) {
                        textureBitmap = ((TextureView) child).getBitmap();
                        break;
                    } else if (child instanceof ViewGroup) {
                        for (int i = 0; i < ((ViewGroup) child).getChildCount(); i++) {
                            stack.add(((ViewGroup) child).getChildAt(i));
                        }
                    }
                }
            }

            if (null == textureBitmap) {
                // RGB_565 uses two bytes per pixel and keeps no alpha, which halves memory
                // compared with ARGB_8888.
                bitmapCache = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
                view.draw(new Canvas(bitmapCache));
            } else {
                bitmapCache = textureBitmap;
            }

            if (bitmapCache != null) {
                // The same division by scale as in the drawing-cache path sets the size of the
                // copy.
                scaledBitmap = Bitmap.createScaledBitmap(bitmapCache, (int) (bitmapCache.getWidth() / scale), (int) (bitmapCache.getHeight() / scale), false);
            }
            return scaledBitmap;
        } catch (OutOfMemoryError e) {
            return null;
        } finally {
            // the full-size bitmap is only needed to produce the scaled copy
            if (bitmapCache != null) {
                bitmapCache.recycle();
            }
        }
    }

}
