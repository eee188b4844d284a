/*
 * Decides whether the newest image in a media content URI is a fresh screenshot and returns its
 * details, or null when it is not. queryLatestScreenshot reads the first row, derives its age from
 * currentTime and the row's date, checks it against the device-dependent limit from
 * getTimeThreshold, and then matches the display name or bucket name through
 * matchesScreenshotName. The keyword and brand lists come from MsiConfigManager's config when it
 * is non-empty, and from the built-in arrays otherwise. getFullPath rebuilds a file path from a
 * returned info's directory and display name. Errors are swallowed and come back as null, false or
 * an empty string.
 */
package com.meituan.msi.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.privacy.interfaces.ContentResolverProxy;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import unnamed.AppContextHolder2;
import unnamed.LogUtil;
import unnamed.MsiConfigManager;

public class ScreenshotDetector {
    /**
     * Default keywords, used only when the config's pictureNameList is null or empty; names are
     * lower-cased before comparison, so entries must be lower case to match.
     */
    private static final String[] SCREENSHOT_KEYWORDS = {
            "screenshot", "截屏", "截图"
            , "screen_shot", "screen-shot", "screen shot"
            , "screencapture", "screen_capture", "screen-capture", "screen capture"
            , "screencap", "screen_cap", "screen-cap", "screen cap"
            , "screenshots"
    };

    /**
     * Default brands, used only when the config's deviceRoomList is null or empty; compared by
     * exact equality with lower-cased Build fields.
     */
    private static final String[] OPPO_FAMILY_BRANDS = {
            "oppo",
            "oneplus"
    };

    // 构造截屏文件的完整路径
    public static String getFullPath(OnScreenCaptureEvent.ScreenCaptureInfo event) {
        if (TextUtils.isEmpty(event.path) || TextUtils.isEmpty(event.displayName)) {
            return "";
        }
        // Keeps everything up to and including the last slash, so path "/sdcard/Pictures/a.png"
        // with displayName "b.png" gives "/sdcard/Pictures/b.png"; a path without "/" gives "".
        int lastIndexOf = event.path.lastIndexOf("/");
        if (lastIndexOf <= -1 || lastIndexOf >= event.path.length()) {
            return "";
        }
        // 取前面的一段，跟后面的截屏文件名拼起来
        return event.path.substring(0, lastIndexOf + 1) + event.displayName;
    }

    private static List<String> getScreenshotKeywords() {
        // Builds a new mutable copy on each call; a non-empty config list replaces the defaults
        // entirely rather than being merged with them.
        List<String> keywords = new LinkedList<>(Arrays.asList(SCREENSHOT_KEYWORDS));
        List<String> fromConfig = MsiConfigManager.getConfig().pictureNameList;
        if (fromConfig == null || fromConfig.isEmpty()) {
            return keywords;
        }
        return fromConfig;
    }

    private static List<String> getOppoBrands() {
        List<String> brands = new LinkedList<>(Arrays.asList(OPPO_FAMILY_BRANDS));
        List<String> fromConfig = MsiConfigManager.getConfig().deviceRoomList;
        if (fromConfig == null || fromConfig.isEmpty()) {
            return brands;
        }
        return fromConfig;
    }

    /**
     * The limit is in seconds, the same unit as the MediaStore dates it is compared with; OPPO on
     * Android 11+ is fixed at 6, API 24 and below reads intervalBelowApi24, and the rest read
     * intervalAboveApi25.
     */
    private static int getTimeThreshold() {
        if (isOppoAndroid11OrNewer()) {
            return 6;
        }
        if (isLegacySdk()) {
            return MsiConfigManager.getConfig().intervalBelowApi24;
        }
        return MsiConfigManager.getConfig().intervalAboveApi25;
    }

    // 判断是否为 OPPO / OnePlus 系列机型
    public static boolean isOppoFamilyDevice() {
        try {
            List<String> oppoBrands = getOppoBrands();
            // Any brand containing "oppo" matches even when it is absent from the list; the other
            // checks need an exact list entry, and an exception returns false.
            return Build.BRAND.toLowerCase().contains("oppo")
                   || oppoBrands.contains(Build.BRAND.toLowerCase())
                   || oppoBrands.contains(Build.MANUFACTURER.toLowerCase())
                   || oppoBrands.contains(Build.MODEL.toLowerCase());
        } catch (Exception ignored) {
        }
        return false;
    }


