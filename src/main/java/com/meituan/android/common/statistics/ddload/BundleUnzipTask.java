/*
 * Runs in the background to check whether the current unionId is on a downloaded DD device list.
 * It takes the resource's local file, turns it into text through AppUtil.unzipFile and reads that
 * text as a JSON array of device ids. On a match, the key decides the effect: a batch-plan key
 * rebuilds the local cache database and stamps the request time that DDManager.handleOnline
 * checks, while any other key sets DDManager.reported. A missing path, empty text, empty unionId
 * or no match ends the task with no effect.
 */
package com.meituan.android.common.statistics.ddload;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.cache.DBCacheHandler;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.common.statistics.utils.LocalStore;
import com.meituan.met.mercury.load.core.DDResource;

import java.io.File;

import org.json.JSONArray;

class BundleUnzipTask implements Runnable {
    final Context context;
    final DDResource resource;
    final String unionId;
    final String key;
    final DDManager manager;

    BundleUnzipTask(DDManager manager, DDResource resource, String unionId, String key, Context context) {
        this.manager = manager;
        this.resource = resource;
        this.unionId = unionId;
        this.key = key;
        this.context = context;
    }

    @Override
    public void run() {
        // Any exception, including text that is not a JSON array, is swallowed by the catch below,
        // so the task just ends.
        try {
            String pathStr = resource.getLocalPath();
            if (TextUtils.isEmpty(pathStr)) {
                return;
            }
            File srcFile = new File(pathStr);
            String resultStr = AppUtil.unzipFile(srcFile);
            if (TextUtils.isEmpty(resultStr)) {
                return;
            }
            if (!TextUtils.isEmpty(unionId)) {
                JSONArray jsonArray = new JSONArray(resultStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object object = jsonArray.get(i);
                    // Entries are compared with equals, so only string entries can match; a
                    // numeric entry 123 never equals "123". The loop stops at the first match.
                    if (unionId.equals(object)) {
                        // Only keys built by DDManager.handleOnline contain this prefix; the
                        // immediate key starts with lxdd_report_immediate_devices_android_, so it
                        // falls to the else branch.
                        if (!TextUtils.isEmpty(key) && key.contains("lxdd_noreport_devices_android_")) {
                            // 命中批量设备计划，重建本地缓存库
                            DBCacheHandler.getInstance(context).rebuildDB();
                            // 记录本次请求时间
                            LocalStore.getInstance(context).setDDRequestTime(System.currentTimeMillis());
                        } else {//实时设备计划
                            DDManager.reported = true;
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // 解析失败时忽略
        }
    }
}
