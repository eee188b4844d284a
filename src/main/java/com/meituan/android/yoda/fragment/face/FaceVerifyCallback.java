package com.meituan.android.yoda.fragment.face;

import com.meituan.android.yoda.IYodaVerifyListener;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.config.ErrorConfig;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.monitor.log.YodaLogger;
import com.meituan.android.yoda.retrofit.Error;

import java.util.HashMap;
import java.util.Map;

/**
 * The host of a FaceSubFragment: it fetches the verify info, holds the image-upload settings and the
 * verify listener, and records the launch status of the face pages.
 */
public abstract class FaceVerifyCallback {

    /** Receives the verification result; may be null. */
    public IYodaVerifyListener verifyListener;

    private final ImageConfig imageConfig = new ImageConfig();
    private final Map<String, Integer> launchStatus = new HashMap<>();

    /**
     * Fetches the verify info of the given request and hands the result to the listener.
     */
    public abstract void requestVerifyInfo(String requestCode, IRequestListener<YodaResult> listener);

    public ImageConfig getImageConfig() {
        return imageConfig;
    }

    /**
     * Records the status code of a page's launch; a later code for the same page replaces it.
     */
    public void reportStatus(String key, String page, boolean ended, int code) {
        launchStatus.put(key + "/" + page, code);
        YodaLogger.log("FaceVerifyCallback", key + ", page = " + page + ", ended = " + ended + ", code = " + code, true);
    }

    /**
     * Writes the page's launch status (0 when none was recorded) to the log and clears it.
     */
    public void reportLaunchEnd(String key, String page) {
        Integer code = launchStatus.remove(key + "/" + page);
        YodaLogger.log("FaceVerifyCallback", key + " end, page = " + page + ", code = " + (code == null ? 0 : code), true);
    }

    public boolean isBlockError(Error error) {
        return error != null && ErrorConfig.isBlockError(error.code);
    }
}
