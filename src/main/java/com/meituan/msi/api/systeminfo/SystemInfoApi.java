package com.meituan.msi.api.systeminfo;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.sankuai.ngboss.baselibrary.utils.DisplayUtils;

/**
 * The system and window information of the MSI container.
 */
public class SystemInfoApi {

    /**
     * What a caller asks of a window-info query; an empty request asks for the whole window.
     */
    public static class WindowInfoParam {
    }

    /**
     * The current window figures of {@code activity}. The window is the given view's visible frame, or the
     * Activity's decor view's when {@code view} is null; {@code pageId} is -1 when no page is named. Null
     * without an Activity.
     */
    public static WindowInfoChangeResponse getWindowInfo(Activity activity, WindowInfoParam param, int pageId, View view) {
        if (activity == null) {
            return null;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        Configuration configuration = activity.getResources().getConfiguration();
        WindowInfoChangeResponse response = new WindowInfoChangeResponse();
        response.pixelRatio = metrics.density;
        response.screenWidth = metrics.widthPixels;
        response.screenHeight = metrics.heightPixels;
        View window = view != null ? view : activity.getWindow().getDecorView();
        Rect frame = new Rect();
        window.getWindowVisibleDisplayFrame(frame);
        response.windowWidth = frame.width() > 0 ? frame.width() : metrics.widthPixels;
        response.windowHeight = frame.height() > 0 ? frame.height() : metrics.heightPixels;
        response.orientation = DisplayUtils.getOrientationName(configuration.orientation);

        WindowInfoMtParam mt = new WindowInfoMtParam();
        int navId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        mt.softMenuBarHeight = navId > 0 ? activity.getResources().getDimensionPixelSize(navId) : 0;
        mt.softMenuBarEnabled = response.screenHeight - frame.bottom >= mt.softMenuBarHeight && mt.softMenuBarHeight > 0;
        mt.realWindowHeight = window.getHeight() > 0 ? window.getHeight() : response.windowHeight;
        mt.screenFontScale = android.content.res.Resources.getSystem().getConfiguration().fontScale;
        mt.windowFontScale = configuration.fontScale;
        mt.windowPixelRatio = metrics.density;
        response._mt = mt;
        return response;
    }
}
