/*
 * Runs one blank-screen check for the page held by a WhiteScreenChecker2 when the checker posts
 * it. run tests preconditions in order: blacklist, activity state, root view presence, attachment
 * and visibility, render flag, then size. Each failed test either returns silently, sends a cancel
 * report or sends a result without a screenshot. Otherwise it picks a screenshot strategy from the
 * configured check type and reports whether the captured bitmap is uniform. Cancel, result and
 * page-view reports all start from fillCommonInfo, and each stores its map in reportData.
 */
package com.meituan.android.mrn.whitescreen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.common.weaver.impl.blank.MRNDrawScreenshot;
import com.meituan.android.common.weaver.impl.blank.MRNPixelCopyScreenshot;
import com.meituan.android.common.weaver.impl.blank.Screenshot;
import com.meituan.android.mrn.config.horn.WhiteScreenConfig;
import com.meituan.android.mrn.config.ErrorInfo;
import com.meituan.android.mrn.debug.DebugHelper2;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.router.RouteInfo;
import com.meituan.android.mrn.whitescreen.screenshot.ScaledScreenshot;
import com.meituan.android.mrn.whitescreen.screenshot.ScreenshotUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes a screenshot of the page's root view and reports whether it is blank.
 */
class WhiteScreenTask implements Runnable {

    private final WhiteScreenChecker2 checker;
    private Screenshot screenshot;

    /**
     * The volatile fields make run's writes visible if the screenshot callback reports from
     * another thread.
     */
    private volatile long startTime;
    private volatile long screenshotTime;

    WhiteScreenTask(final WhiteScreenChecker2 checker) {
        this.checker = checker;
    }

    /**
     * This field holds the map of the most recent report of any kind, and each report overwrites
     * it.
     */
    Map<String, Object> reportData;

    @Override
    public void run() {
        this.startTime = System.currentTimeMillis();
        // This resets the capture time so a previous run's value is not reused; reportResult
        // stamps its own time if the value is still 0.
        this.screenshotTime = 0L;

        if (null == checker) {
            return;
        }

        MRNBundle bundle = checker.getBundle();
        // A blacklisted bundle ends the check without any report. A null bundle skips this test.
        if (null != bundle && WhiteScreenConfig.isBundleBlackListed(bundle.name)) {
            return;
        }

        Activity activity = checker.getActivity();
        // A missing or finishing activity also ends the check silently, unlike the view checks
        // below, which report a cancel.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ReactRootView rootView = checker.getRootView();
        if (null == rootView) {
            reportCancel("viewNull");
            return;
        }
        if (!rootView.isAttachedToWindow()) {
            reportCancel("viewNoAttach");
            return;
        }
        if (!rootView.isShown()) {
            reportCancel("viewNoShown");
            return;
        }
        // A page that never rendered is reported as blank with hasFirstRender 0 and checkType -1,
        // without taking a screenshot.
        if (!checker.isRendered()) {
            reportResultWithoutScreenshot(false, "noRender");
            return;
        }
        final int viewWidth = rootView.getWidth();
        final int viewHeight = rootView.getHeight();
        // A laid-out view of zero width or height counts as blank even though it has rendered.
        if (viewWidth <= 0 || viewHeight <= 0) {
            reportResultWithoutScreenshot(true, "viewWhIs0");
            return;
        }


        final int checkType = WhiteScreenConfig.getCheckType();
        final boolean useDrawingCache = WhiteScreenConfig.isUseDrawingCache();
        float scale = WhiteScreenConfig.getScreenshotScale();
        // A non-positive scale falls back to 2, so a 1080x1920 view is captured at 540x960.
        if (scale <= 0) {
            scale = 2f;
        }

        // Type 2 uses PixelCopy on API 26 and above; below that it uses either a scaled
        // drawing-cache capture or a direct draw. Type 3 always draws directly, and type 1 or any
        // unknown value uses a scaled capture.
        switch (checkType) {
            case 2: {
                int apiVersion = Build.VERSION.SDK_INT;
                if (apiVersion >= Build.VERSION_CODES.O) {
                    screenshot = new MRNPixelCopyScreenshot();
                } else {
                    if (useDrawingCache) {
                        screenshot = new ScaledScreenshot(true, scale);
                    } else {
                        screenshot = new MRNDrawScreenshot();
                    }
                }
                break;
            }
            case 3: {
                screenshot = new MRNDrawScreenshot();
                break;
            }
            case 1:
            default: {
                screenshot = new ScaledScreenshot(useDrawingCache, scale);
                break;
            }
        }

        // ScaledScreenshot calls the listener before screenShot returns. In that case reportResult
        // runs while screenshotTime is still 0 and stamps the time itself.
        screenshot.screenShot(activity.getWindow(), rootView, new Screenshot.ScreenshotDoneListener() {
            @Override
            public void onScreenshotDone(int resultCode, Bitmap bitmap) {
                boolean targetUseDrawingCache = false;
                // useDrawingCache is reported only for ScaledScreenshot, because the other
                // strategies ignore it.
                if (screenshot instanceof ScaledScreenshot) {
                    targetUseDrawingCache = useDrawingCache;
                }
                if (null != bitmap && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                    boolean isWhiteScreen = ScreenshotUtils.isBlank(bitmap);
                    reportResult(checkType, targetUseDrawingCache, true, isWhiteScreen, null);
                } else {
                    // The reason combines the failure and the strategy's code, e.g. a null bitmap
                    // with code 0 becomes "bitmapNull_0".
                    String reason = bitmap == null ? "bitmapNull" : "bitmapSizeIs0";
                    reportCancel(reason + "_" + resultCode);
                }
            }
        });
        screenshotTime = System.currentTimeMillis();
    }


