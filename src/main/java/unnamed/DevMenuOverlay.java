package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.sankuai.meituan.dev.horn.networkmonitor.HornNetworkMonitorManager;

import java.util.List;

/**
 * The Horn developer tools' floating menu: one FloatingBallView over every screen of the app,
 * showing the count, method and type of the latest config request; its sub balls open the config
 * list, the focused configs and the recent config screens. Dragging it into the top-left corner
 * closes it.
 */
public class DevMenuOverlay {
    private static FloatingBallView floatView;
    /**
     * Whether the menu should be shown while the app is in the foreground.
     */
    public static boolean isShowing;

    private static WindowManager windowManager;

    /**
     * Adds the menu; does nothing while it is already added.
     */
    public static void show(final Context context) {
        if (floatView == null) {
            WindowManager manager = getWindowManager(context);
            int width = manager.getDefaultDisplay().getWidth();
            int height = manager.getDefaultDisplay().getHeight();
            floatView = new FloatingBallView(context);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.x = width / 2;
            params.y = height / 2 + 150;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.LEFT | Gravity.TOP;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            floatView.setWindowParams(params);
            floatView.setSubBall1ClickListener(openPage(context, "demoapp://www.demoapp.example/dev/hornconfiglist"));
            floatView.setSubBall2ClickListener(openPage(context, "demoapp://www.demoapp.example/dev/focusconfig"));
            floatView.setSubBall3ClickListener(openPage(context, "demoapp://www.demoapp.example/dev/recentconfig"));
            manager.addView(floatView, params);
            isShowing = true;

            // Updates made while the menu was not added were dropped, so the latest record is
            // shown right away.
            List<ShareRecord> records = HornNetworkMonitorManager.getNetworkRecords();
            if (records != null && records.size() > 0) {
                int index = records.size();
                ShareRecord record = records.get(index - 1);
                updateLatestConfig(index, record.getBuName(), record.getCid());
            }
        }
    }

    /**
     * A click listener that opens uri in this app, reusing an open instance of its screen.
     */
    private static View.OnClickListener openPage(final Context context, final String uri) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
            }
        };
    }

    /**
     * Removes the menu and sets isShowing to showing; false keeps it from coming back on the next
     * foreground.
     */
    public static void dismissWithFlag(Context context, boolean showing) {
        if (floatView != null) {
            floatView.cancelAnimation();
            getWindowManager(context).removeView(floatView);
            floatView = null;
            isShowing = showing;
        }
    }

    /**
     * Removes the menu but leaves isShowing unchanged; runs when the app goes to the background.
     */
    public static void dismiss(Context context) {
        if (floatView != null) {
            floatView.cancelAnimation();
            getWindowManager(context).removeView(floatView);
            floatView = null;
        }
    }

    /**
     * Shows count, method and type of the latest config request; no effect while the menu is not
     * added.
     */
    public static void updateLatestConfig(int count, String method, String type) {
        if (floatView != null) {
            floatView.setBallContent(count, method, type);
        }
    }

    private static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }
}
