package com.meituan.android.yoda.fragment.face;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.facedetection.algo.FaceLivenessDet;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.AESKeys;
import com.meituan.android.yoda.bean.FeLiveType;
import com.meituan.android.yoda.bean.S3Parameter;
import com.meituan.android.yoda.bean.VideoEncryptionInfo;
import com.meituan.android.yoda.config.ErrorConfig;
import com.meituan.android.yoda.monitor.log.YodaLogger;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.widget.view.FaceCameraView;
import com.meituan.android.yoda.widget.view.YodaDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The face-verification page: it fetches the verify info of a request (FaceFragmentStep5 applies its
 * prompt), shows the camera preview of the face view and the retry, cancel and quit dialogs. Upload
 * failures are shown by FaceFragmentStep3.
 */
public class FaceSubFragment extends Fragment {

    private static final String TAG = "FaceSubFrag2";
    /** Argument key of the request code; this build's choice, the tree states none. */
    public static final String ARG_REQUEST_CODE = "requestCode";

    final Handler handler = new Handler(Looper.getMainLooper());

    FaceVerifyCallback callback;
    FaceCameraView faceView;
    YodaDialog dialog = new YodaDialog();
    boolean dialogShown;
    boolean cancelledByUser;

    String requestCode;
    HashMap<String, String> verifyData = new HashMap<>();
    HashMap<String, Object> reportParams = new HashMap<>();

    int specified;
    int returnImageWeak;
    int returnImage;
    int fileLimit;
    int livenessPicNum = 3;
    int livenessPicLeastNum = 1;
    int rayPicLeastNum = 1;
    int rayDuration = 700;
    int[] actionSeq;
    VideoEncryptionInfo videoEncryption;
    S3Parameter s3Parameter;
    AESKeys aesKeys;
    FeLiveType feLiveType;
    long previewStartTime;

    /** Label of the buttons that cancel the verification. */
    String cancelLabel;
    /** Label of the button that quits with the error (the error dialog's positive button). */
    String helpLabel;
    /** Quit action recorded when the user quits from the error dialog. */
    int quitAction;

    private boolean detectionPaused;
    private boolean resumePending;
    private View loadingView;
    private View errorLayout;
    private TextView errorMessage;

    public static FaceSubFragment newInstance(String requestCode) {
        FaceSubFragment fragment = new FaceSubFragment();
        Bundle args = new Bundle();
        args.putString(ARG_REQUEST_CODE, requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(FaceVerifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            requestCode = getArguments().getString(ARG_REQUEST_CODE);
        }
        cancelLabel = getString(R.string.yoda_dialog_cancel);
        helpLabel = getString(R.string.yoda_face_verify_exit);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yoda_fragment_face_verify, container, false);
        faceView = (FaceCameraView) view.findViewById(R.id.face_view);
        loadingView = view.findViewById(R.id.loading);
        errorLayout = view.findViewById(R.id.error_layout);
        errorMessage = (TextView) view.findViewById(R.id.error_message);
        view.findViewById(R.id.retry).setOnClickListener(RetryClickListener.create(this));
        view.findViewById(R.id.btn_back).setOnClickListener(BackClickListener.create(this));
        view.findViewById(R.id.btn_cancel).setOnClickListener(CancelClickListener.create(this));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestVerifyInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumePending) {
            resumePending = false;
            handler.post(PendingRunnable.create(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (faceView != null && faceView.isPreviewing()) {
            faceView.stopPreview();
            resumePending = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
        }
        if (faceView != null) {
            faceView.stopPreview();
        }
    }

    /**
     * Asks the host for the verify info; FaceFragmentStep5 handles the answer. Without a host the
     * error view is shown.
     */
    void requestVerifyInfo() {
        detectionPaused = false;
        if (callback == null) {
            YodaLogger.log(TAG, "requestVerifyInfo, no host. requestCode = " + requestCode, true);
            showError(getString(R.string.yoda_context_error));
            return;
        }
        showLoading();
        callback.requestVerifyInfo(requestCode, new FaceFragmentStep5(this));
    }

    /**
     * Called by the host when a face image could not be uploaded.
     */
    public void onUploadFailed() {
        dialogShown = true;
        handler.post(new FaceFragmentStep3(this));
    }

    void showLoading() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    private void showError(String message) {
        hideLoading();
        if (errorMessage != null) {
            errorMessage.setText(message);
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the upload parameters from the prompt to the image upload.
     */
    void applyS3() {
        if (callback != null && callback.getImageConfig() != null) {
            callback.getImageConfig().setS3Parameter(s3Parameter);
        }
    }

    /**
     * Initialises the liveness detector again (after it asked for it with -300).
     */
    void reinitDetector() {
        FaceLivenessDet det = FaceLivenessDetector.getInstance().getDetector();
        if (det != null) {
            int result = det.wrapFaceLivenessDetInit();
            YodaLogger.log(TAG, "reinit livenessDet " + result, true);
        }
    }

    /**
     * A dialog covers the page: detection pauses until verify info is requested again.
     */
    void onDialogShown() {
        detectionPaused = true;
    }

    boolean isActivityActive() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing() && isResumed();
    }

    /**
     * Icons shown with an icon error when the server sends none. The tree states no default icon,
     * so this build's choice is none.
     */
    List<String> defaultIcons() {
        return new ArrayList<>();
    }

    boolean shouldRetryBiz(String requestCode, Error error) {
        return error != null && ErrorConfig.isRetryError(error.code);
    }

    /**
     * A request that failed while the device has no connected network is offered a network retry.
     */
    boolean shouldRetryNetwork(String requestCode, Error error, boolean uploading) {
        YodaLogger.log(TAG, "shouldRetryNetwork, requestCode = " + requestCode + ", uploading = " + uploading, true);
        return error != null && !isNetworkConnected();
    }

    private boolean isNetworkConnected() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Ends the verification as cancelled and tells the listener.
     */
    void cancelVerify() {
        YodaLogger.log(TAG, "cancelVerify, requestCode = " + requestCode + ", byUser = " + cancelledByUser, true);
        if (faceView != null) {
            faceView.stopPreview();
        }
        if (callback != null && callback.verifyListener != null) {
            callback.verifyListener.onCancel(requestCode);
        }
    }

    void recordQuit(int action) {
        quitAction = action;
        YodaLogger.log(TAG, "quit, requestCode = " + requestCode + ", action = " + action, true);
    }

    void onUploadFailCancel() {
        cancelVerify();
    }

    /**
     * Restarts the preview that onPause stopped, unless a dialog covers the page.
     */
    void resumeVerify() {
        if (detectionPaused || dialogShown || faceView == null || !isActivityActive()) {
            return;
        }
        try {
            faceView.startPreview();
        } catch (Exception e) {
            YodaLogger.log(TAG, "resumeVerify, start preview failed " + e.getMessage(), true);
        }
    }

    static void onErrorRetryClicked(FaceSubFragment fragment, View view) {
        fragment.requestVerifyInfo();
    }

    static void onErrorBackClicked(FaceSubFragment fragment, View view) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    static void onErrorCancelClicked(FaceSubFragment fragment, View view) {
        fragment.cancelledByUser = true;
        fragment.cancelVerify();
    }
}
