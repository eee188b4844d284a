/*
 * Handles the reply to the face-verification info request and sets up the enclosing
 * FaceDetectionSubFragment2 for detection. onSuccess reads the "prompt" map from the result data
 * and decrypts several of its fields, using the request code as the second argument to
 * CipherUtil.decrypt. It writes the resulting settings into fields of the outer fragment, its
 * camera manager and the upload manager, configures the native liveness detector with the
 * decrypted key, and then schedules the camera preview. onError picks one of three confirm
 * dialogs. Both callbacks share the outer fragment's dialogBuilder, dialogShowing flag and handler
 * with the other dialog code of that fragment.
 */
package com.meituan.android.yoda.fragment.face;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.meituan.android.facedetection.algo.FaceLivenessConfig;
import com.meituan.android.facedetection.algo.FaceLivenessDet;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.AESKeys;
import com.meituan.android.yoda.bean.S3Parameter;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.widget.tool.CameraReport;
import com.meituan.android.yoda.widget.view.CommonDialog;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CipherUtil;
import unnamed.DecodeUtil;
import unnamed.ErrorCodeUtil;
import unnamed.FeLiveType;
import unnamed.LivenessDetManager;
import unnamed.LogUtil;
import unnamed.RequestCallback;
import unnamed.UiUtils;
import unnamed.VideoEncryptionParam;

class InfoCallback implements RequestCallback<YodaResult> {
    /**
     * Fragment whose fields this callback reads and fills; every setting parsed below is stored
     * here, not in the callback.
     */
    final FaceDetectionSubFragment2 outer;

    InfoCallback(FaceDetectionSubFragment2 faceDetectionSubFragment2) {
        this.outer = faceDetectionSubFragment2;
    }

