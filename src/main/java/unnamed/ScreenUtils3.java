/*
 * Tests whether a view has moved off the screen by more than a fraction of the screen size. The
 * display size is read into a static Point on the first call and reused afterwards.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

public class ScreenUtils3 {
    /**
     * 有效显示区
     */
    private static Point screenSize;

    private static void initScreenSize(Context context) {
        // The size is computed only once, from the first context passed in.
        if (screenSize == null) {
            screenSize = new Point();
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            manager.getDefaultDisplay().getSize(screenSize);
        }
    }

    /**
     * 判断View是否移出屏幕超过偏移比例
     */
    public static boolean isOutOfScreen(View view, float transRation) {
        if (view == null) return false;
        initScreenSize(view.getContext());
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int right = left + view.getWidth();
        int top = location[1];
        int bottom = top + view.getHeight();
        // Any one side passing is enough. Example: screen width 1080 and transRation 0.5 count the
        // view as out when right < -540 or left > 1620.
        return right < -screenSize.x * transRation || top > screenSize.y + screenSize.y * transRation
                || left > screenSize.x + screenSize.x * transRation || bottom < -screenSize.y * transRation;
    }
}
