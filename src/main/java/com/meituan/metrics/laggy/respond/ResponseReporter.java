/*
 * Decides per tech stack whether to report response duration, and sends a Babel log tagged
 * metricx.response.duration with the page name and extra info. Remote config via updateConfig
 * turns reporting on and sets the timeout and per-page sample rates. Page callbacks (onNativePage,
 * onMrnPageInfo, onResponse) record the current page and roll the sampling decision through
 * report. Start callbacks post a delayed message on ResponseHandler; an end callback that arrives
 * first cancels it and reports the measured time, otherwise the message reports the timeout value.
 * Static config fields and techStack are shared by all callers of the single instance.
 */
package com.meituan.metrics.laggy.respond;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.common.metricx.utils.Logger;
import com.meituan.metrics.config.MetricsRemoteConfigV2;
import com.meituan.metrics.laggy.respond.model.ResponseInfo;
import com.meituan.metrics.util.thread.ThreadManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

/**
 * 响应速度度量上报器
 */
public final class ResponseReporter extends ResponseListener {

    private static final ResponseReporter INSTANCE = new ResponseReporter();
    private static boolean enabled;
    /**
     * Delay for timeout messages in milliseconds, and also the duration reported when a message
     * fires before its end callback; a non-positive configured timeout leaves it unchanged.
     */
    private static int timeoutMs = 3000;
    /**
     * Fallback rate for pages missing from pageSampleRates, taken from the "*" entry; it stays 0
     * until such an entry is seen, so unlisted pages are then never sampled.
     */
    private static double defaultSampleRate;
    private static Map<String, Double> pageSampleRates;
    private static String techStack;
    /** Native 是否采样 */
    private static boolean nativeEnabled;
    /** MRN 是否采样 */
    private static boolean mrnEnabled;
    /**
     * Null while disabled, which makes shouldSample return false.
     */
    private static Random random;

    static {
        initRandom();
    }

    /**
     * Long.MIN_VALUE means no native measurement is pending; while one is pending it holds the
     * negated start value that onNativeEnd adds the end time to.
     */
    private volatile long nativeStartTime = Long.MIN_VALUE;
    /**
     * Long.MAX_VALUE until the first MRN start, so withinLaggyWindow sees a huge delta and returns
     * false for any ordinary start time before then.
     */
    private long mrnStartTime = Long.MAX_VALUE;
    private String nativePageName = "";
    private String mrnPageName = "";
    private final ResponseHandler handler = new ResponseHandler(ThreadManager.getInstance().getLooper());
    /**
     * Extra values accumulate here as strings across report calls; a later value for the same key
     * replaces the earlier one.
     */
    private final Map<String, Object> extraInfo = new ConcurrentHashMap<>();

    private ResponseReporter() {
    }

    public static ResponseReporter getInstance() {
        return INSTANCE;
    }

