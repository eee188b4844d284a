/*
 * Writes each message through DefaultLogger and then, when one is available, through the service
 * manager's logger named after WhiteScreenPlugin. report also turns tagged checker events into
 * statistics records: a start event, or a finish event carrying the verdict and timing metrics.
 * Each record goes to the white-screen or the general screen statistics channel according to its
 * code.
 */
package com.sankuai.titans.adapter.base.observers.white;

import android.text.TextUtils;

import com.sankuai.titans.adapter.base.white.DefaultLogger;
import com.sankuai.titans.protocol.services.ILogger;
import com.sankuai.titans.protocol.services.IServiceManager;

import java.util.Map;

public class TitansLogger extends DefaultLogger {

    /**
     * Null when no service manager was given; every override then writes only through
     * DefaultLogger.
     */
    ILogger logger;

    public TitansLogger(IServiceManager iServiceManager) {
        super();
        if (null != iServiceManager) {
            com.sankuai.titans.protocol.services.ILogger _logger = iServiceManager.getLoggerManager().getInstance(WhiteScreenPlugin.class.getSimpleName());
            logger = _logger;
        }
    }

    @Override
    public void info(String tag, String info) {
        super.info(tag, info);
        if (null != logger) {
            logger.info(tag, info);
        }
    }

    @Override
    public void warn(String tag, String warn) {
        super.warn(tag, warn);
        if (null != logger) {
            logger.warn(tag, warn);
        }
    }

    @Override
    public void error(String tag, String errMsg, Throwable throwable) {
        super.error(tag, errMsg, throwable);
        if (null != logger) {
            // The service logger takes an Exception, so any other Throwable, such as an Error, is
            // wrapped in a new Exception as its cause; a null throwable also takes this branch.
            if (throwable instanceof Exception) {
                logger.error(tag, errMsg, (Exception) throwable);
            } else {
                logger.error(tag, errMsg, new Exception(throwable));
            }
        }
    }

    @Override
    public void report(String type, final double value, final Map<String, Object> tags) {
        // The base report runs on every call; the statistics below need a tags map with a
        // non-empty TYPE_REPORT string value.
        super.report(type, value, tags);
        if (tags == null) {
            return;
        }
        final String TYPE_REPORT = "TYPE_REPORT";
        // The cast assumes the stored value is a String; the type names below are matched exactly,
        // and any other value produces no record.
        String reportType = tags.get(TYPE_REPORT) != null ? (String) tags.get(TYPE_REPORT) : null;
        if (TextUtils.isEmpty(reportType)) {
            return;
        }

        final String KEY_START = "KEY_START";
        final String KEY_FINISH = "KEY_FINISH";
        final String KEY_WHITE_SCREEN = "isWhiteScreen";
        final String KEY_TIMER_INTERVAL = "timerInterval";
        final String KEY_IDLE_WAITING_TIME = "idleWaitingTime";
        final String KEY_WHITE_RATIO = "whiteRatio";
        final String KEY_SCREEN_SHOT_DURATION = "screenShotDuration";
        final String KEY_SHOULD_SCREENSHOT_COST = "shouldScreenshotCost";
        final String KEY_IMAGE_ANALYSE_DURATION = "imageAnalyseDuration";
        final String KEY_REASON_FOR_ENDING = "reasonForEnding";
        final String KEY_DETECTION_DURATION = "detectionDuration";
        final String KEY_SNAPSHOT_SCREEN = "snapshotScreen";
        final String KEY_WHITE_COUNT = "whiteCount";
        final String KEY_TOTAL_COUNT = "totalCount";

        TitansScreenException titansScreenException = null;

        // Start events carry only the code and type set by the factory; no metrics are copied.
        if (reportType.equals(KEY_START)) {
            titansScreenException = TitansScreenException.createStart();
        } else if (reportType.equals(KEY_FINISH)) {
            Boolean whiteScreen = null;
            if (tags.get(KEY_WHITE_SCREEN) != null) {
                whiteScreen = (Boolean) tags.get(KEY_WHITE_SCREEN);
            }
            // A missing verdict gives the unknown record, true gives the white record, and false
            // gives the not-white record.
            if (whiteScreen == null) {
                titansScreenException = TitansScreenException.createUnknownWhite();
            } else if (whiteScreen) {
                titansScreenException = TitansScreenException.createWhite();
            } else {
                titansScreenException = TitansScreenException.createNotWhite();
            }

            // Each metric that is present is copied as its String.valueOf text, so 0.5 becomes
            // "0.5"; absent metrics stay null.
            if (tags.get(KEY_TIMER_INTERVAL) != null) {
                titansScreenException.timerInterval = String.valueOf(tags.get(KEY_TIMER_INTERVAL));
            }

            if (tags.get(KEY_IDLE_WAITING_TIME) != null) {
                titansScreenException.idleWaitingTime = String.valueOf(tags.get(KEY_IDLE_WAITING_TIME));
            }

            if (tags.get(KEY_WHITE_RATIO) != null) {
                titansScreenException.whiteRatio = String.valueOf(tags.get(KEY_WHITE_RATIO));
            }

            if (tags.get(KEY_SCREEN_SHOT_DURATION) != null) {
                titansScreenException.screenShotDuration = String.valueOf(tags.get(KEY_SCREEN_SHOT_DURATION));
            }

            if (tags.get(KEY_SHOULD_SCREENSHOT_COST) != null) {
                titansScreenException.shouldScreenshotCost = String.valueOf(tags.get(KEY_SHOULD_SCREENSHOT_COST));
            }

            if (tags.get(KEY_IMAGE_ANALYSE_DURATION) != null) {
                titansScreenException.imageAnalyseDuration = String.valueOf(tags.get(KEY_IMAGE_ANALYSE_DURATION));
            }

            if (tags.get(KEY_REASON_FOR_ENDING) != null) {
                titansScreenException.reasonForEnding = String.valueOf(tags.get(KEY_REASON_FOR_ENDING));
            }

            if (tags.get(KEY_DETECTION_DURATION) != null) {
                titansScreenException.detectionDuration = String.valueOf(tags.get(KEY_DETECTION_DURATION));
            }

            if(tags.get(KEY_SNAPSHOT_SCREEN) != null) {
                // The value must be a Boolean; when absent it becomes false, unlike the String
                // metrics, which stay null.
                titansScreenException.snapshotScreen = (Boolean) tags.get(KEY_SNAPSHOT_SCREEN);
            } else {
                titansScreenException.snapshotScreen = false;
            }

            if (tags.get(KEY_WHITE_COUNT) != null) {
                titansScreenException.whiteCount = String.valueOf(tags.get(KEY_WHITE_COUNT));
            }

            if (tags.get(KEY_TOTAL_COUNT) != null) {
                titansScreenException.totalCount = String.valueOf(tags.get(KEY_TOTAL_COUNT));
            }
        }

        if (titansScreenException != null) {
            // Only records made by createWhite count as white; start, not-white and unknown
            // records all go to reportScreen.
            if (titansScreenException.isWhiteScreen()) {
                TitansScreenStatisticsUtil.getScreenStatics().reportWhiteScreen(titansScreenException);
            } else {
                TitansScreenStatisticsUtil.getScreenStatics().reportScreen(titansScreenException);
            }
        }

    }
}
