/*
 * Receives the outcome of a verification flow: success with a result JSON string and token, a user
 * cancel, an error, or a face-comparison failure with face results and a help URL.
 */
package com.meituan.android.yoda;

import android.support.annotation.Keep;

import unnamed.FaceVerifyResult;

@Keep
public interface IYodaVerifyListener {

    /**
     * 验证成功
     */
    void onSuccess(String successJSONStr, String verifyToken);

    /**
     * 主动关闭
     */
    void onCancel(String sessionId);

    /**
     * 验证出现问题
     */
    void onError(String sessionId, com.meituan.android.yoda.retrofit.Error error);

    /**
     * 人脸比对失败
     */
    void onFaceVerifyTerminal(String sessionId, com.meituan.android.yoda.retrofit.Error error, FaceVerifyResult[] result, String helpUrl);

}
