/*
 * Owns every request wrapper and one EngineProxy. add picks a wrapper type from the config and
 * starts it. A wrapper that needs the engine calls startRealListener, which records it and raises
 * a use counter whose start and stop hooks drive the engine. Engine errors fan out to each started
 * wrapper, and getCurrentLocation reads straight from the proxy.
 */
package com.meituan.android.common.locate.megrez.library.request;

import com.meituan.android.common.locate.megrez.library.RequestConfig;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.sensor.ErrorProvider;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;
import com.meituan.android.common.locate.megrez.library.utils.UsedCounterUtils;

import java.util.ArrayList;
import java.util.List;

public class RequestManager implements MegrezRequestController {
    private static final String TAG = "RequestManager ";
    private ArrayList<BaseRequestWrapper> mAllRequestWrapper = new ArrayList<>();
    /**
     * Wrappers currently registered as engine users; its size moves in step with the use counter.
     */
    private ArrayList<BaseRequestWrapper> mStartedRequestWrapper = new ArrayList<>();
    private EngineProxy mEngineProxy = new EngineProxy();

    private UsedCounterUtils mMegrezCoreEngineUseCounter = new UsedCounterUtils() {

        @Override
        public String getName() {
            return TAG;
        }

        @Override
        public void onStart() {
            // startRealListener adds the wrapper before raising the counter, so the wrapper that
            // triggers the start is already searchable here.
            RequestConfig.StartLocation requestLoc = findValidRequestConfig();
            if(requestLoc ==null){
                MegrezLogUtils.d("RequestManager Exception!!! can not find valid tryStart location");
                return;
            }
            // If the engine refuses to start, the proxy stays stopped and nothing here retries.
            mEngineProxy.tryStart(requestLoc.getLatitude(),
                    requestLoc.getLongitude(),
                    requestLoc.getAltitude(),
                    requestLoc.getHeading(),
                    requestLoc.getCep(),
                    requestLoc.getSpeed());
        }

        @Override
        public void onStop() {
            mEngineProxy.tryStop();
        }
    };

    public RequestManager() {
        mEngineProxy.setErrorListener(new ErrorProvider.ErrorHappenListener() {
            @Override
            public void onNewErrorHappended(int errorCode) {
                dispatchErrorMsg(errorCode);
            }
        });
    }

    private RequestConfig.StartLocation findValidRequestConfig() {
        // Scans only the started wrappers, in start order, and the first non-zero point
        // wins.
        for (BaseRequestWrapper baseRequestWrapper : mStartedRequestWrapper) {
            RequestConfig.StartLocation requestLoc = baseRequestWrapper.getRequestConfig().getStartLocation();
            if (requestLoc != null && isValidStartLocation(requestLoc)) {
                return requestLoc;
            }
        }
        return null;
    }

    private ArrayList<BaseRequestWrapper> findWrappersByRequestListener(RequestListener requestListener) {
        ArrayList<BaseRequestWrapper> result = new ArrayList<>();
        for (BaseRequestWrapper baseRequestWrapper : mAllRequestWrapper) {
            if (requestListener == baseRequestWrapper.getListener()) {
                result.add(baseRequestWrapper);
            }
        }
        return result;
    }

    private static boolean isValidStartLocation(RequestConfig.StartLocation startLocation) {
        if (startLocation == null) {
            return false;
        }
        // A zero in either coordinate disqualifies the point.
        return startLocation.getLongitude() != 0 && startLocation.getLatitude() != 0;

    }

    public void add(RequestConfig requestConfig, RequestListener listener) {

        // Auto mode gets the GPS-driven wrapper; any other config runs inertial positioning for as
        // long as the request is started.
        BaseRequestWrapper requestWrapper = requestConfig.isAutoMode() ?
                new GpsDriveRequestWrapper(this, listener, requestConfig) :
                new OridinaryRequestWrapper(this, listener, requestConfig);

        // start may call back into the synchronized startRealListener, which works because Java
        // monitors are reentrant.
        synchronized (RequestManager.this) {
            mAllRequestWrapper.add(requestWrapper);
            requestWrapper.start();
        }

    }


    public synchronized void dispatchErrorMsg(int errroCode) {
        // 遍历副本：onInnerErrorHappend会停止wrapper并将其从mStartedRequestWrapper中移除
        for (BaseRequestWrapper baseRequestWrapper : new ArrayList<>(mStartedRequestWrapper)) {
            baseRequestWrapper.onInnerErrorHappend(errroCode);
        }
    }

    //注销realistener对应的所有wrapper
    public synchronized int remove(RequestListener listener) {
        // Matches by listener identity. The result is never null, and an unknown listener returns
        // 0.
        List<BaseRequestWrapper> removalWrapperList = findWrappersByRequestListener(listener);
        if (removalWrapperList == null || removalWrapperList.size() == 0) {
            return 0;
        }
        for (BaseRequestWrapper removalWrapper : removalWrapperList) {
            // Stopping first lets the wrapper unregister through stopRealListener, which lowers
            // the counter before it leaves the list.
            removalWrapper.stop();
            mAllRequestWrapper.remove(removalWrapper);
        }
        return removalWrapperList.size();
    }

    @Override
    public synchronized void stopRealListener(BaseRequestWrapper baseRequestWrapper) {

        // The membership checks in both methods ensure each wrapper changes the counter at most
        // once per start or stop.
        if (!mStartedRequestWrapper.contains(baseRequestWrapper)) {
            return;
        }

        mStartedRequestWrapper.remove(baseRequestWrapper);

        mMegrezCoreEngineUseCounter.decrease();
    }


    @Override
    public synchronized void startRealListener(BaseRequestWrapper baseRequestWrapper) {
        MegrezLogUtils.d(TAG + "startRealListener");
        if (mStartedRequestWrapper.contains(baseRequestWrapper)) {
            return;
        }

        mStartedRequestWrapper.add(baseRequestWrapper);
        mMegrezCoreEngineUseCounter.increase();
    }

    @Override
    public String toString() {
        return "allRequest:" + mAllRequestWrapper.size() + " startedRequest:" + mStartedRequestWrapper.size()+" engine started:"+ mEngineProxy.isStarted();
    }


    @Override
    public InertialLocation getCurrentLocation(){
        return mEngineProxy.getLocation();
    }
}
