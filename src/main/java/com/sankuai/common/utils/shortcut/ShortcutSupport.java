/*
 * Decides whether a shortcut or widget with a given type and variant can be created on the running
 * device. isSupported is the entry point. It applies the legacyMode gate, then dispatches on type:
 * type 1 depends on the API level alone. Type 2 queries ShortcutManager pinning on API 26+ and
 * LauncherChecks below that. Type 3 asks AppWidgetManager after a PinRestrictions check. Each path
 * accepts its own fixed set of variant values, and the only shared state is the static legacyMode
 * flag.
 */
package com.sankuai.common.utils.shortcut;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.Build;

public class ShortcutSupport {

    // When set, nothing is reported as supported below API 26
    public static boolean legacyMode = false;

    /**
     * SDK_INT greater than N_MR1 means API 26 or later. A null context, an older API, or any
     * exception from the query all yield false.
     */
    private static boolean isPinShortcutSupported(Context ctx) {
        if (ctx == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            ShortcutManager manager = (ShortcutManager) ctx.getApplicationContext()
                    .getSystemService(Context.SHORTCUT_SERVICE);
            try {
                return manager.isRequestPinShortcutSupported();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Variants 256 and 17 share the extended check. Values 257 and 272, which the API 26 path
     * accepts, fall to default here and give false.
     */
    private static boolean isSupportedLegacy(Context ctx, int variant) {
        boolean supported = false;
        switch (variant) {
            case 1: {
                supported = LauncherChecks.isPrimarySupported(ctx);
            }
            break;
            case 256:
            case 17: {
                supported = LauncherChecks.isExtendedSupported(ctx);
            }
            break;
            case 16: {
                supported = LauncherChecks.isSecondarySupported(ctx);
            }
            break;

            default:
                supported = false;
                break;
        }
        return supported;
    }

    public static boolean isTypeShortcut(int type) {
        return type == 1;
    }

    public static boolean isTypeLegacy(int type) {
        return type == 2;
    }

    public static boolean isTypeWidget(int type) {
        return type == 3;
    }

    /**
     * Ignores the context and launcher; only the API level and the variant set {1, 16, 17, 256}
     * matter, so variant 257 gives false.
     */
    private static boolean isSupportedOnApi25(int variant) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            switch (variant) {
                case 1:
                case 256:
                case 16:
                case 17: {
                    return true;
                }
                default: {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Accepts 257 and 272 but not 256. For type 2 with variant 256, the result is false on API 26
     * but depends on LauncherChecks.isExtendedSupported on API 24.
     */
    private static boolean isSupportedOnApi26(Context ctx, int variant) {
        if (!isPinShortcutSupported(ctx)) {
            return false;
        }
        switch (variant) {
            case 1:
            case 257:
            case 272:
            case 16:
            case 17: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Trace: with legacyMode true on API 25, type 1 and variant 1 returns false before
     * isSupportedOnApi25 is reached. Any type other than 1, 2 or 3 returns false.
     */
    static boolean isSupported(Context ctx, int type, int variant) {
        if (legacyMode) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return false;
            }
        }
        if (isTypeShortcut(type)) {
            return isSupportedOnApi25(variant);
        } else if (isTypeLegacy(type)) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                return isSupportedOnApi26(ctx, variant);
            } else {
                return isSupportedLegacy(ctx, variant);
            }
        } else if (isTypeWidget(type)) {
            return isPinWidgetSupported(ctx, variant);
        }
        return false;
    }

    private static boolean isPinWidgetSupported(Context ctx, int variant) {
        if (ctx == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Restriction is checked first, so a restricted device returns false without touching
            // AppWidgetManager.
            boolean restricted = PinRestrictions.isWidgetPinRestricted();
            if (restricted) {
                return false;
            }
            Context appCtx = ctx.getApplicationContext();
            AppWidgetManager wm = appCtx.getSystemService(AppWidgetManager.class);
            if (wm != null) {
                // An exception is swallowed and falls through to false, as does an unsupported
                // manager or a variant outside {1, 16, 17}.
                try {
                    boolean supported = wm.isRequestPinAppWidgetSupported();
                    if (supported) {
                        switch (variant) {
                            case 1:
                            case 16:
                            case 17:
                                return true;
                            default:
                                return false;
                        }
                    }
                } catch (Exception ignore) {
                }
            }
        }
        return false;
    }
}
