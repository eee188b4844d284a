package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.meituan.android.yoda.bean.FeLiveType;
import com.meituan.android.yoda.monitor.log.YodaLogger;

import java.io.IOException;
import java.util.HashMap;

/**
 * The face-verification camera view: a front-camera preview in an AutoFitSurfaceView, plus the
 * liveness settings of the current request (action sequence, face-ray colours and timing, file
 * limits, whether video is recorded). Liveness itself is judged by the native detector.
 */
public class FaceCameraView extends FrameLayout {

    private static final String TAG = "FaceCameraView";

    private final AutoFitSurfaceView surfaceView;
    private Camera camera;

    /** Whether the session is recorded as video; set from the prompt's "videoRecord". */
    public boolean videoRecord;

    private String[] faceRay;
    private int faceRayDuration;
    private int faceRayPicLeastNum;
    private int[] actionSeq;
    private FeLiveType feLiveType;
    private int fileLimit;
    private String fileRegex = "";
    private String requestCode;
    private HashMap<String, String> verifyData;
    private int which;

    public FaceCameraView(Context context) {
        this(context, null);
    }

    public FaceCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new AutoFitSurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setFaceRay(String[] faceRay) {
        this.faceRay = faceRay;
    }

    public void setFaceRayParam(int duration, int picLeastNum) {
        this.faceRayDuration = duration;
        this.faceRayPicLeastNum = picLeastNum;
    }

    public void setActionSeq(int[] actionSeq) {
        this.actionSeq = actionSeq;
    }

    public void setFeLiveType(FeLiveType feLiveType) {
        this.feLiveType = feLiveType;
    }

    public void setFileLimit(int fileLimit) {
        this.fileLimit = fileLimit;
    }

    public void setFileRegex(String fileRegex) {
        this.fileRegex = fileRegex;
    }

    public void setVerifyData(String requestCode, HashMap<String, String> verifyData) {
        this.requestCode = requestCode;
        this.verifyData = verifyData;
    }

    /**
     * Sets the liveness action the user is asked for first.
     */
    public void setWhich(int which) {
        this.which = which;
    }

    /**
     * Opens the front camera and starts its preview on the surface. Failures are thrown to the
     * caller, which reports them.
     */
    public void startPreview() throws IOException {
        if (camera != null) {
            return;
        }
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        camera = Camera.open(cameraId);
        boolean started = false;
        try {
            SurfaceHolder holder = surfaceView.getHolder();
            camera.setPreviewDisplay(holder);
            Camera.Size size = camera.getParameters().getPreviewSize();
            if (size != null) {
                surfaceView.setImageResolution(size.height, size.width);
            }
            camera.startPreview();
            started = true;
        } finally {
            if (!started) {
                camera.release();
                camera = null;
            }
        }
        YodaLogger.log(TAG, "startPreview, requestCode = " + requestCode + ", which = " + which, true);
    }

    /**
     * Stops the preview and releases the camera; does nothing when no preview runs.
     */
    public void stopPreview() {
        if (camera == null) {
            return;
        }
        try {
            camera.stopPreview();
        } finally {
            camera.release();
            camera = null;
        }
        YodaLogger.log(TAG, "stopPreview, requestCode = " + requestCode, true);
    }

    public boolean isPreviewing() {
        return camera != null;
    }
}
