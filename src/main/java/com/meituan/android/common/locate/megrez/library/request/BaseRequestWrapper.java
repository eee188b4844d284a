/*
 * Base class for one client request. It holds the listener, the config and a TimerJob that pulls
 * the controller's current location each interval and hands it to the listener. start and stop are
 * guarded by isStarted and delegate to the subclass hooks. Subclasses call startRealMegrezRequest
 * and stopRealMegrezRequest to register with the controller, and startReportOut and stopReportOut
 * to run the timer. Errors pass through onInnerErrorHappend, which lets the subclass react before
 * the listener is told.
 */
package com.meituan.android.common.locate.megrez.library.request;

import com.meituan.android.common.locate.megrez.library.RequestConfig;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;
import com.meituan.android.common.locate.megrez.library.utils.TimerJob;

/**
 * 底层实现利用封装的Engine方法
 * 需要时候，start tryStart
 * 不然，stop
 * 发现error停，发现gps可开启
 */
public abstract class BaseRequestWrapper {
    private static final String TAG = "BaseRequestWrapper ";
    private MegrezRequestController controller;
    protected TimerJob mTimerJob;
    private RequestListener listener;
    private RequestConfig mRequestConfig;
    private boolean isStarted = false;
    private int logTime = 0;

    protected abstract void onStart();

    protected abstract void onStop();

    protected abstract void onError(int errorCode);


    public BaseRequestWrapper(MegrezRequestController controller, RequestListener listener, RequestConfig requestConfig) {
        this.listener = listener;
        this.mRequestConfig = requestConfig;
        this.controller = controller;
        // The interval is read once here, so a later refreshCurrentRequestConfig does not change
        // the report rate.
        mTimerJob = new TimerJob()
                .setInterval(mRequestConfig.getCallbackInterval())
                .setRunnable(
                        new Runnable() {
                            @Override
                            public void run() {
                                InertialLocation outLoc = buildResultLocation();
                                logSample(outLoc);
                                // A null location is logged but never delivered, so the listener
                                // only receives non-null points.
                                if(outLoc == null){
                                    return;
                                }
                                BaseRequestWrapper.this.listener.onDataReceive(outLoc);
                            }
                        });
    }

    /**
     * Logs one tick in three: logTime cycles 1, 2, 0, and only a tick that begins at 0 writes a
     * log line (the 1st, 4th, 7th and so on).
     */
    private void logSample(InertialLocation inertialLocation) {
        if(logTime == 0){
            if(inertialLocation==null){
                MegrezLogUtils.d(TAG +"report out loc lat:null");
            }else{
                MegrezLogUtils.d(TAG +"report out loc lat:" + inertialLocation.getLatitude() + " lng:" + inertialLocation.getLongtitude() + " motiontype:" + inertialLocation.getMotionType()
                        + "exception:" + inertialLocation.isExceptionHappend());
            }
        }
        logTime= ++logTime % 3;
    }


    /**
     * The subclass reacts (for example by stopping) before the listener hears of the error.
     */
    public final void onInnerErrorHappend(int errorCode) {
        MegrezLogUtils.d(TAG + "onInnerErrorHappend");
        onError(errorCode);
        listener.onInnerErrorHappend(errorCode);
    }

    /**
     * isStarted is set only after onStart returns, so if onStart throws, the request still counts
     * as stopped.
     */
    public final void start() {
        if(isStarted){
            return;
        }
        onStart();
        isStarted =true;
    }

    /**
     * Listener exceptions are logged and swallowed so that a failing callback cannot stop the
     * controller registration that follows.
     */
    protected void startRealMegrezRequest() {
        try {
            listener.onPdrStart();
        } catch (Throwable e) {
            MegrezLogUtils.log(e);
        }
        controller.startRealListener(this);
    }

    public final void stop() {
        if(!isStarted){
            return;
        }
        onStop();
        isStarted = false;
    }

    protected void stopRealMegrezRequest() {
        try {
            listener.onPdrStop();
        } catch (Throwable e) {
            MegrezLogUtils.log(e);
        }
        controller.stopRealListener(this);
    }

    /**
     * Returns whatever the controller holds. It may be null, and the timer task skips null
     * results.
     */
    protected InertialLocation buildResultLocation() {
        return controller.getCurrentLocation();
    }

    public RequestListener getListener() {
        return listener;
    }

    public RequestConfig getRequestConfig() {
        return mRequestConfig;
    }

    /**
     * Replaces only the config reference; the running timer keeps its original interval.
     */
    protected void refreshCurrentRequestConfig(RequestConfig requestConfig){
        this.mRequestConfig = requestConfig;
    }

    protected void startReportOut() {
        mTimerJob.start();
    }

    protected void stopReportOut() {
        mTimerJob.stop();
    }
}
