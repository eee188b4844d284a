/*
 * Handles the reply to the owner's verify-info request. onSuccess reads the "prompt" map and
 * copies its options into the owner's fields and faceView. It decrypts the encrypted entries using
 * requestCode, configures the liveness detector with the received AES keys and, when every check
 * passes, schedules the preview. onError picks one of three confirm dialogs based on the owner's
 * retry checks. The static helpers act on the step's owner; several dismiss the shared dialog and
 * clear dialogShown, then retry with requestVerifyInfo, cancel, go back or forward an error to
 * verifyListener.
 */
package com.meituan.android.yoda.fragment.face;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.meituan.android.facedetection.algo.FaceLivenessConfig;
import com.meituan.android.facedetection.algo.FaceLivenessDet;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.AESKeys;
import com.meituan.android.yoda.bean.FeLiveType;
import com.meituan.android.yoda.bean.S3Parameter;
import com.meituan.android.yoda.bean.VideoEncryptionInfo;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.config.ErrorConfig;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.monitor.log.YodaLogger;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.widget.tool.StatisticsReporter;
import com.meituan.android.yoda.widget.view.YodaDialog;
import com.meituan.android.yoda.xxtea.Base64Coder;
import com.meituan.android.yoda.xxtea.XxteaUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class FaceFragmentStep5 implements IRequestListener<YodaResult> {

    /**
     * The fragment this listener serves. onSuccess writes parsed settings into its fields and
     * faceView, and each static helper reaches the shared dialog, handler and callback through it.
     */
    final FaceSubFragment owner;
    FaceFragmentStep5(FaceSubFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String requestCode, YodaResult yodaResult) {
        YodaLogger.log("FaceSubFrag2", "info.onSuccess, requestCode = " + requestCode, true);
        owner.hideLoading();
        // With null data, the launch is reported as ended and a toast shows. The listener gets an
        // error 500 ms later, and the rest of this method is skipped.
        if (yodaResult.data != null) {
            // Stays 0 unless the imageSecretKey branch configures the detector. Any value other
            // than 1 later opens the config-error dialog, so a prompt with no imageSecretKey, or
            // one whose decrypted key is empty, ends there whenever the owner has a dialog.
            int configResult = 0;
            FaceLivenessDet livenessDet;
            FaceLivenessConfig config;
            try {
                // "prompt" must be a Map. A missing or non-map value is handled by the catch below.
                Map data = (Map) yodaResult.data.get("prompt");
                // Each option is guarded by has, so an absent key keeps the owner's earlier value.
                // The exceptions are faceRay, video encryption, file limit and file regex, which
                // are reset when absent.
                JSONObject object = new JSONObject(data);
                if (object.has("specified")) {
                    // getInt throws a JSONException when the value can't be read as an int. The
                    // outer catch turns that into an immediate verifyListener error.
                    owner.specified = object.getInt("specified");
                }
                if (object.has("faceAction")) {
                    int faceAction = object.getInt("faceAction");
                }
                if (object.has("returnImageInWeakNetwork")) {
                    owner.returnImageWeak = object.optInt("returnImageInWeakNetwork", 0);
                    if (owner.callback != null && owner.callback.getImageConfig() != null) {
                        owner.callback.getImageConfig().setReturnImageWeak(owner.returnImageWeak);
                    }
                }
                // Stays null unless the key holds a non-empty string that decrypts to non-empty
                // text. That text is split on commas, so "a,b,c" gives three entries. Every path
                // passes the result to setFaceRay, which replaces any earlier ray.
                String[] faceRay = null;
                if (object.has("faceRay")) {
                    String faceRayEncryptedStr = object.optString("faceRay");
                    if (!TextUtils.isEmpty(faceRayEncryptedStr)) {
                        String faceRayStr = XxteaUtil.decrypt(faceRayEncryptedStr, requestCode);
                        if (!TextUtils.isEmpty(faceRayStr)) {
                            faceRay = faceRayStr.split(",");
                        }
                        owner.faceView.setFaceRay(faceRay);
                    } else {
                        owner.faceView.setFaceRay(faceRay);
                    }
                } else {
                    owner.faceView.setFaceRay(faceRay);
                }
                if (object.has("faceLivenessPicNum")) {
                    owner.livenessPicNum = object.optInt("faceLivenessPicNum", 3);
                    // Only 1 and 2 survive: zero, negatives and anything from 3 up become 3, so 5
                    // gives 3 and 2 stays 2. A non-numeric value also ends as 3 through optInt.
                    if (owner.livenessPicNum <= 0 || owner.livenessPicNum >= 3) {
                        owner.livenessPicNum = 3;
                    }
                }
                // optInt uses its fallback (1, or 700 for the duration) only when the key exists
                // but isn't numeric. A missing key keeps the owner's earlier value.
                if (object.has("faceLivenessPicLeastNum")) {
                    owner.livenessPicLeastNum = object.optInt("faceLivenessPicLeastNum", 1);
                }
                if (object.has("faceRayPicLeastNum")) {
                    owner.rayPicLeastNum = object.optInt("faceRayPicLeastNum", 1);
                }
                if (object.has("faceRayDuration")) {
                    owner.rayDuration = object.optInt("faceRayDuration", 700);
                }
                // Runs on every reply, even when neither ray key was sent, and pushes the owner's
                // current duration and least count to the view.
                if (owner.faceView != null) {
                    owner.faceView.setFaceRayParam(owner.rayDuration, owner.rayPicLeastNum);
                }
                // An empty value reports statistic 19 and clears videoEncryption. Otherwise the
                // decrypted text is parsed as a JSON array: entries 0 to 2 are Base64-decoded into
                // key, IV and extra bytes, and entry 3 is the mode (0 when absent). A parse
                // failure reports the same statistic, clears the field and logs, and the remaining
                // parsing continues.
                if (object.has("videoEncryption")) {
                    String videoEncrtptedStr = object.optString("videoEncryption");
                    if (TextUtils.isEmpty(videoEncrtptedStr)) {
                        StatisticsReporter.report(19, 0, owner.reportParams);
                        owner.videoEncryption = null;
                    } else {
                        String videoStr = XxteaUtil.decrypt(videoEncrtptedStr, requestCode);
                        try {
                            JSONArray encryption = new JSONArray(videoStr);
                            owner.videoEncryption = new VideoEncryptionInfo();
                            owner.videoEncryption.keyData = Base64Coder.decode(encryption.optString(0));
                            owner.videoEncryption.ivData = Base64Coder.decode(encryption.optString(1));
                            owner.videoEncryption.extraData = Base64Coder.decode(encryption.optString(2));
                            owner.videoEncryption.encryptMode = encryption.optInt(3);
                        } catch (Exception e0) {
                            StatisticsReporter.report(19, 0, owner.reportParams);
                            owner.videoEncryption = null;
                            YodaLogger.log("FaceSubFrag2", "info, videoEncryption parse exception " + e0.getMessage(), true);
                        }
                    }
                } else {
                    owner.videoEncryption = null;
                }
                // The decrypted text is mapped onto S3Parameter with Gson and applied at once
                // through applyS3. A Gson failure lands in the outer catch.
                if (object.has("s3")) {
                    String s3Encrypted = object.getString("s3");
                    if (s3Encrypted != null) {
                        String s3Str = XxteaUtil.decrypt(s3Encrypted, requestCode);
                        owner.s3Parameter = ((S3Parameter) new Gson().fromJson(s3Str, S3Parameter.class));
                        owner.applyS3();
                    }
                }
                // livenessAction is required. Without a non-empty value, status 703 and launch end
                // are reported, a toast shows, a runnable carrying requestCode is posted 500 ms
                // later and the method returns. videoRecord, returnImage, imageSecretKey and the
                // later keys are then never read, and the preview is never scheduled.
                if (object.has("livenessAction") && !TextUtils.isEmpty(object.getString("livenessAction"))) {
                    try {
                        String livenessAction = object.getString("livenessAction");
                        YodaLogger.log("FaceSubFrag2", "info, livenessAction = " + livenessAction, true);
                        // Splitting "1,3" gives actionSeq {1, 3}. If a part isn't an integer, the
                        // loop throws and the inner catch keeps the array already assigned, with
                        // zeros in the unparsed slots. setActionSeq is skipped and parsing goes
                        // on.
                        String[] livenessActionParts = livenessAction.split(",");
                        if (livenessActionParts != null) {
                            owner.actionSeq = new int[livenessActionParts.length];
                            int i = 0;
                            for (; i < livenessActionParts.length; i++) {
                                owner.actionSeq[i] = Integer.parseInt(livenessActionParts[i]);
                            }
                        }
                        owner.faceView.setActionSeq(owner.actionSeq);
                    } catch (Exception e0) {
                        e0.printStackTrace();
                    }
                } else {
                    if (owner.callback != null) {
                        owner.callback.reportStatus("yoda_face_verify_launch_status", "face_fragment2", true, 703);
                        owner.callback.reportLaunchEnd("yoda_face_verify_launch_status", "face_fragment2");
                    }
                    try {
                        UiUtils.showToast(owner.getActivity(), "参数错误");
                    } catch (Exception e0) {
                        e0.printStackTrace();
                    }
                    owner.handler.postDelayed(FaceFragment5StringRunnable.create(this, requestCode), 500);
                    return;
                }
                if (object.has("videoRecord")) {
                    // Only a positive integer turns recording on; an unreadable value counts as 0.
                    int videoRecord = 0;
                    try {
                        videoRecord = object.getInt("videoRecord");
                    } catch (Exception ignored) {

                    }
                    owner.faceView.videoRecord = (videoRecord > 0);
                }
                if (object.has("returnImage")) {
                    // Read as a double and truncated, so 1.9 becomes 1.
                    double returnImage = object.getDouble("returnImage");
                    owner.returnImage = (int) returnImage;
                }
                // The key decrypts to JSON for AESKeys. The detector is configured only when the
                // singleton detector exists and the keys carry an edk; otherwise configResult
                // stays 0. The keys still reach the image config whenever the decrypted text is
                // non-empty.
                if (object.has("imageSecretKey")) {
                    try {
                        String key = XxteaUtil.decrypt(object.getString("imageSecretKey"), requestCode);
                        if (!TextUtils.isEmpty(key)) {
                            owner.aesKeys = (AESKeys) new Gson().fromJson(key, AESKeys.class);
                            livenessDet = FaceLivenessDetector.getInstance().getDetector();
                            if (livenessDet != null && owner.aesKeys.getEdk() != null) {
                                YodaLogger.log("FaceSubFrag2", "info, face detection set kms edk.", true);
                                int brushFaceWillingness = 0;
                                int flagEyeOpen = 0; //是否开启睁闭眼检测
                                try {
                                    // faceDetConfig is a JSON string nested inside the prompt. If
                                    // it can't be parsed, both flags fall back to 0.
                                    if (object.has("faceDetConfig")) {
                                        JSONObject faceDetConfig = new JSONObject(object.getString("faceDetConfig"));
                                        brushFaceWillingness = faceDetConfig.optInt("brushFaceWillingness");
                                        flagEyeOpen = faceDetConfig.optInt("flagDetEyeOpen");
                                    }
                                } catch (Exception ignored) {
                                    brushFaceWillingness = 0;
                                    flagEyeOpen = 0;
                                }

                                config = new FaceLivenessConfig(-1, brushFaceWillingness, owner.aesKeys.getEdk().getBytes(), flagEyeOpen);
                                configResult = livenessDet.wrapFaceLivenessDetConfigure(config);
                                if (configResult == -300) {
                                    //返回 -300 时重新初始化检测器后重试一次
                                    YodaLogger.log("FaceSubFrag2", "retry init livenessDet.", true);
                                    // The second attempt reuses the livenessDet reference taken
                                    // before reinitDetector, and only its result counts. Other
                                    // failure codes get no retry.
                                    owner.reinitDetector();
                                    configResult = livenessDet.wrapFaceLivenessDetConfigure(config);
                                }
                                YodaLogger.log("FaceSubFrag2", "faceDet so config " + configResult, true);
                            }
                            if (owner.callback != null && owner.callback.getImageConfig() != null) {
                                owner.callback.getImageConfig().setAesKeys(owner.aesKeys);
                            }
                        }
                    } catch (Exception e2) {
                        // Failures in decryption, Gson or configuration are only logged.
                        // configResult keeps its earlier value, usually 0, so the config-error
                        // dialog below follows.
                        YodaLogger.log("FaceSubFrag2", "faceDet loading " + e2.getMessage(), true);
                    }
                }
                // Any result other than 1 shows a retry/cancel dialog, sets dialogShown and calls
                // onDialogShown. It then returns before feLiveType, the file settings and the
                // preview step. With no dialog, the method continues past this check.
                if (configResult != 1) {
                    if (owner.dialog != null) {
                        if (owner.dialog.isShowing()) {
                            owner.dialog.dismiss();
                        }
                        owner.dialog.init(owner.getContext(), YodaDialog.Style.CONFIRM).setMessage(UiUtils.getString(R.string.yoda_face_config_param_error), 17.0f).setTitleVisibility(8).setPositiveButton(UiUtils.getString(R.string.yoda_face_verify_retry), 17, FaceFragment5ThirdClickListener.create(this)).setNegativeButton(UiUtils.getString(R.string.yoda_dialog_cancel), 17, FaceFragment5FourthClickListener.create(this)).show();
                        owner.dialogShown = true;
                        owner.onDialogShown();
                        return;
                    }
                }

                if (object.has("feLiveType")) {
                    String feLiveTypeStr = object.getString("feLiveType");
                    owner.feLiveType = new FeLiveType(feLiveTypeStr);
                    owner.faceView.setFeLiveType(owner.feLiveType);
                }
                if (object.has("fileListLimitV2")) {
                    owner.fileLimit = object.optInt("fileListLimitV2", 0);
                    owner.faceView.setFileLimit(owner.fileLimit);
                } else {
                    owner.faceView.setFileLimit(0);
                }
                if (object.has("fileRegex")) {
                    String fileRegex = object.optString("fileRegex", "");
                    owner.faceView.setFileRegex(fileRegex);
                } else {
                    owner.faceView.setFileRegex("");
                }
            } catch (Exception e2) {
                // Any exception from the parsing above (a prompt that isn't a map, an unreadable
                // int, bad Gson input) reports status 703 and launch end and calls
                // verifyListener.onError at once, with no toast or delay. Execution then falls
                // through to setVerifyData and the preview check below.
                if (owner.callback != null) {
                    owner.callback.reportStatus("yoda_face_verify_launch_status", "face_fragment2", true, 703);
                    owner.callback.reportLaunchEnd("yoda_face_verify_launch_status", "face_fragment2");
                    if (owner.callback.verifyListener != null) {
                        owner.callback.verifyListener.onError(requestCode, new Error(-1, "参数错误"));
                    }
                }
            }

        } else {
            if (owner.callback != null) {
                owner.callback.reportStatus("yoda_face_verify_launch_status", "face_fragment2", true, 703);
                owner.callback.reportLaunchEnd("yoda_face_verify_launch_status", "face_fragment2");
            }
            try {
                UiUtils.showToast(owner.getActivity(), "参数错误");
            } catch (Exception e) {
                e.printStackTrace();
            }

            owner.handler.postDelayed(FaceFragment5SecondStringRunnable.create(this, requestCode), 500);
            return;
        }

        // Uses the owner's own requestCode and verifyData, not the requestCode passed to
        // onSuccess.
        if (owner.faceView != null) {
            owner.faceView.setVerifyData(owner.requestCode, owner.verifyData);
        }
        // Only a positive specified value starts the preview. The first entry of actionSeq is
        // chosen when present, otherwise specified itself, so actionSeq {2, 1} with specified 1
        // selects 2. The preview starts from a runnable posted 200 ms later.
        if (owner.specified > 0) {
            if (owner.actionSeq != null && owner.actionSeq.length > 0) {
                owner.faceView.setWhich(owner.actionSeq[0]);
            } else {
                owner.faceView.setWhich(owner.specified);
            }
            owner.handler.postDelayed(FaceFragment5ThirdRunnable.create(this), 200);
        }

    }

    /**
     * Sends a code -1 error to the verify listener; does nothing when the callback or its listener
     * is null.
     */
    static void notifyMissingActionError(FaceFragmentStep5 step, String requestCode) {
        if (step.owner.callback != null && step.owner.callback.verifyListener != null) {
            step.owner.callback.verifyListener.onError(requestCode, new Error(-1, "参数错误"));
        }
    }

    /**
     * Posts the work to the owner's handler rather than running it inside the click callback.
     */
    static void onConfigErrorRetryClick(FaceFragmentStep5 step, View view) {
        step.owner.handler.post(FaceFragment5SecondRunnable.create(step));
    }

    /**
     * Needs owner.dialog to be non-null. The dialog is dismissed and dialogShown cleared before
     * requestVerifyInfo starts a new request.
     */
    static void retryAfterConfigError(FaceFragmentStep5 step) {
        YodaLogger.log("FaceSubFrag2", "faceDet so config onError, click retry button.", true);
        step.owner.dialog.dismiss();
        step.owner.dialogShown = false;
        step.owner.requestVerifyInfo();
    }

    /**
     * cancelledByUser is set before the back press reaches the activity. With no activity
     * attached, only the dialog and the flags change.
     */
    static void onConfigErrorCancelClick(FaceFragmentStep5 step, View view) {
        step.owner.dialog.dismiss();
        step.owner.dialogShown = false;
        step.owner.cancelledByUser = true;
        if (step.owner.getActivity() != null) {
            step.owner.getActivity().onBackPressed();
        }
    }

    static void notifyEmptyDataError(FaceFragmentStep5 step, String requestCode) {
        if (step.owner.callback != null && step.owner.callback.verifyListener != null) {
            step.owner.callback.verifyListener.onError(requestCode, new Error(-1, "参数错误"));
        }
    }

    /**
     * The preview starts only while isActivityActive is true; otherwise the attempt is just
     * logged. A failure while starting reports status 707. In all three cases previewStartTime is
     * stamped and launch end is reported afterwards.
     */
    static void startPreviewDelayed(FaceFragmentStep5 step) {
        try {
            YodaLogger.log("FaceSubFrag2", "info.onSuccess, start preview.", true);
            if (step.owner.isActivityActive()) {
                step.owner.faceView.startPreview();
            } else {
                YodaLogger.log("FaceSubFrag2",
                        "info.onSuccess, prepare start preview, but activity paused. requestCode = " + step.owner.requestCode,
                        true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (step.owner.callback != null) {
                step.owner.callback.reportStatus("yoda_face_verify_launch_status", "face_fragment2", true, 707);
            }
        }
        step.owner.previewStartTime = System.currentTimeMillis();
        if (step.owner.callback != null) {
            step.owner.callback.reportLaunchEnd("yoda_face_verify_launch_status", "face_fragment2");
        }
    }

    @Override
    public void onError(String requestCode, Error error) {
        YodaLogger.log("FaceSubFrag2", "info.onError, requestCode = " + requestCode, true);
        owner.hideLoading();
        // Stays null unless the code is an icon error. In that case the error's own non-empty list
        // wins over the owner's defaults.
        List icon = null;
        if (ErrorConfig.isIconError(error.code)) {
            if (error.icons != null && !error.icons.isEmpty()) {
                icon = error.icons;
            } else {
                icon = owner.defaultIcons();
            }
        }
        // The business check runs first: a retryable business error shows error.message with
        // cancel and retry and sets dialogShown. A retryable network error calls onDialogShown and
        // shows the network tip without touching dialogShown. Any other error sets
        // YODErrorUserInteractionKey to 1 and dialogShown, then shows error.message with the
        // help-resource and helpLabel buttons.
        if (owner.shouldRetryBiz(requestCode, error)) {
            owner.dialogShown = true;
            if (owner.dialog.isShowing()) {
                owner.dialog.dismiss();
            }
            owner.dialog.init(owner.getContext(), YodaDialog.Style.CONFIRM).setMessage(error.message, 17.0f).setTitleVisibility(8).setNegativeButton(owner.cancelLabel, 17, FaceFragment5ErrorSecondClickListener.create(this, error)).setPositiveButton(UiUtils.getString(R.string.yoda_face_verify_retry), 17, FaceFragment5FifthClickListener.create(this)).setIcons(icon).show();
        } else {
            if (owner.shouldRetryNetwork(requestCode, error, false)) {
                owner.onDialogShown();
                if (owner.dialog != null) {
                    if (owner.dialog.isShowing()) {
                        owner.dialog.dismiss();
                    }
                    String cancel = owner.cancelLabel;
                    owner.dialog.init(owner.getContext(), YodaDialog.Style.CONFIRM).setMessage(UiUtils.getString(R.string.yoda_net_check_error_tips2), 17.0f).setTitleVisibility(8).setPositiveButton(UiUtils.getString(R.string.yoda_face_verify_retry), 17, FaceFragment5ClickListener.create(this)).setNegativeButton(cancel, 17, FaceFragment5ErrorClickListener.create(this, error)).setIcons(icon).show();
                }
                return;
            } else {
                error.YODErrorUserInteractionKey = 1;
                owner.dialogShown = true;
                if (owner.dialog != null) {
                    if (owner.dialog.isShowing()) {
                        owner.dialog.dismiss();
                    }
                    owner.dialog.init(owner.getContext(), YodaDialog.Style.CONFIRM).setMessage(error.message, 17.0f).setTitleVisibility(8).setNegativeButton(UiUtils.getString(R.string.yoda_face_verify_help), 17, FaceFragment5ErrorRetryClickListener.create(this, error)).setPositiveButton(owner.helpLabel, 17, FaceFragment5StringErrorClickListener.create(this, requestCode, error)).setIcons(icon).show();
                }

            }
        }
    }

    /**
     * isBlockError picks status 704, otherwise 703, and launch end follows. The dialog is then
     * dismissed, dialogShown ends false and cancelVerify runs.
     */
    static void onBizErrorCancelClick(FaceFragmentStep5 step, Error error, View view) {
        if (step.owner.callback != null) {
            if (step.owner.callback.isBlockError(error)) {
                step.owner.callback.reportStatus("yoda_face_verify_launch_status", "face_fragment2", true, 704);
            } else {
                step.owner.callback.reportStatus("yoda_face_verify_launch_status", "face_fragment2", true, 703);
            }
            step.owner.callback.reportLaunchEnd("yoda_face_verify_launch_status", "face_fragment2");
        }
        step.owner.dialogShown = true;
        step.owner.dialog.dismiss();
        step.owner.dialogShown = false;
        step.owner.cancelVerify();
    }

    /**
     * The dialog is dismissed and dialogShown cleared before verify info is requested again.
     */
    static void onBizErrorRetryClick(FaceFragmentStep5 step, View view) {
        step.owner.dialog.dismiss();
        step.owner.dialogShown = false;
        step.owner.requestVerifyInfo();
    }

    static void onNetErrorRetryClick(FaceFragmentStep5 step, View view) {
        step.owner.handler.post(FaceFragment5Runnable.create(step));
    }

    /**
     * Unlike the other retries, this one also stops the face preview before requesting verify info
     * again.
     */
    static void retryAfterNetError(FaceFragmentStep5 step) {
        YodaLogger.log("FaceSubFrag2", "info.onError, click retry button.", true);
        step.owner.dialog.dismiss();
        step.owner.dialogShown = false;
        step.owner.faceView.stopPreview();
        step.owner.requestVerifyInfo();
    }

    /**
     * Same status choice as the business cancel (704 for block errors, else 703), followed by
     * dismissing the dialog, clearing the flag and cancelVerify.
     */
    static void onNetErrorCancelClick(FaceFragmentStep5 step, Error error, View view) {
        if (step.owner.callback != null) {
            if (step.owner.callback.isBlockError(error)) {
                step.owner.callback.reportStatus("yoda_face_verify_launch_status", "face_fragment2", true, 704);
            } else {
                step.owner.callback.reportStatus("yoda_face_verify_launch_status", "face_fragment2", true, 703);
            }
            step.owner.callback.reportLaunchEnd("yoda_face_verify_launch_status", "face_fragment2");
        }
        step.owner.dialog.dismiss();
        step.owner.dialogShown = false;
        step.owner.cancelVerify();
    }

    static void onHelpClick(FaceFragmentStep5 step, Error error, View view) {
        if (step.owner.callback != null) {
            if (step.owner.callback.isBlockError(error)) {
                step.owner.callback.reportStatus("yoda_face_verify_launch_status", "face_fragment2", true, 704);
            } else {
                step.owner.callback.reportStatus("yoda_face_verify_launch_status", "face_fragment2", true, 703);
            }
            step.owner.callback.reportLaunchEnd("yoda_face_verify_launch_status", "face_fragment2");
        }
        step.owner.dialog.dismiss();
        step.owner.dialogShown = false;
        step.owner.cancelVerify();
    }

    /**
     * Records the owner's quitAction through recordQuit, then passes the given error to the verify
     * listener when both callback and listener exist. No launch status is reported here.
     */
    static void onQuitClick(FaceFragmentStep5 step, String requestCode, Error error, View view) {
        step.owner.dialog.dismiss();
        step.owner.dialogShown = false;
        FaceSubFragment fragment = step.owner;
        fragment.recordQuit(fragment.quitAction);
        if (step.owner.callback != null && step.owner.callback.verifyListener != null) {
            step.owner.callback.verifyListener.onError(requestCode, error);
        }
    }
}
