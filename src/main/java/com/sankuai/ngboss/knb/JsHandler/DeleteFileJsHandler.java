package com.sankuai.ngboss.knb.JsHandler;

import android.text.TextUtils;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.utils.LocalIdUtils;
import com.sankuai.ngboss.baselibrary.log.ELog;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FileDeleter;

/**
 * paas.deleteFile: deletes a file that the page holds, named by its path or by the local id that another
 * handler gave for it (paas.downloadFile's filePath, paas.getMediaFrame's or paas.compressVideo's localId).
 */
public class DeleteFileJsHandler extends BaseJsHandler {
    public static final String NAME = "paas.deleteFile";
    private static final String TAG = "DeleteFileJsHandler";

    @Override
    public String getSignature() {
        return NAME;
    }

    /**
     * Reads "filePath" (or "localId") from the call, deletes the file and answers success; a call without a
     * file, or a file that could not be deleted, gets a failure.
     */
    @Override
    public void exec() {
        String file;
        try {
            JSONObject args = new JSONObject(mJsBean.args == null ? "{}" : mJsBean.args);
            file = args.optString("filePath", args.optString("localId", ""));
        } catch (JSONException e) {
            jsCallbackError(521, e.toString());
            return;
        }
        String path = LocalIdUtils.getParam(file, "url");
        if (TextUtils.isEmpty(path)) {
            jsCallbackError(520, "filePath为空");
            return;
        }
        if (!FileDeleter.deleteFile(path)) {
            ELog.error(TAG, "delete failed: " + path);
            jsCallbackError(-1, "删除文件失败");
            return;
        }
        jsCallback();
    }
}
