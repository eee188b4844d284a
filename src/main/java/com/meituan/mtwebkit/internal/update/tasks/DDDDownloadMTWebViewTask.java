/*
 * Downloads the WebView package for the device's 32- or 64-bit build from the network only,
 * limited to Wi-Fi, and hands the local path to the task callback.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import android.support.annotation.Nullable;

import com.meituan.met.mercury.load.core.DDLoadParams;
import com.meituan.met.mercury.load.core.DDLoadStrategy;
import com.meituan.met.mercury.load.core.DDLoader;
import com.meituan.met.mercury.load.core.DDLoaderManager;
import com.meituan.met.mercury.load.core.DDResource;
import com.meituan.mtwebkit.internal.task.Depend;

import unnamed.AppEnv;
import unnamed.BaseTask;
import unnamed.ResourceLoadCallback;
import unnamed.ResponseException;
import unnamed.ResultCallback;

public class DDDDownloadMTWebViewTask extends BaseTask<String> {

    @Depend
    DivaParamTask divaParamTask;

    @Override
    protected void executeAsync(final ResultCallback<String> callback) throws ResponseException, InterruptedException {
        DDLoader loader = DDLoaderManager.getLoader("mtwebview");
        DDLoadParams loadParams = new DDLoadParams(0);
        loadParams.limitWifi = true;
        // The extra parameters are the device and app fields built by DivaParamTask.
        loadParams.extraParams = divaParamTask.getResult();
        loader.loadResource(AppEnv.is64Bit() ? "mtwebview_64" : "mtwebview_32",
                DDLoadStrategy.NET_ONLY, loadParams, new ResourceLoadCallback() {
                    @Override
                    public void onFail(Exception e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onSuccess(@Nullable DDResource resource) {
                        // A null resource gives a null path rather than an error, so callers must
                        // check for null; failures go to onError instead.
                        String path = null;
                        if (resource != null) {
                            path = resource.getLocalPath();
                        }
                        callback.onSuccess(path);
                    }
                });
    }
}
