/*
 * Runs a full-screen press-and-hold video capture screen. Touches on the record button drive a
 * small state machine and tell the VideoRecorder to start, stop or cancel, and the recorder's
 * StreamCallback reports back to pick the next state. setState alone updates the hint text, the
 * progress bar and the timer message. A repeating timer message measures time from pressStartTime:
 * after one second it makes the take kept on release, and at maxDuration it stops the take. The
 * preview starts after the first window focus, and results or cancellation go to the VideoCallback
 * from BleDevice2.
 */
package com.sankuai.xm.video;

import android.graphics.Point;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ResourceIds12;
import unnamed.StringResourceIds6;
import unnamed.VideoCallback;
import com.sankuai.ngboss.baselibrary.utils.DisplayUtils;
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import unnamed.LayoutResourceIds;
import unnamed.VideoRecorder;
import unnamed.VideoRecorderImpl;
import unnamed.ColorResourceIds;
import unnamed.RecordPermissions;
import unnamed.PrivacyToggles;

public class RecordVideoActivity extends BaseActivity {

    /**
     * Fallback limit in milliseconds (10 s), used when the configured maximum is 1000 ms or less.
     */
    private static final int MAX_DURATION = 10000;


    /**
     * The values don't follow the flow order (HOLD_TO_CANCEL is 6, HOLD_FINISHED is 5); only
     * equality checks are made, so they just need to be distinct.
     */
    private static final int STATE_IDLE = 1;              //正常待机
    private static final int STATE_READY_TO_SHOOT = 2;    //准备开始录制，暂不可取消
    private static final int STATE_RECORDING = 3;         //正在录制，暂不可取消（时长不超过1秒）
    private static final int STATE_RECORDING_HOLD = 4;    //正在录制，可以取消
    private static final int STATE_HOLD_TO_CANCEL = 6;    //手指已移到取消区域，松手即取消
    private static final int STATE_HOLD_FINISHED = 5;     //录制结束，视频文件已可用
    private static final int STATE_ERROR = 7;             //视频录制失败

    /**
     * Timer message id; each delivery runs the elapsed-time check in handleMessage.
     */
    private static final int MSG_ON_TOUCH_DOWN_TIMEOUT = 103;

    private SurfaceView surfaceView;
    private SimpleTextView recordButton;           //录制按钮
    private RelativeLayout recordLayout;    //录制视频区域布局
    private TextView remindText;              //录制提示信息TextView
    private TextView returnText;
    private ProgressBar progressBar;
    private ClipDrawable progressDrawable;
    private ClipDrawable cancelDrawable;

    private boolean released;             //用户是否松手
    /**
     * Wall-clock start of the current take, set on entering RECORDING from any state but
     * HOLD_TO_CANCEL, so coming back out of the cancel zone keeps the first start time.
     */
    private long pressStartTime;

    private int state = STATE_IDLE;
    private boolean layoutDone = false;   //标记布局是否已经完成
    private String videoPath = null;        //录制好的视频文件存放地址
    private VideoRecorder recorder;

