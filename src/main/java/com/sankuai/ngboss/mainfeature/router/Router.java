package com.sankuai.ngboss.mainfeature.router;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.ActivityRouter;
import unnamed.MrnControlHolder;
import unnamed.UriUtils;

/**
 * The feature pages' entry to navigation. It opens the app's links through {@link ActivityRouter}
 * (route table, Activities by Intent, Fragments on the calling page) and adds the few shortcuts
 * the pages use: web pages of the app's web host, the dish library, the image picker.
 */
public final class Router {

    private static final String DISH_LIBRARY_MRN =
            "erpbosspro://erp.example/mrn?mrn_biz=rms&mrn_entry=boss-dish-library&mrn_component=boss-dish-library";

    private Router() {
    }

    public static boolean open(Object host, @Nullable String url) {
        return ActivityRouter.open(host, url);
    }

    /**
     * Opens the link for a result; the host's onActivityResult gets {@code requestCode}.
     */
    public static boolean open(Object host, @Nullable String url, int requestCode) {
        return ActivityRouter.startForResult(host, url, null, requestCode);
    }

    public static boolean openForResult(Object host, @Nullable String url, int requestCode) {
        return open(host, url, requestCode);
    }

    public static boolean openUrl(Object host, @Nullable String url) {
        return ActivityRouter.open(host, url);
    }

    public static boolean openUrlForResult(Object host, @Nullable String url, int requestCode) {
        return open(host, url, requestCode);
    }

    public static boolean openUrlForResult(Object host, @Nullable String url, @Nullable Intent extras, int requestCode) {
        return ActivityRouter.startForResult(host, url, extras, requestCode);
    }

    public static boolean navigate(Object host, @Nullable String url) {
        return ActivityRouter.open(host, url);
    }

    public static boolean navigate(Object host, @Nullable String url, @Nullable Intent extras) {
        return ActivityRouter.open(host, url, extras);
    }

    public static boolean startForResult(Object host, @Nullable String url, @Nullable Intent extras, int requestCode) {
        return ActivityRouter.startForResult(host, url, extras, requestCode);
    }

    /**
     * Opens a page of the app's web host ({@code path} like "/web/…") in the web page.
     */
    public static boolean openWebPage(Object host, String path) {
        String url = ActivityRouter.resolveUrl(path, null);
        try {
            return ActivityRouter.open(host, "erpbosspro://erp.example/webview?url=" + URLEncoder.encode(url, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * When the page was opened for a result by the router, hands {@code resultCode} back and
     * closes it, and returns true; otherwise returns false (the page handles back itself).
     */
    public static boolean handleBack(Object page, int resultCode) {
        return ActivityRouter.tryFinishWithResult(page, resultCode);
    }

    /**
     * Opens the React-Native dish library when that switch is on and returns true; returns false
     * (the caller shows the native list) when it is off. {@code requestCode} -1 wants no result.
     */
    public static boolean startDishLibraryMrn(Object host, int requestCode) {
        if (!MrnControlHolder.INSTANCE.isEnabled()) {
            return false;
        }
        if (requestCode < 0) {
            return ActivityRouter.open(host, DISH_LIBRARY_MRN);
        }
        return ActivityRouter.startForResult(host, DISH_LIBRARY_MRN, null, requestCode);
    }

    /**
     * Opens the system image picker for a result ({@code requestCode} is a decimal number);
     * several images may be picked when {@code allowPickCount} is above 1.
     */
    public static void navigatePicker(Fragment fragment, String requestCode, int allowPickCount) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowPickCount > 1);
        fragment.startActivityForResult(intent, Integer.parseInt(requestCode));
    }

    /**
     * The file path of the image the picker returned, or null.
     */
    @Nullable
    public static String parseResult(@Nullable Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        File file = UriUtils.uriToFile(uri);
        return file == null ? uri.getPath() : file.getAbsolutePath();
    }
}
