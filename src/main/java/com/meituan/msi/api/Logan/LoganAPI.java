/*
 * Exposes logging operations as API methods: logging an event, flushing the log appender,
 * uploading logs for a day and writing a raw log line. Each method calls the Logan library and
 * then reports success on the context. Only upload can fail, and it fails when NVLinker is not yet
 * initialized.
 */
package com.meituan.msi.api.Logan;

import android.text.TextUtils;

import com.dianping.networklog.Logan;
import com.meituan.android.time.SntpClock;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.ApiError;

import dianping.com.nvlinker.NVLinker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import unnamed.MsiApiContext;

/**
 * Logan API
 */
public class LoganAPI implements IMsiApi {

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    //打印日志
    @MsiApiMethod(name = "loganEvent", request = EventParam.class)
    public void event(EventParam param, MsiApiContext context) {
        // The details are copied into a fresh map, so a missing logDetails still passes an empty
        // map to Logan.
        Map<String, String> map = new HashMap<>();
        if (param.logDetails != null) {
            for (Map.Entry<String, String> entry : param.logDetails.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        Logan.logEvent(param.logTag, param.logDesc, map);
        context.onSuccess(null);
    }

    //立即保存日志
    @MsiApiMethod(name = "loganFlush")
    public void flush(MsiApiContext context) {
        Logan.appenderFlush();
        context.onSuccess(null);
    }

    //上传日志
    @MsiApiMethod(name = "loganUpload", request = UploadParam.class)
    public void upload(UploadParam param, MsiApiContext context) {
        if (!NVLinker.isLinkerInit()) {
            context.onFailure(500, "inner error", ApiError.internalError(20001));
            return;
        }
        // A non-empty bizidString wins; otherwise the numeric bizid is turned into text, so 12
        // becomes "12".
        String bizid = !TextUtils.isEmpty(param.bizidString) ? param.bizidString : String.valueOf(param.bizid);
        // With no date given, the current time from the SNTP-backed clock is formatted as
        // yyyy-MM-dd and sent as the only entry.
        String[] dates = !TextUtils.isEmpty(param.date) ? new String[]{param.date} : new String[]{new SimpleDateFormat("yyyy-MM-dd").format(new Date(SntpClock.currentTimeMillis()))};
        Logan.s(dates, NVLinker.getUnionID(), bizid);
        context.onSuccess(null);
    }

    //记录日志
    @MsiApiMethod(name = "loganWrite", request = WriteParam.class)
    public void write(WriteParam param, MsiApiContext context) {
        Logan.w(param.logString, param.logType, param.logTags);
        context.onSuccess(null);
    }
}