    /**
     * Only the current screenshot is released; the task stays usable for the next posted run.
     */
    public void destroy() {
        if (null != screenshot) {
            screenshot.destroy();
        }
    }

    private void reportCancel(String reason) {
        // Cancel reports are sent only when the config enables them.
        if (!WhiteScreenConfig.isReportCancelData()) {
            return;
        }
        Map<String, Object> requiredTagInfo = new HashMap<>();
        fillCommonInfo(requiredTagInfo);

        if (!TextUtils.isEmpty(reason)) {
            requiredTagInfo.put("reason", reason);
        }
        if (DebugHelper2.isDebugMode()) {
            System.out.println("MRNWhiteScreenChecker reportCancel:" + requiredTagInfo);
        }
        Babel.logRT(new Log.Builder("")
                .tag("mrn.page.white.screen.cancel.count")
                .optional(requiredTagInfo)
                .reportChannel("prism-report-mrn")
                .lv4LocalStatus(true)
                .build());
        reportData = requiredTagInfo;
    }

    private void reportResultWithoutScreenshot(boolean hasFirstRender, String reason) {
        // Without a screenshot, the check type is -1 and useDrawingCache is false. The page is
        // always reported as blank.
        reportResult(-1, false, hasFirstRender, true, reason);
    }

    private void reportResult(int checkType, boolean useDrawingCache, boolean hasFirstRender,
                              boolean isWhiteScreen, String reason) {
        // Blank results are always reported; non-blank results are reported only when the config
        // asks for them.
        if (!(isWhiteScreen || WhiteScreenConfig.isReportNoWhiteScreen())) {
            return;
        }
        if (checker == null) {
            return;
        }

        if (screenshotTime <= 0) {
            screenshotTime = System.currentTimeMillis();
        }
        // For example, a start of 1000 ms and a capture stamp of 1040 ms give a costTime of 40.
        long costTime = screenshotTime - startTime;
        Map<String, Object> requiredTagInfo = new HashMap<>();
        fillCommonInfo(requiredTagInfo);

        requiredTagInfo.put("checkType", checkType);
        requiredTagInfo.put("useDrawingCache", useDrawingCache);
        // Flags are encoded as 1 or 0, except useDrawingCache, which goes in as a boolean.
        requiredTagInfo.put("hasFirstRender", hasFirstRender ? 1 : 0);
        requiredTagInfo.put("isWhiteScreen", isWhiteScreen ? 1 : 0);
        requiredTagInfo.put("hasExecutedJSBundle", checker.hasExecutedJsBundle() ? 1 : 0);
        ViewGroup rootView = checker.getRootView();
        if (null != rootView) {
            requiredTagInfo.put("rootViewChildCount", rootView.getChildCount());
        }
        requiredTagInfo.put("costTime", costTime);
        if (!TextUtils.isEmpty(reason)) {
            requiredTagInfo.put("reason", reason);
        }

        if (DebugHelper2.isDebugMode()) {
            System.out.println("MRNWhiteScreenChecker reportResult:" + requiredTagInfo);
        }

        Babel.logRT(new Log.Builder("")
                .tag("mrn.page.white.screen.count")
                .optional(requiredTagInfo)
                .reportChannel("prism-report-mrn")
                .lv4LocalStatus(true)
                .build());
        reportData = requiredTagInfo;
    }

    public void reportPagePv() {
        Map<String, Object> requiredTagInfo = new HashMap<>();
        fillCommonInfo(requiredTagInfo);
        if (DebugHelper2.isDebugMode()) {
            System.out.println("MRNWhiteScreenChecker reportPagePv:" + requiredTagInfo);
        }
        Log log = new Log.Builder("")
                .tag("mrn.white.screen.page.view.count")
                .optional(requiredTagInfo)
                .reportChannel("prism-report-mrn")
                .lv4LocalStatus(true)
                .build();
        // The config decides whether the page view goes through logRT or through the plain log
        // call.
        if (WhiteScreenConfig.isPagePVBabelRT()) {
            Babel.logRT(log);
        } else {
            Babel.log(log);
        }
        reportData = requiredTagInfo;
    }

    private void fillCommonInfo(Map<String, Object> requiredInfo) {
        if (requiredInfo == null) {
            return;
        }
        MRNBundle bundle = checker.getBundle();
        if (null != bundle) {
            requiredInfo.put("bundleName", bundle.name);
            requiredInfo.put("bundleVersion", bundle.version);
        }
        RouteInfo router = checker.getRouter();
        if (null != router) {
            requiredInfo.put("componentName", router.getComponentName());
        }
        ErrorInfo errorInfo = checker.getErrorInfo();
        if (null != errorInfo) {
            requiredInfo.put("errorCode", errorInfo.getErrorCode());
        }
        requiredInfo.put("isOnline", DebugHelper2.isProdEnabled() ? 1 : 0);
        // isRemote is 1 only for the source type "net", in any letter case; a null source type
        // gives 0.
        requiredInfo.put("isRemote", "net".equalsIgnoreCase(checker.getSourceType()) ? 1 : 0);
        requiredInfo.put("ctype", checker.getContainerType());
    }
}