    /**
     * The prompt keys are read in a fixed order. Settings that feed the camera manager must be in
     * place before setVerifyData and the delayed startPreview at the end of this method.
     */
    @Override
    public void onSuccess(final String str, @NonNull final YodaResult yodaResult) {
        LogUtil.log("FaceSubFrag2", "info.onSuccess, requestCode = " + str, true);
        this.outer.hideLoading();
        Map<String, Object> map = yodaResult.data;
        if (map != null) {
            try {
                // The prompt map is copied into a JSONObject so that has/opt lookups can be used
                // on it.
                JSONObject jSONObject = new JSONObject((Map) map.get("prompt"));
                if (jSONObject.has("specified")) {
                    this.outer.specifiedAction = jSONObject.getInt("specified");
                }
                if (jSONObject.has("faceAction")) {
                    jSONObject.getInt("faceAction");
                }
                if (jSONObject.has("returnImageInWeakNetwork")) {
                    // Falls back to 0 when the value is not an int. It is pushed to the upload
                    // manager only when the key is present and both the host activity and its
                    // upload manager exist.
                    this.outer.returnImageInWeakNetwork = jSONObject.optInt("returnImageInWeakNetwork", 0);
                    if (!(this.outer.hostActivity == null || this.outer.hostActivity.getUploadManager() == null)) {
                        this.outer.hostActivity.getUploadManager().setReturnImageInWeakNetwork(this.outer.returnImageInWeakNetwork);
                    }
                }
                if (jSONObject.has("faceRay")) {
                    String optString = jSONObject.optString("faceRay");
                    if (!TextUtils.isEmpty(optString)) {
                        // The decrypted text is split on commas, so "a,b" gives two entries. An
                        // empty decrypt result, an empty value or a missing key all clear the face
                        // ray with null.
                        String faceRay = CipherUtil.decrypt(optString, str);
                        String[] split = !TextUtils.isEmpty(faceRay) ? faceRay.split(",") : null;
                        this.outer.cameraManager.setFaceRay(split);
                    } else {
                        this.outer.cameraManager.setFaceRay(null);
                    }
                } else {
                    this.outer.cameraManager.setFaceRay(null);
                }
                if (jSONObject.has("faceLivenessPicNum")) {
                    this.outer.faceLivenessPicNum = jSONObject.optInt("faceLivenessPicNum", 3);
                    // Keeps only 1 or 2. For example, 5 or 0 becomes 3 while 2 stays 2, and a
                    // missing key leaves the fragment's current value.
                    if (this.outer.faceLivenessPicNum <= 0 || this.outer.faceLivenessPicNum >= 3) {
                        this.outer.faceLivenessPicNum = 3;
                    }
                }
                if (jSONObject.has("faceLivenessPicLeastNum")) {
                    this.outer.faceLivenessPicLeastNum = jSONObject.optInt("faceLivenessPicLeastNum", 1);
                }
                if (jSONObject.has("faceRayPicLeastNum")) {
                    this.outer.faceRayPicLeastNum = jSONObject.optInt("faceRayPicLeastNum", 1);
                }
                if (jSONObject.has("faceRayDuration")) {
                    this.outer.faceRayDuration = jSONObject.optInt("faceRayDuration", 700);
                }
                // Runs whether or not the two keys above were present, so the fragment's current
                // duration and least count are always handed over together.
                if (this.outer.cameraManager != null) {
                    this.outer.cameraManager.setFaceRayParam(this.outer.faceRayDuration, this.outer.faceRayPicLeastNum);
                }
                if (jSONObject.has("videoEncryption")) {
                    String optString2 = jSONObject.optString("videoEncryption");
                    // An empty value is reported with code 19. A missing key clears the parameter
                    // without a report.
                    if (TextUtils.isEmpty(optString2)) {
                        CameraReport.report(19, 0, this.outer.cameraReportInfo);
                        this.outer.videoEncryptionParam = null;
                    } else {
                        String videoParam = CipherUtil.decrypt(optString2, str);
                        try {
                            // The decrypted payload is a JSON array: slots 0, 1 and 2 are decoded
                            // into key, iv and extra, and slot 3 is read as an int version. Any
                            // parse or decode failure reports code 19 and drops the whole
                            // parameter.
                            JSONArray jSONArray = new JSONArray(videoParam);
                            this.outer.videoEncryptionParam = new VideoEncryptionParam();
                            this.outer.videoEncryptionParam.key = DecodeUtil.decode(jSONArray.optString(0));
                            this.outer.videoEncryptionParam.iv = DecodeUtil.decode(jSONArray.optString(1));
                            this.outer.videoEncryptionParam.extra = DecodeUtil.decode(jSONArray.optString(2));
                            this.outer.videoEncryptionParam.version = jSONArray.optInt(3);
                        } catch (Exception e) {
                            CameraReport.report(19, 0, this.outer.cameraReportInfo);
                            this.outer.videoEncryptionParam = null;
                            LogUtil.log("FaceSubFrag2", "info, videoEncryption parse exception " + e.getMessage(), true);
                        }
                    }
                } else {
                    this.outer.videoEncryptionParam = null;
                }
                boolean videoRecord = false;
                if (jSONObject.has("s3")) {
                    String string = jSONObject.getString("s3");
                    if (string != null) {
                        // The decrypted text is deserialized with Gson into S3Parameter, and the
                        // fragment then applies it at once.
                        this.outer.s3Parameter = new Gson().fromJson(CipherUtil.decrypt(string, str), S3Parameter.class);
                        this.outer.applyS3Parameter();
                    }
                }
                // A missing or empty livenessAction aborts setup: status 703 is reported, a toast
                // is shown, and the host callback's onError runs 500 ms later. The return also
                // skips setVerifyData and the preview start below.
                if (!jSONObject.has("livenessAction") || TextUtils.isEmpty(jSONObject.getString("livenessAction"))) {
                    if (this.outer.hostActivity != null) {
                        this.outer.hostActivity.setLaunchStatus("yoda_face_verify_launch_status", "face_fragment2", true, 703);
                        this.outer.hostActivity.reportLaunchStatus("yoda_face_verify_launch_status", "face_fragment2");
                    }
                    try {
                        UiUtils.showToast(this.outer.getActivity(), "\u53c2\u6570\u9519\u8bef");
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    this.outer.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (outer.hostActivity != null && outer.hostActivity.callback != null) {
                                outer.hostActivity.callback.onError(str, new Error(-1, "\u53c2\u6570\u9519\u8bef"));
                            }
                        }
                    }, 500);
                    return;
                }
                try {
                    String string2 = jSONObject.getString("livenessAction");
                    LogUtil.log("FaceSubFrag2", "info, livenessAction = " + string2, true);
                    // A comma list such as "1,3" becomes [1, 3]. A non-numeric entry throws inside
                    // the loop, so later slots stay 0 and setActionSeq is not reached.
                    String[] split2 = string2.split(",");
                    if (split2 != null) {
                        this.outer.livenessActions = new int[split2.length];
                        for (int j = 0; j < split2.length; j++) {
                            this.outer.livenessActions[j] = Integer.parseInt(split2[j]);
                        }
                    }
                    this.outer.cameraManager.setActionSeq(this.outer.livenessActions);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                // Only a value greater than 0 turns recording on. A non-int value leaves it false,
                // and a missing key leaves the camera manager's flag untouched.
                if (jSONObject.has("videoRecord")) {
                    try {
                        if (jSONObject.getInt("videoRecord") > 0) {
                            videoRecord = true;
                        }
                    } catch (Exception ignored) {
                    }
                    this.outer.cameraManager.videoRecord = videoRecord;
                }
                if (jSONObject.has("returnImage")) {
                    // The value is read as a double and truncated, so 1.7 becomes 1.
                    this.outer.returnImage = ((Double) jSONObject.getDouble("returnImage")).intValue();
                }
                // Holds the detector configuration result, where 1 means success. It stays 0
                // unless every condition below holds: the key is present, it decrypts to non-empty
                // text, a detector exists and the edk is non-null.
                int i = 0;
                try {
                    if (jSONObject.has("imageSecretKey")) {
                        String secretKey = CipherUtil.decrypt(jSONObject.getString("imageSecretKey"), str);
                        if (!TextUtils.isEmpty(secretKey)) {
                            this.outer.aesKeys = new Gson().fromJson(secretKey, AESKeys.class);
                            FaceLivenessDet det = LivenessDetManager.getInstance().getLivenessDet();
                            if (!(det == null || this.outer.aesKeys.getEdk() == null)) {
                                LogUtil.log("FaceSubFrag2", "info, face detection set kms edk.", true);
                                int optInt;
                                int optInt1;
                                try {
                                    // faceDetConfig holds a nested JSON string. When it is missing
                                    // or unreadable, both flags fall back to 0.
                                    if (jSONObject.has("faceDetConfig")) {
                                        JSONObject faceDetConfig = new JSONObject(jSONObject.getString("faceDetConfig"));
                                        optInt = faceDetConfig.optInt("brushFaceWillingness");
                                        optInt1 = faceDetConfig.optInt("flagDetEyeOpen");
                                    } else {
                                        optInt1 = 0;
                                        optInt = 0;
                                    }
                                } catch (Exception e4) {
                                    optInt1 = 0;
                                    optInt = 0;
                                }
                                FaceLivenessConfig faceLivenessConfig = new FaceLivenessConfig(-1, optInt, this.outer.aesKeys.getEdk().getBytes(), optInt1);
                                i = det.wrapFaceLivenessDetConfigure(faceLivenessConfig);
                                // A result of -300 triggers one detector re-initialization and a
                                // single retry with the same configuration.
                                if (i == -300) {
                                    LogUtil.log("FaceSubFrag2", "retry init livenessDet.", true);
                                    this.outer.initLivenessDet();
                                    i = det.wrapFaceLivenessDetConfigure(faceLivenessConfig);
                                }
                                LogUtil.log("FaceSubFrag2", "faceDet so config " + i, true);
                            }
                            // The AES keys go to the upload manager even when the detector step
                            // was skipped.
                            if (!(this.outer.hostActivity == null || this.outer.hostActivity.getUploadManager() == null)) {
                                this.outer.hostActivity.getUploadManager().setAesKeys(this.outer.aesKeys);
                            }
                        }
                    }
                } catch (Exception e3) {
                    LogUtil.log("FaceSubFrag2", "faceDet loading " + e3.getMessage(), true);
                }
                // Any result other than 1, including the untouched 0 when imageSecretKey is
                // absent, stops setup here with a retry/cancel dialog and pauses detection. When
                // dialogBuilder is null, setup carries on instead.
                if (i != 1) {
                    if (this.outer.dialogBuilder != null) {
                        if (this.outer.dialogBuilder.isShowing()) {
                            this.outer.dialogBuilder.dismiss();
                        }
                        this.outer.dialogBuilder.init(this.outer.getContext(), CommonDialog.MODE.CONFIRM).setMessage(UiUtils.getString(R.string.yoda_face_config_param_error), 17.0f).setTitleVisibility(8).setPositiveButton(UiUtils.getString(R.string.yoda_face_verify_retry), 17, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The retry work is posted to the handler rather than run inside
                                // the click.
                                outer.handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogUtil.log("FaceSubFrag2", "faceDet so config onError, click retry button.", true);
                                        outer.dialogBuilder.dismiss();
                                        outer.dialogShowing = false;
                                        outer.restartDetection();
                                    }
                                });
                            }
                        }).setNegativeButton(UiUtils.getString(R.string.yoda_dialog_cancel), 17, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                outer.dialogBuilder.dismiss();
                                outer.dialogShowing = false;
                                // Cancel marks the session as user-cancelled before backing out of
                                // the activity.
                                outer.userCancelled = true;
                                if (outer.getActivity() != null) {
                                    outer.getActivity().onBackPressed();
                                }
                            }
                        }).show();
                        this.outer.dialogShowing = true;
                        this.outer.pauseDetection();
                        return;
                    }
                }
                if (jSONObject.has("feLiveType")) {
                    this.outer.feLiveType = new FeLiveType(jSONObject.getString("feLiveType"));
                    this.outer.cameraManager.setFeLiveType(this.outer.feLiveType);
                }
                if (jSONObject.has("fileListLimitV2")) {
                    // fileListLimitV2 defaults to 0 and fileRegex to "". The camera manager is
                    // reset to those defaults when the keys are absent, so stale limits do not
                    // carry over.
                    this.outer.fileListLimit = jSONObject.optInt("fileListLimitV2", 0);
                    this.outer.cameraManager.setFileLimit(this.outer.fileListLimit);
                } else {
                    this.outer.cameraManager.setFileLimit(0);
                }
                if (jSONObject.has("fileRegex")) {
                    this.outer.cameraManager.setFileRegex(jSONObject.optString("fileRegex", ""));
                } else {
                    this.outer.cameraManager.setFileRegex("");
                }
            } catch (Exception e5) {
                // Any exception thrown while reading the prompt lands here. It reports status 703
                // and calls onError at once, without the toast or the 500 ms delay used by the
                // other failure paths.
                if (this.outer.hostActivity != null) {
                    this.outer.hostActivity.setLaunchStatus("yoda_face_verify_launch_status", "face_fragment2", true, 703);
                    this.outer.hostActivity.reportLaunchStatus("yoda_face_verify_launch_status", "face_fragment2");
                    if (this.outer.hostActivity.callback != null) {
                        this.outer.hostActivity.callback.onError(str, new Error(-1, "\u53c2\u6570\u9519\u8bef"));
                    }
                }
            }
        } else {
            // With no data map, this shows the same toast and delayed error as the
            // missing-livenessAction case. As in that case, the code below is skipped.
            if (this.outer.hostActivity != null) {
                this.outer.hostActivity.setLaunchStatus("yoda_face_verify_launch_status", "face_fragment2", true, 703);
                this.outer.hostActivity.reportLaunchStatus("yoda_face_verify_launch_status", "face_fragment2");
            }
            try {
                UiUtils.showToast(this.outer.getActivity(), "\u53c2\u6570\u9519\u8bef");
            } catch (Exception e6) {
                e6.printStackTrace();
            }
            this.outer.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (outer.hostActivity != null && outer.hostActivity.callback != null) {
                        outer.hostActivity.callback.onError(str, new Error(-1, "\u53c2\u6570\u9519\u8bef"));
                    }
                }
            }, 500);
            return;
        }
        // This runs after every path except the early returns above.
        if (this.outer.cameraManager != null) {
            this.outer.cameraManager.setVerifyData(this.outer.requestCode, this.outer.verifyHandler);
        }
        // The preview starts only when a positive specifiedAction was received. The first liveness
        // action takes precedence: with livenessActions [2, 1], setWhich gets 2; with none, it
        // gets specifiedAction.
        if (this.outer.specifiedAction > 0) {
            if (this.outer.livenessActions == null || this.outer.livenessActions.length <= 0) {
                this.outer.cameraManager.setWhich(this.outer.specifiedAction);
            } else {
                this.outer.cameraManager.setWhich(this.outer.livenessActions[0]);
            }
            // Runs 200 ms later and starts the preview only if canStartPreview allows it at that
            // moment. A failure is recorded as status 707.
            this.outer.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.log("FaceSubFrag2", "info.onSuccess, start preview.", true);
                        if (outer.canStartPreview()) {
                            outer.cameraManager.startPreview();
                        } else {
                            LogUtil.log("FaceSubFrag2", "info.onSuccess, prepare start preview, but activity paused. requestCode = " + outer.requestCode, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (outer.hostActivity != null) {
                            outer.hostActivity.setLaunchStatus("yoda_face_verify_launch_status", "face_fragment2", true, 707);
                        }
                    }
                    // The start time is stamped and the launch status is reported even when the
                    // preview was skipped or threw.
                    outer.previewStartTime = System.currentTimeMillis();
                    if (outer.hostActivity != null) {
                        outer.hostActivity.reportLaunchStatus("yoda_face_verify_launch_status", "face_fragment2");
                    }
                }
            }, 200L);
        }
    }

    /**
     * Hides loading and chooses one of three dialogs: one for retryable errors, one after a
     * network check, and a final help/quit dialog for everything else.
     */
    @Override
    public void onError(final String str, @NonNull final Error error) {
        LogUtil.log("FaceSubFrag2", "info.onError, requestCode = " + str, true);
        this.outer.hideLoading();
        // Icons are shown only for codes that ErrorCodeUtil accepts. An absent or empty icon list
        // then falls back to the fragment's defaults; otherwise the list stays null.
        List<String> list = null;
        if (ErrorCodeUtil.shouldShowIcons(error.code)) {
            list = (error.icons == null || error.icons.isEmpty()) ? this.outer.getDefaultIcons() : error.icons;
        }
        List<String> list2 = list;
        if (this.outer.isRetryableError(str, error)) {
            this.outer.dialogShowing = true;
            if (this.outer.dialogBuilder.isShowing()) {
                this.outer.dialogBuilder.dismiss();
            }
            this.outer.dialogBuilder.init(this.outer.getContext(), CommonDialog.MODE.CONFIRM).setMessage(error.message, 17.0f).setTitleVisibility(8).setNegativeButton(this.outer.helpText, 17, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (outer.hostActivity != null) {
                        // Before help is shown, the launch status is recorded as 704 for a network
                        // failure and 703 otherwise. The other help buttons below use the same
                        // rule.
                        if (outer.hostActivity.isNetworkFailure(error)) {
                            outer.hostActivity.setLaunchStatus("yoda_face_verify_launch_status", "face_fragment2", true, 704);
                        } else {
                            outer.hostActivity.setLaunchStatus("yoda_face_verify_launch_status", "face_fragment2", true, 703);
                        }
                        outer.hostActivity.reportLaunchStatus("yoda_face_verify_launch_status", "face_fragment2");
                    }
                    outer.dialogBuilder.dismiss();
                    outer.dialogShowing = false;
                    outer.showHelp();
                }
            }).setPositiveButton(UiUtils.getString(R.string.yoda_face_verify_retry), 17, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    outer.dialogBuilder.dismiss();
                    outer.dialogShowing = false;
                    outer.restartDetection();
                }
            }).setIcons(list2).show();
        } else if (this.outer.needNetworkCheck(str, error, false)) {
            this.outer.pauseDetection();
            if (this.outer.dialogBuilder != null) {
                if (this.outer.dialogBuilder.isShowing()) {
                    this.outer.dialogBuilder.dismiss();
                }
                final String str2 = this.outer.helpText;
                this.outer.dialogBuilder.init(this.outer.getContext(), CommonDialog.MODE.CONFIRM).setMessage(UiUtils.getString(R.string.yoda_net_check_error_tips2), 17.0f).setTitleVisibility(8).setPositiveButton(UiUtils.getString(R.string.yoda_face_verify_retry), 17, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        outer.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.log("FaceSubFrag2", "info.onError, click retry button.", true);
                                outer.dialogBuilder.dismiss();
                                outer.dialogShowing = false;
                                outer.cameraManager.stopPreview();
                                outer.restartDetection();
                            }
                        });
                    }
                }).setNegativeButton(str2, 17, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (outer.hostActivity != null) {
                            if (outer.hostActivity.isNetworkFailure(error)) {
                                outer.hostActivity.setLaunchStatus("yoda_face_verify_launch_status", "face_fragment2", true, 704);
                            } else {
                                outer.hostActivity.setLaunchStatus("yoda_face_verify_launch_status", "face_fragment2", true, 703);
                            }
                            outer.hostActivity.reportLaunchStatus("yoda_face_verify_launch_status", "face_fragment2");
                        }
                        outer.dialogBuilder.dismiss();
                        outer.dialogShowing = false;
                        outer.showHelp();
                    }
                }).setIcons(list2).show();
            }
        } else {
            // Marks the error as one that went through user interaction before it may be forwarded
            // on quit.
            error.YODErrorUserInteractionKey = 1;
            this.outer.dialogShowing = true;
            if (this.outer.dialogBuilder != null) {
                if (this.outer.dialogBuilder.isShowing()) {
                    this.outer.dialogBuilder.dismiss();
                }
                this.outer.dialogBuilder.init(this.outer.getContext(), CommonDialog.MODE.CONFIRM).setMessage(error.message, 17.0f).setTitleVisibility(8).setNegativeButton(UiUtils.getString(R.string.yoda_face_verify_help), 17, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (outer.hostActivity != null) {
                            if (outer.hostActivity.isNetworkFailure(error)) {
                                outer.hostActivity.setLaunchStatus("yoda_face_verify_launch_status", "face_fragment2", true, 704);
                            } else {
                                outer.hostActivity.setLaunchStatus("yoda_face_verify_launch_status", "face_fragment2", true, 703);
                            }
                            outer.hostActivity.reportLaunchStatus("yoda_face_verify_launch_status", "face_fragment2");
                        }
                        outer.dialogShowing = true;
                        outer.dialogBuilder.dismiss();
                        outer.dialogShowing = false;
                        outer.showHelp();
                    }
                }).setPositiveButton(this.outer.quitText, 17, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        outer.dialogBuilder.dismiss();
                        outer.dialogShowing = false;
                        // Quit records the fragment's quitStatus and then forwards the original
                        // error unchanged to the host callback.
                        outer.recordQuit(outer.quitStatus);
                        if (outer.hostActivity != null && outer.hostActivity.callback != null) {
                            outer.hostActivity.callback.onError(str, error);
                        }
                    }
                }).setIcons(list2).show();
            }
        }
    }
}
