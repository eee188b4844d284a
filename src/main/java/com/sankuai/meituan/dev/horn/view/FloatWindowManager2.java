/*
 * Manages a single floating overlay view shown over the app, with buttons that open in-app
 * developer pages and a status line for the latest network record. show creates and adds the view
 * once, dismiss removes it while leaving it marked to come back, and hide removes it and sets that
 * mark to the value given. NetworkMonitor calls show and dismiss on foreground changes and calls
 * updateStatus for each kept record; updateStatus does nothing while no view exists.
 */
package com.sankuai.meituan.dev.horn.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.sankuai.meituan.dev.horn.networkmonitor.NetworkMonitor;
import com.sankuai.meituan.dev.horn.networkmonitor.NetworkRecord;

import java.util.List;

public class FloatWindowManager2 {
    /**
     * Non-null exactly while the view is attached to the window manager; show, hide and dismiss
     * all use it as their guard.
     */
    private static FullFreeType floatView;

    /**
     * Whether the window should appear when the app returns to the foreground; dismiss leaves it
     * untouched, so the value survives going to background.
     */
    public static boolean isShown;

    /**
     * Cached from the first context passed in and reused for every later add and remove.
     */
    private static WindowManager windowManager;

    public static void show(final Context context) {
        // A second call while the view exists does nothing, so the view is never added twice.
        if (floatView == null) {
            WindowManager manager = getWindowManager(context);
            int width = manager.getDefaultDisplay().getWidth();
            int height = manager.getDefaultDisplay().getHeight();
            floatView = new FullFreeType(context);
            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each button opens an in-app deep link limited to this package, with
                    // CLEAR_TOP so any activities above an existing instance of the target are
                    // cleared instead of a new copy being stacked.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("demoapp://www.demoapp.example/dev/recentconfig"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setPackage(context.getPackageName());
                    context.startActivity(intent);
                }
            });

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // 设置window type
            params.x = width / 2;
            // The view starts at the horizontal centre of the screen and 150 pixels below the
            // vertical centre; with LEFT|TOP gravity, these values are offsets from the top-left
            // corner.
            params.y = height / 2 + 150;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.LEFT | Gravity.TOP;
            // API 26 and later require the application-overlay type for such windows; older
            // releases use the system-alert type.
            if (Build.VERSION.SDK_INT >= 26) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            params.format = 1;
            // Touches outside the view pass through to the app, and the view never takes key
            // focus.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            floatView.setWindowParams(params);
            floatView.setConfigListClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("demoapp://www.demoapp.example/dev/hornconfiglist"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setPackage(context.getPackageName());
                    context.startActivity(intent);
                }
            });
            floatView.setFocusConfigClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("demoapp://www.demoapp.example/dev/focusconfig"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setPackage(context.getPackageName());
                    context.startActivity(intent);
                }
            });
            floatView.setCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing with false clears isShown, so the next move into the foreground does
                    // not bring the window back.
                    FloatWindowManager2.hide(context, false);
                }
            });
            manager.addView(floatView, params);
            isShown = true;

            // Replays the latest record so a newly created view starts with the current count:
            // with 5 records it shows 5 along with the fifth record's method and type.
            if (NetworkMonitor.getNetworkRecords() != null && NetworkMonitor.getNetworkRecords().size() > 0) {
                List<NetworkRecord> list = NetworkMonitor.getNetworkRecords();
                int index = NetworkMonitor.getNetworkRecords().size();
                NetworkRecord record = list.get(index - 1);
                FloatWindowManager2.updateStatus(index, record.getMethod(), record.getType());
            }

        }

    }

    public static void hide(Context context, Boolean mIsShown) {

        // Does nothing when no view is attached, so isShown keeps its value in that case.
        if (floatView != null) {
            floatView.release();
            WindowManager manager = getWindowManager(context);
            manager.removeView(floatView);
            floatView = null;
            isShown = mIsShown;
        }
    }

    public static void dismiss(Context context) {
        if (floatView != null) {
            floatView.release();
            WindowManager manager = getWindowManager(context);
            manager.removeView(floatView);
            floatView = null;
        }
    }

    private static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    /**
     * The update is dropped when no view exists; show replays the latest record the next time it
     * creates one.
     */
    public static void updateStatus(int count, String method, String url) {
        if (floatView != null) {
            floatView.updateStatus(count, method, url);
        }
    }
}