    public static void updateConfig(MetricsRemoteConfigV2 config) {
        MetricsRemoteConfigV2.ResponseConfig resConfig = config.responseConfig;
        if (resConfig == null) {
            return;
        }
        // Enabled only when the flag is on and at least one page rate is configured, so enable
        // true with an empty pages map still disables reporting.
        enabled = resConfig.enable && resConfig.pages != null && resConfig.pages.size() > 0;
        if (!enabled) {
            // Clearing random makes shouldSample fail fast; initRandom rebuilds it when reporting
            // is enabled again.
            random = null;
            return;
        }
        initRandom();

        if (resConfig.timeout > 0) {
            timeoutMs = resConfig.timeout;
        }
        pageSampleRates = resConfig.pages;
        // The "*" key supplies the default rate; without it the previous default is kept.
        Double defaultRate = pageSampleRates.get("*");
        if (defaultRate != null) {
            defaultSampleRate = defaultRate;
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 记录当前页面，按采样率决定该技术栈是否上报，并保存附加信息
     *
     * @param techStackName 技术栈名称
     * @param pageName      页面名称
     * @param extra         附加信息
     */
    public void report(String techStackName, String pageName, Map<String, ? extends Object> extra) {
        if (!enabled) {
            return;
        }
        if ("mrn".equals(techStackName)) {
            mrnPageName = pageName;
            // Each page record rolls sampling again, e.g. a rate of 0.1 reports about one page in
            // ten for this stack.
            mrnEnabled = shouldSample(pageName);
        } else {
            nativePageName = pageName;
            nativeEnabled = shouldSample(pageName);
        }
        // Page and sampling state are already updated when there is no extra.
        if (extra == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : extra.entrySet()) {
            String key = entry.getKey();
            Object val = entry.getValue();
            if (key != null && val != null) {
                extraInfo.put(entry.getKey(), val.toString());
            }
        }
    }

    private boolean shouldSample(String pageName) {
        double sampleRate = getSampleRate(pageName);
        // Rates of zero or below skip the random draw.
        if (Double.compare(sampleRate, 0D) <= 0) {
            return false;
        }
        Random source = random;
        if (source == null) {
            return false;
        }
        // nextDouble is in [0, 1), so a rate of 1 or more always samples.
        return source.nextDouble() < sampleRate;
    }

    /**
     * 上报从 startTime 起经过的时间
     *
     * @param startTime 起始时间
     */
    public void reportElapsed(long startTime, String techStackName) {
        reportIfEnabled(SystemClock.uptimeMillis() - startTime, techStackName, null);
    }

    /**
     * Checks the global switch first, then the per-stack sampling flag; every stack other than
     * "mrn" uses the native flag.
     */
    private boolean isDisabled(String techStackName) {
        if (!enabled) {
            return true;
        }
        if ("mrn".equals(techStackName)) {
            return !mrnEnabled;
        }
        return !nativeEnabled;
    }

    private synchronized void flushNative(long duration) {
        // The pending marker is reset on every path so a later onNativeStart can begin a new
        // measurement.
        if (nativeStartTime == Long.MIN_VALUE || isDisabled("native")) {
            nativeStartTime = Long.MIN_VALUE;
            return;
        }
        sendLog(duration, "native", null);
        nativeStartTime = Long.MIN_VALUE;
    }

    private void reportIfEnabled(long duration, String techStackName, Map<String, Object> extra) {
        if (isDisabled(techStackName)) {
            return;
        }
        sendLog(duration, techStackName, extra);
    }

    private static void initRandom() {
        if (random != null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            random = ThreadLocalRandom.current();
        } else {
            random = new Random();
        }
    }

    private static double getSampleRate(String page) {
        if (pageSampleRates == null) {
            return defaultSampleRate;
        }
        Double rate = pageSampleRates.get(page);
        if (rate != null) {
            return rate;
        }
        return defaultSampleRate;
    }

    private void sendLog(long duration, String techStackName, Map<String, Object> extra) {
        Log.Builder builder = new Log.Builder("")
                .value(duration)
                .tag("metricx.response.duration")
                .reportChannel("m0")
                .lv4LocalStatus(true);
        // Copies so the caller's map is untouched; extraInfo then overrides caller keys, and
        // techStack and pageName override both.
        Map<String, Object> opt = extra == null ? new HashMap<String, Object>() : new HashMap<>(extra);
        opt.putAll(extraInfo);
        opt.put("techStack", techStackName);
        opt.put("pageName", getPageName(techStackName));
        builder.optional(opt);
        Babel.log(builder.build());
        Logger.getMetricsLogger().d("reportWithResponseTime", duration);
    }

    /**
     * Any stack other than "mrn" reports the native page name.
     */
    private String getPageName(String techStackName) {
        String page;
        if ("mrn".equals(techStackName)) {
            page = mrnPageName;
        } else {
            page = nativePageName;
        }
        return page;
    }

    @Override
    public void onNativePage(String pageName, int pageHash) {
        techStack = "native";
        report("native", pageName, null);
    }

    @Override
    public void onNativeStart(int pageHash, long nanoTime) {
        if (isDisabled("native")) {
            return;
        }
        if (StringUtil.isEmpty(techStack)) {
            return;
        }
        // A measurement begins only when none is pending, the time is non-negative and it does not
        // fall just before the last MRN start.
        boolean isMRNLaggy = nativeStartTime == Long.MIN_VALUE &&
                nanoTime >= 0 &&
                !withinLaggyWindow(nanoTime);
        if (isMRNLaggy) {
            Message message = Message.obtain(handler);
            message.arg1 = 0;
            message.what = 0;
            // If onNativeEnd does not cancel within timeoutMs, the handler flushes with timeoutMs
            // as the duration.
            handler.sendMessageDelayed(message, timeoutMs);
            nativeStartTime = -nanoTime;
        }
    }

    /**
     * 判断该时间是否位于 MRN 开始时间之前 1 微秒以内
     */
    private boolean withinLaggyWindow(long nanoTime) {
        long nanoDelta = mrnStartTime - nanoTime;
        // Example: mrnStartTime 5000 and nanoTime 4500 give a delta of 500, inside the 1000 ns
        // window, so true; equal times give 0 and false.
        return nanoDelta > 0 && nanoDelta < TimeUnit.MICROSECONDS.toNanos(1);
    }

    @Override
    public synchronized void onNativeEnd(int pageHash, long nanoTime) {
        if (isDisabled("native")) {
            return;
        }
        if (nativeStartTime == Long.MIN_VALUE) {
            return;
        }
        // Cancels the pending timeout so the handler does not also report this measurement.
        handler.removeMessages(0);
        nativeStartTime += SystemClock.uptimeMillis();
        // A negative sum is dropped rather than reported, e.g. a stored -5000 plus an end of 3000
        // gives -2000.
        if (nativeStartTime < 0) {
            nativeStartTime = Long.MIN_VALUE;
            return;
        }
        flushNative(nativeStartTime);
    }

    @Override
    public void onMrnPageInfo(int pageHash, ResponseInfo info) {
        if (!enabled) {
            return;
        }
        // MRN page info is taken only while the current stack is native, so further info is
        // ignored until a native page or resetTechStack sets it back.
        if (!"native".equals(techStack)) {
            return;
        }
        techStack = "mrn";
        // Example: prefix "a", middle "b" and suffix "c" give "a-b-c".
        String pageName = String.format("%s-%s-%s", info.getPageNamePrefix(), info.getPageNameMiddle(),
                info.getPageNameSuffix());
        Map<String, Object> extra = new HashMap<>();
        extra.put("bundleVersion", info.getBundleVersion());
        report("mrn", pageName, extra);
    }

    @Override
    public void onMrnStart(int pageHash, long nanoTime) {
        if (isDisabled("mrn")) {
            return;
        }
        mrnStartTime = nanoTime;
        // Keeps the low 30 bits of the start time plus 3, giving a code of at least 3 that stays
        // clear of the native message code 0; e.g. nanoTime 10 gives 13, and onMrnEnd with the
        // same time derives the same code.
        int code = 3 + (int) (nanoTime & 0x3fffffff);
        // Recorded before sending, so whichever of onMrnEnd or the timeout removes the code first
        // is the only one to report.
        handler.pendingCodes.add(code);
        Message message = Message.obtain(handler);
        message.what = code;
        message.arg1 = 1;
        handler.sendMessageDelayed(message, timeoutMs);
    }

    @Override
    public void onMrnEnd(int pageHash, long nanoTime) {
        if (isDisabled("mrn")) {
            return;
        }
        int code = 3 + (int) (0x3fffffff & nanoTime);
        // Reports only while the code is still pending, meaning the timeout has not yet fired.
        if (handler.pendingCodes.remove(code)) {
            handler.removeMessages(code);
            reportElapsed(nanoTime, "mrn");
        }
    }

    @Override
    public void onResponse(ResponseInfo info) {
        techStack = info.getTechStack();
        report(techStack, info.getPageName(), info.getExtra());
    }

    static void resetTechStack() {
        techStack = "native";
    }

    /**
     * Runs on the ThreadManager looper; arg1 0 marks the native timeout, and any other arg1 is a
     * tech stack id whose timeout is reported as timeoutMs.
     */
    static class ResponseHandler extends Handler {

        private final Set<Integer> pendingCodes = new ConcurrentSkipListSet<>();

        private ResponseHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 0) {
                getInstance().flushNative(timeoutMs);
            } else {
                // Skips messages whose code was already taken by an end callback.
                boolean foundCode = pendingCodes.remove(msg.what);
                if (!foundCode) {
                    return;
                }
                String techStackName;
                switch (msg.arg1) {
                    case TechStackId.MRN:
                        techStackName = "mrn";
                        break;
                    case TechStackId.MSC:
                        techStackName = "msc";
                        break;
                    case TechStackId.PICASSO:
                        techStackName = "picasso";
                        break;
                    case TechStackId.MSC_WEBVIEW:
                        techStackName = "mp-webview";
                        break;
                    case TechStackId.MSC_NATIVE:
                        techStackName = "mp-native";
                        break;
                    case TechStackId.MSC_REACT_NATIVE:
                        techStackName = "react-native";
                        break;
                    case TechStackId.OTHERS:
                    default:
                        techStackName = "others";
                        break;
                }
                getInstance().reportIfEnabled(timeoutMs, techStackName, null);
            }
        }
    }

    /**
     * Source-only constants used as arg1 values; ids without a case in handleMessage, such as MMP
     * and TITANS, are reported as "others".
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TechStackId {
        int NATIVE = 0;
        int MRN = 1;
        int MMP = 2;
        int MSC = 3;
        int TITANS = 4;
        int PICASSO = 5;
        int OTHERS = 6;
        int MSC_WEBVIEW = 7;
        int MSC_NATIVE = 8;
        int MSC_REACT_NATIVE = 9;
    }
}
