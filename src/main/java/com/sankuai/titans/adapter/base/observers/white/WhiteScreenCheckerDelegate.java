/*
 * Adapts container and web page events to one WhiteScreenChecker per delegate. prepareConfig must
 * run first to take the config snapshot and start time, and onContainerCreated then builds the
 * strategy and the checker. Later calls start, pause, resume or cancel the checker, and each does
 * nothing when the checker is absent or the switch is off. A URL load starts a check, while load
 * errors, main-frame HTTP errors and the first scroll cancel it.
 */
package com.sankuai.titans.adapter.base.observers.white;

import android.app.Activity;
import android.webkit.ConsoleMessage;
import android.webkit.WebResourceRequest;

import com.sankuai.titans.adapter.base.white.CheckerStrategy;
import com.sankuai.titans.adapter.base.white.ILogger;
import com.sankuai.titans.adapter.base.white.WhiteScreenChecker;
import com.sankuai.titans.protocol.services.IServiceManager;

import java.lang.ref.WeakReference;

public class WhiteScreenCheckerDelegate {

    WhiteScreenChecker checker;
    WhiteScreenConfig config;
    /**
     * Set on the first scroll and never cleared, so later scrolls are ignored for the delegate's
     * lifetime.
     */
    boolean scrolled;
    CheckerStrategy checkerStrategy;

    /**
     * Taken in prepareConfig; the strategy measures its detection wait from this time.
     */
    long startTimestamp;

    public static void onTitansReady() {
        WhiteScreenConfig.init();
    }

    public WhiteScreenCheckerDelegate() {
        checker = null;
        config = null;
        scrolled = false;
    }

    public boolean getSwitch() {
        // False until prepareConfig has run, so every event handler below stays inert before then.
        return config != null && config.whiteScreenDetectionSwitch;
    }

    public WhiteScreenConfig getConfig() {
        return config;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public boolean prepareConfig(boolean isDebug) {
        startTimestamp = System.currentTimeMillis();
        config = WhiteScreenConfig.get();
        if (isDebug) {
            // This changes the shared object returned by WhiteScreenConfig.get, so the forced
            // switch stays on for every later caller until a new config replaces it.
            config.setWhiteScreenDetectionSwitch(true);
        }
        return config.whiteScreenDetectionSwitch;
    }

    public void onContainerCreated(WeakReference<Activity> activityWeakReference, IServiceManager iServiceManager,
            CheckerStrategyProvider strategyProvider) {
        // Uses config and startTimestamp from prepareConfig; called before it, the strategy would
        // get a null config.
        checkerStrategy = strategyProvider.get(config, new TitansLogger(iServiceManager), startTimestamp, activityWeakReference);
        if (checkerStrategy instanceof BaseTitansCheckerStrategy) {
            ((BaseTitansCheckerStrategy) checkerStrategy).setCancelCallback(new CancelCallback() {
                @Override
                public void onCancel(Boolean cancelable, String reason) {
                    // Reads the checker field when the callback fires, so it works as long as the
                    // strategy cancels only after the checker below has been assigned.
                    checker.cancel(cancelable, reason);
                }
            });
        }
        checker = new WhiteScreenChecker(activityWeakReference, checkerStrategy);

        final String KEY_TIMER_INTERVAL = "timerInterval";

        // Recorded in seconds, the configured value before any conversion.
        checker.addCustomTag(KEY_TIMER_INTERVAL, config.detectionWaitTime);
    }

    public void onContainerDestroy() {
        if (checker != null && getSwitch()) {
            checker.cancel(null, "onContainerDestroy");
        }
    }

    public void onContainerPause(boolean isActivityFinishing) {
        if (checker != null && getSwitch()) {
            if (isActivityFinishing) {
                // A finishing activity will not resume, so the check ends instead of pausing.
                checker.cancel(null, "onContainerPause");
            } else {
                checker.pause();
            }
        }
    }

    public void onContainerResume() {
        // state 3: the checker was paused
        if (checker != null && getSwitch() && checker.currentState() == 3) {
            checker.proceed();
        }
    }

    public void onWebUrlLoad(String newUrl) {
        if (checker != null && getSwitch()) {
            if(checkerStrategy != null) {
                // Logs the checker's current text form before it restarts for the new URL.
                checkerStrategy.getLoggerInstance().info(WhiteScreenChecker.TAG, checker.toString());
            }
            checker.addCustomTag("currentURL", newUrl);

            checker.start();
        }
    }

    public void onWebOverrideUrlLoading(String newUrl) {
        if (checker != null && getSwitch()) {
            checker.addCustomTag("currentURL", newUrl);
        }
    }

    public void onWebReceivedError() {
        if (checker != null && getSwitch()) {
            checker.cancel(false, "onWebReceivedError");
        }
    }

    public void onWebReceivedHttpError(WebResourceRequest request) {
        if (checker != null && getSwitch() && request.isForMainFrame()) {
            checker.cancel(false, "onWebReceivedHttpError");
        }
    }

    public void onConsoleMessage(ConsoleMessage consoleMessage) {
        if (checker != null && getSwitch() && consoleMessage != null) {
            // Only error-level messages are logged, and they never cancel the check.
            if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                String message = consoleMessage.message();
                String sourceId = consoleMessage.sourceId();
                int lineNum = consoleMessage.lineNumber();
                checkerStrategy.getLoggerInstance().warn(WhiteScreenChecker.TAG, "consoleMessage:["
                        + "message:" + message
                        + ",sourceId" + sourceId
                        + ",lineNum" + lineNum + "]");
            }
        }
    }

    public void onWebViewScrollChanged() {
        if (checker != null && getSwitch()) {
            if (scrolled) return;
            scrolled = true;
            checker.cancel(false, "onWebViewScrollChanged");
        }
    }

    public interface CancelCallback {
        void onCancel(Boolean canceled, String reason);
    }

    public interface CheckerStrategyProvider {
        CheckerStrategy get(WhiteScreenConfig config, ILogger logger, long strateTimestamp, WeakReference<Activity> activityWeakReference);
    }
}
