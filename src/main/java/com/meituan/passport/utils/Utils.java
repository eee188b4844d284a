package com.meituan.passport.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.meituan.navigation.common.NavigationNode;

import java.io.Closeable;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.BindPage;
import unnamed.NavigationHelper;
import unnamed.PassportIdRes;
import unnamed.PassportLogger;

/**
 * Small helpers of the log-in pages: resources, units, the soft keyboard, the main thread, links
 * and closing streams.
 */
public class Utils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Returns the colour of the given resource id.
     */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Returns the string of the given resource id, or an empty string without a context.
     */
    public static String getString(Context context, int stringRes) {
        return context == null ? "" : context.getString(stringRes);
    }

    /**
     * Returns the string of the given resource id from the app's context, or an empty string
     * before the app has set its context.
     */
    public static String getString(int stringRes) {
        return getString(AppContextHolder.getContext(), stringRes);
    }

    /**
     * Returns the theme's accent colour, which the log-in pages' toolbars draw their icons and
     * menu in; 0 when the theme has none.
     */
    public static int getThemeColor(Context context) {
        TypedValue value = new TypedValue();
        if (context != null && context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            return value.resourceId != 0 ? getColor(context, value.resourceId) : value.data;
        }
        return 0;
    }

    /**
     * Hides the soft keyboard of the activity's window.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the soft keyboard of the fragment's activity; nothing once the fragment is detached.
     */
    public static void hideKeyboard(Fragment fragment) {
        if (fragment != null) {
            hideKeyboard(fragment.getActivity());
        }
    }

    /**
     * Returns the string of the given resource id with the argument put in its placeholder, or an
     * empty string without a context.
     */
    public static String getFormattedString(Context context, int stringRes, String arg) {
        return context == null ? "" : context.getString(stringRes, arg);
    }

    /**
     * Opens a page of the activity's page flow by its name (a BindPage), with the arguments, in
     * the activity's fragment container; the container's navigation keeps the pages shown as its
     * back stack. An unknown name, or an activity without the container, opens nothing.
     */
    public static void openPage(FragmentActivity activity, String pageName, Bundle args) {
        BindPage page = BindPage.fromName(pageName);
        if (activity == null || page == null) {
            return;
        }
        View container = activity.findViewById(PassportIdRes.fragment_container);
        if (container == null) {
            return;
        }
        NavigationHelper.of(container).navigate(new NavigationNode(pageName, page.getFragmentClassName()), args);
    }

    /**
     * The number part of a phone kept with its country code ("+852 12345678", or "+852-12345678");
     * a phone without a "+" code is the number itself. Null stays null.
     */
    public static String getPhoneNumber(String phone) {
        if (phone == null) {
            return null;
        }
        String trimmed = phone.trim();
        if (!trimmed.startsWith("+")) {
            return trimmed;
        }
        int split = indexOfSeparator(trimmed);
        return split < 0 ? "" : trimmed.substring(split + 1).trim();
    }

    /**
     * The country code of a phone kept with it ("+852 12345678" gives "852"); a phone without a
     * "+" code is a mainland number, "86".
     */
    public static String getCountryCode(String phone) {
        if (phone == null || !phone.trim().startsWith("+")) {
            return "86";
        }
        String trimmed = phone.trim();
        int split = indexOfSeparator(trimmed);
        return split < 0 ? trimmed.substring(1) : trimmed.substring(1, split);
    }

    private static int indexOfSeparator(String phone) {
        int space = phone.indexOf(' ');
        int dash = phone.indexOf('-');
        return space < 0 ? dash : (dash < 0 ? space : Math.min(space, dash));
    }

    /**
     * Opens a log-in page by its destination id (LoginNavigateType), with the arguments, in the
     * activity's fragment container. An activity without the container, or an id without a page,
     * opens nothing; the failure is logged.
     */
    public static void jumpToPage(Activity activity, int navigationId, Bundle args) {
        try {
            NavigationHelper.findNavController(activity, PassportIdRes.fragment_container).navigate(navigationId, args);
        } catch (IllegalStateException e) {
            PassportLogger.warn("Utils.jumpToPage", "navigationId = " + navigationId, "e = " + e.getMessage());
        }
    }

    /**
     * Reads the named top-level fields of a JSON object as strings. Only the fields present are
     * put in the map, so a missing field shows as a smaller map; text that is no JSON object gives
     * an empty map.
     */
    public static HashMap<String, String> parseJsonFields(String json, String... keys) {
        HashMap<String, String> fields = new HashMap<>();
        try {
            JsonElement element = new JsonParser().parse(json);
            if (element == null || !element.isJsonObject()) {
                return fields;
            }
            JsonObject object = element.getAsJsonObject();
            for (String key : keys) {
                JsonElement value = object.get(key);
                if (value != null && !value.isJsonNull()) {
                    fields.put(key, value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        } catch (Exception e) {
            // No JSON: nothing read.
        }
        return fields;
    }

    /**
     * Converts dp to whole pixels for the context's screen.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Sets the hint of the field, drawn at the given size in sp whatever the field's text size.
     */
    public static void setHintWithTextSize(EditText editText, String hint, int sizeSp) {
        if (editText == null || hint == null) {
            return;
        }
        SpannableString text = new SpannableString(hint);
        text.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(text);
    }

    /**
     * Focuses the view and shows the soft keyboard for it.
     */
    public static void showSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Opens the link, with the given query parameters added, in the app that handles it.
     */
    public static void openUrl(Context context, String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, builder.build()));
    }

    /**
     * Whether the error comes from a certificate that is expired or not yet valid, which on a
     * phone most often means its clock is wrong.
     */
    public static boolean isSystemClockError(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof CertificateExpiredException || t instanceof CertificateNotYetValidException) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether WeChat is installed on the device.
     */
    public static boolean isWechatInstalled() {
        return isPackageInstalled("com.tencent.mm");
    }

    /**
     * Whether QQ is installed on the device.
     */
    public static boolean isQQInstalled() {
        return isPackageInstalled("com.tencent.mobileqq");
    }

    private static boolean isPackageInstalled(String packageName) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return false;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Whether the caller runs on the main thread.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs the task on the main thread: now when already there, else posted.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    /**
     * Closes the stream, ignoring null and any error.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
            // nothing to do
        }
    }
}
