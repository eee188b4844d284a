/*
 * Runs one update pass for dynamically delivered files and reports how it went. run reads the
 * previously saved file set and the locally bundled set, then passes both with the request
 * parameters to the shared DynLoader2 update. notifyLoadResult then writes the saved set back and
 * decides success or failure. It informs the listener directly or through the main looper, and
 * records the outcome in DynLoaderState.loadStatus and DynLogger.
 */
package com.meituan.android.loader.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sankuai.common.utils.ProcessUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.DynDownloadListener;
import unnamed.DynFileStore;
import unnamed.DynLoader2;
import unnamed.DynLoaderConfig;
import unnamed.DynLoaderUtils;
import unnamed.DynLocalBundleUtil;
import unnamed.DynParams;

class DynLoaderRunnable implements Runnable {

    DynLoader2 loader;

    private final DynDownloadListener callback;
    private Handler mainHandler;
    /**
     * When true, listener callbacks are posted to the main looper instead of running on the thread
     * that executes run.
     */
    private final boolean useMainThread;
    private DynParams dynParams;

    DynLoaderRunnable(DynLoaderConfig config, DynDownloadListener callback, DynParams dynParams, boolean useMainThread) {
        this.callback = callback;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.useMainThread = useMainThread;
        this.dynParams = dynParams;
    }

    @Override public void run() {
        Set<DynFile> savedList = loadSavedList();
        // A null result from the store means nothing was saved yet, so an empty synchronized set
        // is used. This keeps update and the later size() calls working on a non-null set.
        if (savedList == null) {
            savedList = Collections.synchronizedSet(new HashSet<DynFile>());
        }
        final Set<DynFile> localList = loadLocalList(DynLoaderState.appContext);
        // If reading the bundled JSON threw, or parsing gave null, the pass ends here without
        // calling the loader or notifying the listener.
        if (localList == null) {
            return;
        }
        loader = DynLoader2.getInstance();
        Set<DynFile> failList = loader.update(savedList, localList, dynParams);

        notifyLoadResult(localList, savedList, failList);
    }

    private void notifyLoadResult(Set<DynFile> localRemoteList, Set<DynFile> savedList, Set<DynFile> failList) {
        if(DynLoaderState.debugEnabled) {
        if (localRemoteList != null && localRemoteList.size() > 0) {

            for (DynFile t : localRemoteList) {
                Log.d(DynLoaderState.logTag, ">>>DynLoaderRunnable " + t.toString());
            }

            } else {
                Log.d(DynLoaderState.logTag, ">>>DynLoaderRunnable localRemoteList: []");
            }
            Log.d(DynLoaderState.logTag, ">>>DynLoaderRunnable dynParams=" + dynParams);

        }
        DynLoaderUtils.trace("before update", null);
        if (localRemoteList == null) {
            return;
        }
        //更新下载的配置
        saveList(savedList);
        //检查是否有失败的列表
        String errorMsg = null;
        // Without params, success means the loader reported no failed files. With params, failList
        // is ignored and success means every requested so and asset name resolves from the saved
        // bundle names.
        if (dynParams == null) {
            errorMsg = describeFailList(failList);
            if (errorMsg == null) {
                Context appContext = DynLoaderState.appContext;
                throw new NullPointerException();
            }
        } else {
            errorMsg = checkRequiredNames(dynParams, savedList);
        }
        if (errorMsg == null) {
            if (callback != null) {
                notifyCallback(true, callback);
            }
            if(DynLoaderState.debugEnabled) {
                Log.d(DynLoaderState.logTag, ">>>DynLoaderRunnable dynLoaderDownloadCallBack回调成功");
            }

            // 1 marks a successful pass for other readers of DynLoaderState; the failure branch
            // stores 0.
            DynLoaderState.loadStatus = 1;
            DynLoaderUtils.trace("updateTimeEnd", "onDynDownloadSuccess, fileSize: " + savedList.size() + "，process：" + ProcessUtils.getCurrentProcessName());
            DynLogger.instance().recordSuccess(null, "DynLoaderCallbackSuccess");
        } else {
            if (callback != null) {
                notifyCallback(false, callback);
            }
            if(DynLoaderState.debugEnabled) {
                Log.d(DynLoaderState.logTag, ">>>DynLoaderRunnable dynLoaderDownloadCallBack回调失败");
            }
            DynLoaderState.loadStatus = 0;
            DynLoaderUtils.trace("updateTimeEnd", "onDynDownloadFailure, fileSize: " + savedList.size() + "，process：" + ProcessUtils.getCurrentProcessName());
            DynLogger.instance().recordFailure(null, "DynLoaderCallbackFail", errorMsg);
        }
    }