    /**
     * 图片名字与 keyword 里面任意一个互相包含即返回 true
     */
    public static boolean matchesScreenshotName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        String fileName = name.toLowerCase();
        List<String> keywords = getScreenshotKeywords();
        for (String keyword : keywords) {
            // Containment is checked both ways: "screenshot_01.png" contains "screenshot", and a
            // short name such as "screen" also matches because "screenshot" contains it.
            if (fileName.contains(keyword) || keyword.contains(fileName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通过结合时间&文件夹路径判断是截屏与否
     */
    @SuppressLint("Range")
    public static OnScreenCaptureEvent.ScreenCaptureInfo queryLatestScreenshot(
            Uri contentUri,
            OnScreenCaptureEvent event,
            long currentTime) {
        Cursor cursor = null;
        OnScreenCaptureEvent.ScreenCaptureInfo screenCaptureInfo = null;

        try {
            if (!event.isActive()) {
                return null;
            }
            ContentResolverProxy contentResolver = Privacy.createContentResolver(AppContextHolder2.getContext(), "YOUR_PRIVACY_TOKEN");
            if (contentResolver == null) {
                return null;
            }
            String sortOrder;
            // On API 30+ no sort clause is passed and a "limit" query parameter is appended; below
            // that, the newest row is chosen with "date_modified DESC LIMIT 1".
            if (Build.VERSION.SDK_INT >= 30) {
                sortOrder = "";
                Uri uri = contentUri.buildUpon().appendQueryParameter("limit", sortOrder).build();
                cursor = contentResolver.query(uri, null, null, null, null);
            } else {
                sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC LIMIT 1";
                cursor = contentResolver.query(contentUri, null, null, null, sortOrder);
            }

            // Only the first row is examined; an empty cursor leaves the result null.
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String bucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                // A zero DATE_MODIFIED falls back to DATE_ADDED.
                if (dateModified == 0L) {
                    dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                }

                // OPPO Android 11+ 跳过 .pending 文件
                if (isOppoAndroid11OrNewer() && !TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (dateModified == 0L) {
                        dateModified = file.lastModified() / 1000;
                    }
                    String fileName = file.getName();
                    if (fileName.startsWith(".pending")) {
                        return null;
                    }
                }

                // Example: currentTime 1000 and dateModified 995 give a delta of 5, which passes a
                // limit of 6; 990 gives 10 and is rejected. A negative delta always passes.
                long delta = currentTime - dateModified;
                int timeThreshold = getTimeThreshold();
                if (delta > timeThreshold) {
                    LogUtil.info("事件间隔为：" + delta + "本机允许的时间间隔为" + timeThreshold);
                    return null;
                }

                if (TextUtils.isEmpty(displayName) && TextUtils.isEmpty(bucketDisplayName)) {
                    return null;
                }

                // Either name matching is enough, such as any file inside a bucket named
                // "Screenshots".
                if (!matchesScreenshotName(displayName) && !matchesScreenshotName(bucketDisplayName)) {
                    return null;
                }

                // Filled only after every check passes; it is returned after the finally block
                // closes the cursor.
                screenCaptureInfo = new OnScreenCaptureEvent.ScreenCaptureInfo();
                screenCaptureInfo.displayName = displayName;
                screenCaptureInfo.path = path;
                screenCaptureInfo.mimeType = mimeType;
                screenCaptureInfo.dateModified = dateModified;
                screenCaptureInfo.bucketDisplayName = bucketDisplayName;
            }
        } catch (Exception ignored) {
        } finally {
            // Runs on every path, including the early returns inside the try block.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        return screenCaptureInfo;
    }

    private static boolean isLegacySdk() {
        // Inclusive bound, so API 24 itself counts as legacy.
        return Build.VERSION.SDK_INT <= 24;
    }

    // 判断存储权限是否授权
    public static boolean hasStoragePermission(Context context) {
        // Permission counts as granted only when checkPermission returns a positive value.
        return Privacy.createPermissionGuard() != null && Privacy.createPermissionGuard().checkPermission(context, "Storage.read", "YOUR_PRIVACY_TOKEN") > 0;
    }


    /**
     * 判断是否是 OPPO Android 11 或以上版本
     *
     * @return true 表示是 OPPO Android 11 或更高版本
     */
    public static boolean isOppoAndroid11OrNewer() {
        // Needs the brand to equal "OPPO" ignoring case, so unlike isOppoFamilyDevice it excludes
        // OnePlus; R is API 30.
        return "OPPO".equalsIgnoreCase(Build.BRAND) &&
               Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
