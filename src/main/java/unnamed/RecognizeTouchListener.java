/*
 * Turns touches on a view into voice-recognition states and passes them to a
 * VoiceRecognitionListener. sendEvent wraps a state number in an Item and calls onEvent directly,
 * and the same onEvent also receives Items posted on EventBus2 on the main thread. State 0 starts
 * speech after a microphone permission check, 6, 8 and 10 stop speech, 5 submits the recognized
 * text with requestId, and the other states go to the callback. The touch area is captured once,
 * after the first layout, and release must be called to unregister from the bus and drop the
 * callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.photo.model.RecognizeResultViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.sankuai.ngboss.baselibrary.utils.PermissionUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

import io.reactivex.disposables.Disposable;

public class RecognizeTouchListener implements View.OnTouchListener {
    private int currentIndex = -1;
    private final Context context;
    private VoiceRecognitionListener callback = null;
    /**
     * True after a move leaves the captured area, so the move handler sends 0 or 6 only when the
     * finger crosses the edge, not on every move.
     */
    private boolean isOutside = false;
    /**
     * The view's screen rectangle from its first layout. It is compared with raw event coordinates
     * and never updated, so later moves or resizes of the view are not reflected.
     */
    private Rect bounds;
    private boolean isLocated;
    private long requestId;
    private RecognizeResultViewModel viewModel = new RecognizeResultViewModel();

    public RecognizeTouchListener(final View view, final VoiceRecognitionListener callback) {
        this.callback = callback;
        // The layout listener stays registered and fires on every layout pass, but isLocated makes
        // setupTouchArea act only once. The touch listener is attached there, after bounds exist,
        // because onTouch reads bounds.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> setupTouchArea(view));
        context = view.getContext();
        EventBus2.getDefault().register(this);
    }

    private void showErrorDialog(int code, String message) {
        try {
            // Only audit error codes show a dialog, and only when a context exists; any failure
            // while building or showing the dialog is logged, not thrown.
            if(BaseCallback2.AuditErrorCode.isAuditError(code) && context != null) {
                DialogBuilder.create().setMessage(message)
                        .setCancelable(false)
                        .setPositiveText(ResourceUtils.getString(StringRes3.ng_i_know))
                        .setContext(context)
                        .show();
            }
        } catch (Exception e) {
            ELog.error(e.getMessage());
        }
    }

    private void setupTouchArea(View view) {
        if (!isLocated) {
            isLocated = true;
            VoiceSpeechManager.getInstance().init(view.getContext());
            int[] location = new int[2];
            // Screen coordinates match the raw MotionEvent coordinates used in onTouch.
            view.getLocationOnScreen(location);
            int width = view.getWidth();
            int height = view.getHeight();
            if (bounds == null) {
                bounds = new Rect(location[0], location[1], location[0] + width, location[1] + height);
            }
            view.setOnTouchListener(this);
        }
    }

    private void onPermissionResult(boolean granted, String message, int code) {
        // On grant, speech starts and the callback gets onCancel; a denial is ignored.
        if (granted) {
            VoiceSpeechManager.getInstance().startSpeech();
            callback.onCancel();
        }
    }

    public void release() {
        VoiceSpeechManager.getInstance().release();
        EventBus2.getDefault().unregister(this);
        callback = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final Item item) {
        // After release the callback is null, so events still arriving, from the bus or from
        // touches, are ignored.
        if (item == null || callback == null) {
            return;
        }

        ELog.debug("state", "receive...." + item.quantity);
        switch (item.quantity) {
            case 0:
                // When hasPermission returns true, requestPermission is still called, and its
                // result decides whether speech starts. Otherwise the callback state is reset and
                // the request's result is ignored.
                if (PermissionUtils.Companion.hasPermission((Activity) context, "Microphone", "PRIVACY_TOKEN_PLACEHOLDER")) {
                    PermissionUtils.Companion.requestPermission((Activity) context, "Microphone", "PRIVACY_TOKEN_PLACEHOLDER", (isSuccess, permission, reqCode) -> onPermissionResult(isSuccess, permission, reqCode));
                } else {
                    callback.resetState();
                    PermissionUtils.Companion.requestPermission((Activity) context, "Microphone", "PRIVACY_TOKEN_PLACEHOLDER", (isSuccess, permissions, reqCode) -> {
                    });
                }

                break;
            case 1:
                callback.onVolumeChanged(item.amount);
                break;
            case 2:
                callback.onStart();
                break;
            case 3:
                callback.onSpeechBegin();
                break;
            case 4:
                ELog.debug("msg", "errorMsg..." + item.name);
                callback.onSpeechEnd();
                break;
            case 5:
                // The observer may be called after release, so both paths check callback for null.
                // Errors and unsuccessful results alike show the audit dialog when applicable and
                // report onError with the spoken text.
                viewModel.submitVoiceRecord(requestId, item.name, new ErrorOnlyObserver() {
                    @Override
                    public void handleError(ApiException3 e) {
                        showErrorDialog(e.getErrorCode(), e.getErrorMsg());
                        if (callback != null) {
                            callback.onError(item.name, e.getErrorMsg());
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        if (o instanceof ApiResult4 && callback != null) {
                            ApiResult4 apiResult4 = (ApiResult4) o;
                            if (apiResult4.isSuccessful()) {
                                callback.onResult(item.name);
                            } else {
                                showErrorDialog(apiResult4.getErrorCode(), apiResult4.getErrorMsg());
                                callback.onError(item.name, apiResult4.getErrorMsg());
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
                break;
            case 6:
                VoiceSpeechManager.getInstance().stopSpeech();
                callback.onEnd();
                break;
            case 7:
                callback.timeout();
                break;
            case 8:
                VoiceSpeechManager.getInstance().stopSpeech();
                break;
            case 9:
                callback.resetState();
                break;
            case 10:
                VoiceSpeechManager.getInstance().stopSpeech();
                callback.onFinish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int rawY = (int) event.getRawY();
        int rawX = (int) event.getRawX();
        // Raw coordinates are truncated to int and then tested against the screen-pixel bounds.
        boolean contain = bounds.contains(rawX, rawY);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (contain) {
                    isOutside = false;
                }
                // Down sends state 0 even when it lands outside bounds.
                sendEvent(0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (contain) {
                    if (isOutside) {
                        isOutside = false;
                        sendEvent(0);
                    }
                } else {
                    // State 6 is sent only on the first move outside after being inside.
                    if (!isOutside) {
                        isOutside = true;
                        sendEvent(6);
                    }
                }
                break;
            // Lifting inside the area is tracked and sends 8, which only stops speech; lifting
            // outside sends 10, which stops speech and also calls onFinish.
            case MotionEvent.ACTION_UP:
                if (contain) {
                    Analytics3.track("b_eco_ng010350_mc", getEventCode());
                    sendEvent(8);
                } else {
                    sendEvent(10);
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so the view's own touch handling never runs.
        return true;
    }

    public String getEventCode() {
        return "c_eco_ng010111";
    }


    public void sendEvent(int state) {
        // Runs onEvent synchronously on the caller's thread, bypassing the bus.
        onEvent(new Item(state));
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }
}