    /**
     * Down in IDLE only asks the recorder to start; the move into RECORDING comes later from
     * onStart. Releasing in RECORDING_HOLD keeps the video, while releasing earlier or in the
     * cancel zone discards it.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    released = false;
                    if (state == STATE_IDLE) {
                        setState(STATE_READY_TO_SHOOT);
                        // Without all three permissions the state stays READY_TO_SHOOT and no take
                        // begins; && stops at the first failed check.
                        if (hasPermissions()) {
                            recorder.startRecord(videoPath);
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    released = false;
                    if (state == STATE_RECORDING || state == STATE_RECORDING_HOLD) {
                        if (isInCancelZone(event.getY()))
                            setState(STATE_HOLD_TO_CANCEL);
                    } else if (state == STATE_HOLD_TO_CANCEL && !isInCancelZone(event.getY())) {
                        // The return state depends on whether the 1 s minimum has passed: leaving
                        // the zone at 800 ms gives RECORDING (a release would still cancel), at
                        // 1500 ms RECORDING_HOLD.
                        int duration = (int) (System.currentTimeMillis() - pressStartTime);
                        if (state == STATE_HOLD_TO_CANCEL && duration <= 1000) {
                            setState(STATE_RECORDING);
                        } else if (state == STATE_HOLD_TO_CANCEL && duration > 1000) {
                            setState(STATE_RECORDING_HOLD);
                        }


                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // released is read again by onStart and onCancel, which may arrive after the
                    // finger has lifted.
                    released = true;
                    if (state == STATE_RECORDING_HOLD) {
                        recorder.stopRecord();
                    } else if (state == STATE_HOLD_TO_CANCEL || state == STATE_RECORDING) {
                        recorder.cancelRecord();
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    released = true;
                    // When the gesture is taken away, even a RECORDING_HOLD take is discarded
                    // rather than saved.
                    if (state == STATE_RECORDING_HOLD || state == STATE_RECORDING
                            || state == STATE_HOLD_TO_CANCEL) {
                        recorder.cancelRecord();
                    }
                    break;
                }

            }
            // Consuming every event keeps MOVE and UP coming to this button for the whole gesture.
            return true;
        }
    };

    private boolean hasPermissions() {
        return RecordPermissions.checkCamera(this, true)
                && RecordPermissions.checkMicrophone(this, true)
                && RecordPermissions.checkStorage(this, true);
    }

    /**
     * y is relative to the button, so negative values lie above its top; the zone begins one tenth
     * of the screen height above it, e.g. -192 px on a 1920 px tall screen.
     */
    private boolean isInCancelZone(float y) {
        return y < -ScreenUtils.getScreenHeight() / 10;
    }


