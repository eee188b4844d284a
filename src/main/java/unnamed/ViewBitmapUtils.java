/*
 * Captures a view as a half-size Bitmap, and checks whether such a capture is all one color.
 * getViewBitmap can search the view tree depth-first and use the first TextureView's bitmap.
 * Otherwise, or when that gives null, it uses the view's drawing cache. isBlankView captures and
 * then tests with isUniform.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

public class ViewBitmapUtils {

    /**
     * 获取view截图，内存不足时返回null
     *
     * @param isDeep 是否是深度遍历
     */
    public static Bitmap getViewBitmap(View view, boolean isDeep) {
        if (null == view) {
            return null;
        }
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = null;
        try {
            if (isDeep && view instanceof ViewGroup) {
                // Used as a stack through removeLast, so the tree is searched depth-first, and the
                // first TextureView found ends the search.
                LinkedList allGroupList = new LinkedList();
                allGroupList.add(view);
                View sub;
                while (!allGroupList.isEmpty()) {
                    sub = (View) allGroupList.removeLast();
                    if (sub instanceof TextureView) {
                        // If the TextureView yields no bitmap, the drawing cache below is used
                        // instead.
                        bitmap = ((TextureView) sub).getBitmap();
                        break;
                    } else if (sub instanceof ViewGroup) {
                        for (int i = 0; i < ((ViewGroup) sub).getChildCount(); i++) {
                            allGroupList.add(((ViewGroup) sub).getChildAt(i));
                        }
                    }
                }
            }
            if (bitmap == null) {
                bitmap = view.getDrawingCache();
            }
            if (null != bitmap) {
                // 压缩截屏图片为一半尺寸
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
            }
        } catch (OutOfMemoryError ignored) {
            // Returns null on OutOfMemoryError; the finally block still turns the cache off and
            // frees it.
            return null;
        } finally {
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
        }
        return bitmap;
    }

    /**
     * 判断bitmap图片是否均为单色，为单色时会回收bitmap
     *
     * @return 全是单一颜色时返回true
     */
    private static boolean isUniform(Bitmap bitmap) {
        // Needs at least one pixel, because pixels[0] is read. The bitmap is recycled only when
        // every pixel matches the first.
        int length = bitmap.getWidth() * bitmap.getHeight();
        int[] pixels = new int[length];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int color = pixels[0];
        for (int i = 1; i < length; i++) {
            if (color != pixels[i]) {
                return false;
            }
        }
        bitmap.recycle();
        return true;
    }

    /**
     * 判断当前的view是否是空白的
     *
     * @param view    需要进行判断的view
     * @param isSmart 是否深度遍历查找TextureView
     */
    public static boolean isBlankView(View view, boolean isSmart) {
        if (null == view) {
            // A null view, or a capture that returned null, counts as not blank.
            return false;
        }
        Bitmap bitmap = null;
        try {
            bitmap = getViewBitmap(view, isSmart);
            if (null != bitmap) {
                return isUniform(bitmap);
            }
        } finally {
            if (null != bitmap) {
                // The captured bitmap is always released here after the check, whatever the
                // result.
                bitmap.recycle();
            }
        }
        return false;
    }
}
