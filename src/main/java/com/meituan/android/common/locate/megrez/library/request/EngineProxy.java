/*
 * Wraps the Engine singleton with a started flag, so repeated start or stop calls do nothing and
 * location reads return null while stopped. On construction it registers with ErrorProvider. Any
 * reported error stops the engine and is then forwarded to one optional listener.
 */
package com.meituan.android.common.locate.megrez.library.request;

import com.meituan.android.common.locate.megrez.library.Engine;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.sensor.ErrorProvider;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;

/**
 * 封装Engine的启停，记录其是否已启动，避免重复启动或停止
 * 发生内部错误时停止Engine并通知上层
 */
public class EngineProxy {
    private static final String TAG = "EngineProxy ";
    private boolean isStarted;
    private ErrorProvider.ErrorHappenListener mErrorListener;
    public EngineProxy() {
        registerInnerErrorListener();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * registerInnerErrorListener adds it.
     */
    private ErrorProvider.ErrorHappenListener errorHappenListener = new ErrorProvider.ErrorHappenListener() {
        @Override
        public void onNewErrorHappended(int errorCode) {
            // The engine is stopped before the error is forwarded, so the receiver already sees it
            // as stopped.
            tryStop();
            if(mErrorListener!=null){
                mErrorListener.onNewErrorHappended(errorCode);
            }
        }
    };


    public boolean isStarted() {
        return isStarted;
    }

    public InertialLocation getLocation(){
        if(!isStarted){
            return null;
        }
        return Engine.getInstance().getLocation();
    }


    public boolean tryStart(double lat, double lng, double height, double heading, double precision, double speed){
        if(isStarted){
            MegrezLogUtils.d(TAG + "tryStart:has Started!");
            return false;
        }
        MegrezLogUtils.d(TAG + "do start action");
        // The flag takes the engine's result, so a failed start leaves it false and a later call
        // can retry.
        isStarted = Engine.getInstance().start(lat,lng,height,heading,precision,speed);
        return isStarted;
    }

    public boolean tryStop(){
        if(!isStarted){
            MegrezLogUtils.d(TAG + "tryStop:has stopped!");
            return false;
        }

        MegrezLogUtils.d(TAG + "do stop action");
        Engine.getInstance().stop();
        isStarted =false;
        return true;
    }

    private void registerInnerErrorListener(){
        ErrorProvider.addListener(errorHappenListener);
    }


    /**
     * Single slot: a new listener replaces the previous one.
     */
    public void setErrorListener(ErrorProvider.ErrorHappenListener errorListener) {
        this.mErrorListener = errorListener;
    }
}