    /**
     * Upper limit in ms for one take and the progress bar's max; replaced in onCreate.
     */
    private int maxDuration = MAX_DURATION;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceIds.xm_sdk_activity_video_record);
        videoPath = getIntent().getStringExtra("videoPath");

        progressDrawable = new ClipDrawable(new ColorDrawable(getResources().getColor(ColorResourceIds.videolib_main_color)), Gravity.CENTER, ClipDrawable.HORIZONTAL);
        cancelDrawable = new ClipDrawable(new ColorDrawable(getResources().getColor(ColorResourceIds.videolib_record_remind_cancel_bg)), Gravity.CENTER, ClipDrawable.HORIZONTAL);


        surfaceView = (SurfaceView) findViewById(ResourceIds12.videolib_surface_record);
        recordButton = (SimpleTextView) findViewById(ResourceIds12.btn_video_record);
        recordLayout = (RelativeLayout) findViewById(ResourceIds12.rl_video_record);
        remindText = (TextView) findViewById(ResourceIds12.videolib_tv_record_remind);
        returnText = (TextView) findViewById(ResourceIds12.videolib_tv_video_record_return);
        progressBar = (ProgressBar) findViewById(ResourceIds12.progress_bar_record_video);
        recordButton.setOnTouchListener(touchListener);
        remindText.setVisibility(View.GONE);

        //优先使用上层设置的最大录制时长
        maxDuration = BleDevice2.getInstance().getMaxDuration();
        // Values of 1000 ms or less fall back to MAX_DURATION, e.g. 0 gives 10000.
        if (maxDuration <= 1000) {
            maxDuration = MAX_DURATION;
        }

        // The bar counts down: handleMessage sets it to maxDuration minus the elapsed time.
        progressBar.setMax(maxDuration);
        progressBar.setProgress(0);
        progressBar.setProgressDrawable(progressDrawable);

        returnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A running take is cancelled before the recorder is released; the client then
                // learns of the cancel through onCancel.
                if (state == STATE_RECORDING_HOLD || state == STATE_RECORDING) {
                    recorder.cancelRecord();
                }
                recorder.release();
                VideoCallback callback = BleDevice2.getInstance().getVideoCallback();
                if (callback != null) {
                    callback.onCancel();
                }
                finish();
            }
        });

        surfaceView.setFocusable(true);
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the preview asks the recorder to refocus.
                recorder.focus();
            }
        });
        // recordCallback is a field initializer, so it is already assigned when onCreate passes it
        // here.
        recorder = new VideoRecorderImpl(recordCallback);
        recorder.init(this);
    }

    /**
     * Recorder events feed back into the state machine; every transition that the touch listener
     * doesn't make comes from here or from the timer.
     */
    private StreamCallback recordCallback = new StreamCallback() {

        @Override
        public void onComplete(String filePath, String fileName, int duration, int size, short width,
                              short height, int volume, int type) {
            // Entering HOLD_FINISHED removes the timer message before the screen closes.
            setState(STATE_HOLD_FINISHED);
            VideoCallback callback = BleDevice2.getInstance().getVideoCallback();
            if (callback != null) {
                callback.onVideoInfo(new VideoInfo(filePath, fileName, duration, size, width, height, volume, type));
            }
            finish();
        }

        @Override
        public void onError(int error, String detail) {
            // Codes 1 and 4 are ignored. Codes 2, 3 and 6 go to STATE_ERROR, which stops the timer
            // and hides the bar, and 6 also closes the screen. Codes 5 and 7 return to IDLE so
            // another take can be tried. For 2 and 3 the message differs when the privacy toggle
            // is off.
            switch (error) {
                case 1:
                    break;
                case 2:
                    setState(STATE_ERROR);
                    boolean isFront = PrivacyToggles.isCameraToggleOff(RecordVideoActivity.this);
                    ToastUtils.showToast(RecordVideoActivity.this,
                            getString(isFront ? StringResourceIds6.xm_sdk_video_camera_init_error_toggle_off : StringResourceIds6.xm_sdk_video_camera_init_error));
                    break;
                case 3:
                    setState(STATE_ERROR);
                    boolean isMicOff = PrivacyToggles.isMicToggleOff(RecordVideoActivity.this);
                    ToastUtils.showToast(RecordVideoActivity.this,
                            getString(isMicOff ? StringResourceIds6.xm_sdk_video_mic_init_error_toggle_off : StringResourceIds6.xm_sdk_video_mic_init_error));
                    break;
                case 4:
                    break;
                case 5:
                    ToastUtils.showToast(RecordVideoActivity.this, getString(StringResourceIds6.xm_sdk_video_error_record));
                    setState(STATE_IDLE);
                    break;
                case 6:
                    setState(STATE_ERROR);
                    ToastUtils.showToast(RecordVideoActivity.this, getString(StringResourceIds6.xm_sdk_video_record_short));
                    finish();
                    break;
                case 7:
                    setState(STATE_IDLE);
                    ToastUtils.showToast(RecordVideoActivity.this, getString(StringResourceIds6.xm_sdk_video_record_focus_lost));
                    break;
            }
        }

        @Override
        public void onStart(String s, String s1) {
            // If the finger lifted while the recorder was starting, the new take is discarded at
            // once.
            if (!released) {
                setState(STATE_RECORDING);
            } else {
                recorder.cancelRecord();
            }
        }

        @Override
        public void onReset() {
            setState(STATE_IDLE);
        }

        @Override
        public void onCancel(String s, String s1) {
            setState(STATE_IDLE);
            // A cancel while the finger is still down starts a new take right away with the same
            // path, so holding keeps recording.
            if (!released) {
                recorder.startRecord(videoPath);
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The screen doesn't outlive a pause: a running take is cancelled, the recorder released
        // and the activity finished.
        if (state == STATE_RECORDING_HOLD || state == STATE_RECORDING) {
            recorder.cancelRecord();
        }
        recorder.release();
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once, on the first focus change, when view bounds such as returnText's bottom are
        // known; later focus changes don't resize or restart the preview.
        if (!layoutDone) {
            layoutDone = true;
            adjustSurfaceLayout();
        }
    }

    // 布局完成后再开始预览
    private void adjustSurfaceLayout() {
        ViewGroup.LayoutParams lpSurface = surfaceView.getLayoutParams();
        ViewGroup.LayoutParams lpRecord = recordLayout.getLayoutParams();
        // Height above the camera area: the content view's top plus the return bar's bottom within
        // the content.
        int remindHeight = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop() + returnText.getBottom();
        float recordHeight = DisplayUtils.dp2px(this, 90.f);
        Point point = new Point(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight());
        float screenWidth = point.x;
        float screenHeight = point.y;
        // The camera fills what remains under that and above a 90 dp record area, e.g. 1920 − 270
        // (90 dp at density 3) − 150 = 1500 px.
        float cameraHeight = screenHeight - recordHeight - remindHeight;

        lpSurface.width = (int) screenWidth;
        lpSurface.height = (int) cameraHeight;

        surfaceView.setLayoutParams(lpSurface);
        // lpRecord is applied back unchanged.
        recordLayout.setLayoutParams(lpRecord);
        surfaceView.setVisibility(View.VISIBLE);
        // The preview starts only now, after the surface has its final size.
        recorder.startPreview(surfaceView.getHolder());
    }

    @Override
    public void handleMessage(int what) {
        switch (what) {
            case MSG_ON_TOUCH_DOWN_TIMEOUT:
                // pressStartTime is reset whenever a new recording enters RECORDING.
                final int currentDuration = (int) (System.currentTimeMillis() - pressStartTime);

                /**
                 * 每50ms刷新一次进度，超过最大时长时自动结束录制
                 */
                if (currentDuration >= 1000 && state == STATE_RECORDING) {
                    // This is the first tick past 1 s while in RECORDING, so the take now survives
                    // a release, e.g. maxDuration 10000 and elapsed 1050 give progress 8950 and
                    // RECORDING_HOLD. In HOLD_TO_CANCEL this branch is skipped.
                    progressBar.setProgress(maxDuration - currentDuration);
                    setState(STATE_RECORDING_HOLD);
                } else if (currentDuration <= maxDuration) {
                    progressBar.setProgress(maxDuration - currentDuration);
                } else {
                    // Past the limit, e.g. 10040 of 10000 ms, the timer is removed and the
                    // recorder stopped, and onComplete later delivers the file.
                    progressBar.setProgress(maxDuration);
                    removeMessage(MSG_ON_TOUCH_DOWN_TIMEOUT);
                    recorder.stopRecord();
                    setState(STATE_HOLD_FINISHED);
                }
        }
    }

    /**
     * previous is kept only to tell a fresh RECORDING apart from a return out of the cancel zone.
     */
    public void setState(int s) {
        int previous = state;
        state = s;
        switch (state) {
            case STATE_IDLE:
            case STATE_HOLD_FINISHED: {
                // IDLE and HOLD_FINISHED stop the timer and reset the bar, so the next RECORDING
                // starts from zero.
                removeMessage(MSG_ON_TOUCH_DOWN_TIMEOUT);
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
                recordLayout.setVisibility(View.VISIBLE);
                remindText.setVisibility(View.GONE);
                break;
            }
            case STATE_RECORDING: {
                // Coming back from HOLD_TO_CANCEL keeps the running timer and the first
                // pressStartTime, so the take is timed from the first press.
                if (previous != STATE_HOLD_TO_CANCEL) {
                    sendMessageDelayed(MSG_ON_TOUCH_DOWN_TIMEOUT, 50, true);
                    pressStartTime = System.currentTimeMillis();
                }
                remindText.setVisibility(View.VISIBLE);
                remindText.setText(StringResourceIds6.xm_sdk_video_record_do_not_release_finger);
                remindText.setBackgroundColor(getResources().getColor(ColorResourceIds.videolib_record_remind_cancel_bg));
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgressDrawable(progressDrawable);
                recordLayout.setVisibility(View.VISIBLE);
                break;
            }
            case STATE_RECORDING_HOLD: {
                remindText.setVisibility(View.VISIBLE);
                remindText.setText(StringResourceIds6.xm_sdk_video_record_move_to_cancel);
                remindText.setBackgroundColor(getResources().getColor(ColorResourceIds.videolib_main_color));
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgressDrawable(progressDrawable);
                recordLayout.setVisibility(View.VISIBLE);
                break;
            }
            case STATE_HOLD_TO_CANCEL: {
                remindText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgressDrawable(cancelDrawable);
                remindText.setText(StringResourceIds6.xm_sdk_video_record_release_to_cancel);
                remindText.setBackgroundColor(getResources().getColor(ColorResourceIds.videolib_record_remind_cancel_bg));
                // The record area is hidden while the finger is inside the cancel zone.
                recordLayout.setVisibility(View.INVISIBLE);
                break;
            }
            case STATE_ERROR: {
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
                recordLayout.setVisibility(View.VISIBLE);
                removeMessage(MSG_ON_TOUCH_DOWN_TIMEOUT);
                remindText.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }
}
