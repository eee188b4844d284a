package com.sankuai.meituan.ostoolbox;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.view.InputEvent;

import com.sankuai.hardware.logger.Logger;
import com.sankuai.hardware.sysmgr.IRemoteService;
import com.sankuai.meituan.ostoolbox.utils.ServiceBinder;
import com.sankuai.meituan.ostoolbox.utils.ServiceExceptionReporter;

/**
 * Manages the binding to the system service app's RemoteService.
 */
public class RemoteServiceClient {
    private static final RemoteServiceClient INSTANCE = new RemoteServiceClient();

    private volatile boolean bound = false;
    private IRemoteService remoteService;
    private Bundle sessionExtras = null;

    private RemoteServiceClient() {
    }

    public static void connect(ServiceCallback callback) {
        INSTANCE.doConnect(callback);
    }

    private void doConnect(final ServiceCallback callback) {
        if (isConnected()) {
            if (callback != null) {
                callback.onSuccess(INSTANCE);
            }
            return;
        }
        Logger.debug("start bind!");

        if(!ApkManager.isPackageInstalled(getContext(),"com.sankuai.hardware.mtsystemservice")){
            if(callback != null) {
                callback.onFailure();
            }
            Logger.error("remote service not exist!");
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.sankuai.hardware.mtsystemservice",
                                              "com.sankuai.hardware.mtsystemservice.service.RemoteService"));
        ServiceBinder.bindWithRetry(getContext(), intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                remoteService = IRemoteService.Stub.asInterface(service);
                bound = true;
                Logger.debug("remote service bound!");
                if (callback != null) {
                    callback.onSuccess(INSTANCE);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                remoteService = null;
                doConnect(null);
            }
        }, new ServiceBinder.ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if(!result){
                    bound = false;
                    remoteService = null;
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }
        });
    }


    public boolean isConnected() {
        return bound && remoteService != null;
    }

    public Intent requestCaptureIntent() {
        Intent intent = null;
        try {
            intent = remoteService.grantCapturePermission();
        } catch (Throwable e) {
            handleRemoteError(e);
        }
        return intent;
    }

    public void injectEvent(InputEvent event) {
        try {
            remoteService.injectEvent(event);
        } catch (Throwable e) {
            handleRemoteError(e);
        }
    }

    private void handleRemoteError(Throwable e) {
        Logger.error(e);
        ServiceExceptionReporter.reportServiceException(e.getClass().getSimpleName());
        if(e instanceof DeadObjectException){
            remoteService = null;
            doConnect(null);
        }
    }

    private Context getContext() {
        return AppContextHolder.appContext;
    }

    public interface ServiceCallback {
        void onSuccess(RemoteServiceClient instance);
        void onFailure();
    }
}