    /**
     * Saved files are keyed by bundle name, so duplicate names collapse to the last one seen. The
     * method returns the first problem found, or null when all requested names resolve. For
     * example, with requested so names ["c"] and resolved names {"a","b"}, it returns
     * "loadedSoNames not contains: c".
     */
    private String checkRequiredNames(DynParams dynParams, Set<DynFile> savedList) {
        Map<String, DynFile> fileMap = new HashMap<>(20);
        for (DynFile t : savedList) {
            fileMap.put(t.getBundleName(), t);
        }
        Set<String> fileNames = fileMap.keySet();
        if (dynParams.getSoFileParams() != null) {
            Set<String> loadedSoNames = DynLoaderUtils.resolveSoNames(fileNames);
            // An empty resolved set fails the check even when the requested list itself is empty,
            // because only a null list skips this block.
            if (loadedSoNames.isEmpty()) {
                return "resolveSoNames failed";
            }
            for (String requiredSoName : dynParams.getSoFileParams()) {
                if (!loadedSoNames.contains(requiredSoName)) {
                    return String.format("loadedSoNames not contains: %s", requiredSoName);
                }
            }
        }

        if (dynParams.getAssetsFileParams() != null) {
            Set<String> loadedAssetsNames = DynLoaderUtils.resolveAssetsNames(fileNames);
            if (loadedAssetsNames.isEmpty()) {
                return "resolveAssetsNames failed";
            }
            for (String requiredAssetsName : dynParams.getAssetsFileParams()) {
                if (!loadedAssetsNames.contains(requiredAssetsName)) {
                    return String.format("loadedAssetsNames not contains: %s", requiredAssetsName);
                }
            }
        }
        return null;
    }

    /**
     * When posting, the listener runs later on the main thread, after this method returns.
     * Otherwise it runs inline, before the caller updates loadStatus and logs the outcome.
     */
    private void notifyCallback(final boolean success, final DynDownloadListener listener) {
        if (useMainThread) {
            postToMainThread(new Runnable() {
                @Override public void run() {
                    if (success) {
                        listener.onDynDownloadSuccess();
                    } else {
                        listener.onDynDownloadFailure();
                    }
                }
            });
        } else {
            if (success) {
                listener.onDynDownloadSuccess();
            } else {
                listener.onDynDownloadFailure();
            }
        }
    }

    /**
     * Null or empty means no failures and yields null. Three failed files, for example, yield
     * "when dynParams is null, the size of failList is: 3".
     */
    private String describeFailList(Set<DynFile> failList) {
        if (failList == null || failList.size() == 0) {
            return null;
        }
        return String.format("when dynParams is null, the size of failList is: %s", "" + failList.size());
    }

    /**
     * Any error from reading the bundled JSON is logged and swallowed, so jsonStr stays null and
     * is still handed to parseList.
     */
    private Set<DynFile> loadLocalList(Context appContext) {
        String jsonStr = null;
        try {
            jsonStr = DynLocalBundleUtil.getLocalBundlesJson(appContext);
        } catch(Throwable e) {
            DynLogger.instance().recordError(e, "fetchLocalList failed");
        }
        return DynFileStore.parseList(jsonStr);
    }

    private void postToMainThread(Runnable runnable) {
        // The constructor already creates the handler; this recreates it only if the field has
        // been cleared.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    /**
     * Persists the set that was passed to update, so the next run starts from it through
     * loadSavedList.
     */
    private void saveList(Set<DynFile> savedList) {
        DynFileStore.saveList(DynLoaderState.appContext, savedList);
    }

    private Set<DynFile> loadSavedList() {

        Set<DynFile> fileSet = DynFileStore.loadList(DynLoaderState.appContext);
        return fileSet;
    }


}
