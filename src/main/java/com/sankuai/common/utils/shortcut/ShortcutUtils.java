package com.sankuai.common.utils.shortcut;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;

import java.util.Collections;
import java.util.List;

import unnamed.OperationResult;

/**
 * Adds, updates, removes and looks up the app's shortcuts of the three types: 1 a dynamic shortcut, 2 a pinned
 * launcher shortcut, 3 a pinned widget.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public final class ShortcutUtils {

    private ShortcutUtils() {
    }

    /** Whether shortcuts of {@code type} support the operation {@code variant} here. */
    public static boolean isSupported(Context ctx, int type, int variant) {
        return ShortcutSupport.isSupported(ctx, type, variant);
    }

    public static OperationResult addShortcut(Context ctx, ShortcutInfoCompat shortcut, int type) {
        try {
            if (ShortcutSupport.isTypeWidget(type)) {
                WidgetShortcut widget = shortcut.buildWidgetInfo();
                if (!WidgetShortcut.hasProvider(widget)) {
                    return OperationResult.fail(2, "widget provider missing");
                }
                Bundle extras = new Bundle();
                if (widget.getRemoteViews() != null) {
                    extras.putParcelable(AppWidgetManager.EXTRA_APPWIDGET_PREVIEW, widget.getRemoteViews());
                }
                boolean requested = AppWidgetManager.getInstance(ctx)
                        .requestPinAppWidget(new ComponentName(ctx, widget.getProvider()), extras, null);
                return requested ? OperationResult.success() : OperationResult.fail(3, "pin widget refused");
            }
            ShortcutInfoSpec spec = shortcut.buildShortcutInfo();
            if (!ShortcutInfoSpec.isValid(spec)) {
                return OperationResult.fail(2, "shortcut info invalid");
            }
            ShortcutInfo info = ShortcutInfoSpec.buildShortcutInfo(ctx, spec);
            ShortcutManager manager = manager(ctx);
            boolean done = ShortcutSupport.isTypeShortcut(type)
                    ? manager.addDynamicShortcuts(Collections.singletonList(info))
                    : manager.requestPinShortcut(info, null);
            return done ? OperationResult.success() : OperationResult.fail(3, "shortcut refused");
        } catch (Exception e) {
            return OperationResult.fail(1, String.valueOf(e.getMessage()));
        }
    }

    public static OperationResult updateShortcut(Context ctx, ShortcutInfoCompat shortcut, int type) {
        if (ShortcutSupport.isTypeWidget(type)) {
            return OperationResult.fail(4, "widget can not be updated");
        }
        try {
            ShortcutInfoSpec spec = shortcut.buildShortcutInfo();
            if (!ShortcutInfoSpec.isValid(spec)) {
                return OperationResult.fail(2, "shortcut info invalid");
            }
            boolean done = manager(ctx).updateShortcuts(
                    Collections.singletonList(ShortcutInfoSpec.buildShortcutInfo(ctx, spec)));
            return done ? OperationResult.success() : OperationResult.fail(3, "shortcut refused");
        } catch (Exception e) {
            return OperationResult.fail(1, String.valueOf(e.getMessage()));
        }
    }

    /** Removes a dynamic shortcut; a pinned one can only be disabled. */
    public static OperationResult removeShortcut(Context ctx, ShortcutInfoCompat shortcut, int type) {
        if (ShortcutSupport.isTypeWidget(type)) {
            return OperationResult.fail(4, "widget can not be removed");
        }
        try {
            List<String> ids = Collections.singletonList(shortcut.getId());
            if (ShortcutSupport.isTypeShortcut(type)) {
                manager(ctx).removeDynamicShortcuts(ids);
            } else {
                manager(ctx).disableShortcuts(ids);
            }
            return OperationResult.success();
        } catch (Exception e) {
            return OperationResult.fail(1, String.valueOf(e.getMessage()));
        }
    }

    /** Whether the shortcut (by its id) or a widget of its provider is on the desktop. */
    public static boolean isShortcutExist(Context ctx, ShortcutInfoCompat shortcut, int type) {
        try {
            if (ShortcutSupport.isTypeWidget(type)) {
                WidgetShortcut widget = shortcut.buildWidgetInfo();
                return WidgetShortcut.hasProvider(widget) && AppWidgetManager.getInstance(ctx)
                        .getAppWidgetIds(new ComponentName(ctx, widget.getProvider())).length > 0;
            }
            ShortcutManager manager = manager(ctx);
            List<ShortcutInfo> list = ShortcutSupport.isTypeShortcut(type)
                    ? manager.getDynamicShortcuts() : manager.getPinnedShortcuts();
            for (ShortcutInfo info : list) {
                if (info.getId().equals(shortcut.getId())) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private static ShortcutManager manager(Context ctx) {
        return (ShortcutManager) ctx.getApplicationContext().getSystemService(Context.SHORTCUT_SERVICE);
    }
}
