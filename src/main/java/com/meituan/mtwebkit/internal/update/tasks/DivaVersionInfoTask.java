/*
 * Asks the loader for the remote bundle matching the device's 32- or 64-bit build and turns the
 * first bundle's version string into an integer code. It waits for the loader setup task before
 * getting the loader, so the loader manager is initialized and its test-environment flag set
 * first. An empty answer or a version that does not fit the pattern gives null rather than an
 * error.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import android.support.annotation.Nullable;

import com.meituan.met.mercury.load.core.DDLoadParams;
import com.meituan.met.mercury.load.core.DDLoader;
import com.meituan.met.mercury.load.core.DDLoaderManager;
import com.meituan.met.mercury.load.core.DDResource;
import com.meituan.mtwebkit.internal.task.Depend;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.AppEnv;
import unnamed.BaseTask;
import unnamed.BundlesLoadListener;
import unnamed.ResponseException;
import unnamed.ResultCallback;

public class DivaVersionInfoTask extends BaseTask<Integer> {
    @Depend
    private DivaParamTask divaParamTask;

    @Depend
    private InitDivaEnvTask initDivaEnvTask;
    @Override
    protected void executeAsync(final ResultCallback<Integer> callback) throws ResponseException {
        initDivaEnvTask.getResult();
        DDLoader loader = DDLoaderManager.getLoader("mtwebview");
        DDLoadParams loadParams = new DDLoadParams(0);
        loadParams.extraParams = divaParamTask.getResult();

        loader.loadRemoteBundles(Collections.singleton(AppEnv.is64Bit() ? "mtwebview_64" : "mtwebview_32"),
                loadParams, new BundlesLoadListener() {

                    @Override
                    public void onSuccess(@Nullable List<DDResource> list) {
                        // Only the first bundle's version is used; a null or empty list gives a
                        // null result.
                        if (list == null || list.isEmpty()) {
                            callback.onSuccess(null);
                            return;
                        }
                        // matches needs the whole string to fit: one or more major digits, one to
                        // three minor digits, one or two patch digits.
                        boolean isValidVersionCode = Pattern.matches("(\\d+)\\.\\d{1,3}\\.\\d{1,2}", list.get(0).getVersion());
                        if (isValidVersionCode) {
                            // "major.minor.patch" -> major * 100000 + minor * 100 + patch
                            String[] nums = list.get(0).getVersion().split("\\.");
                            // For example 3.12.5 gives 300000 + 1200 + 5 = 301205; a minor below
                            // 1000 and a patch below 100 keep the parts from overlapping.
                            Integer versionCode = Integer.parseInt(nums[0]) * 100000 + Integer.parseInt(nums[1]) * 100 + Integer.parseInt(nums[2]);
                            callback.onSuccess(versionCode);
                        } else {
                            callback.onSuccess(null);
                        }
                    }


                    @Override
                    public void onFail(Exception e) {
                        callback.onError(e);
                    }

                });
    }

}
