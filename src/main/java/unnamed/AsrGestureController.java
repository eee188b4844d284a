/*
 * Drives a press-and-hold voice input gesture. Touch down starts recognition and shows a confirm
 * panel, moving the finger up past a configured distance marks the session as cancelling, and
 * touch up settles it as cancelled or recognized and stops recognition. The controller passes
 * itself to AsrManager.start as the listener, so it turns recognition events into panel updates
 * and into the onSuccess, onFailed and onOverTime callbacks. The state written by the touch
 * handlers decides in onPartialResult whether text is delivered or reported as a cancellation.
 * onTouchMove measures from the point stored by onTouchDown, so down must come before moves.
 */
package unnamed;

import kotlin.Unit;
import com.sankuai.ngboss.baselibrary.log.ELog;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AsrGestureController implements SpeechListener {

    @NotNull
    public static final AsrGestureController.Companion Companion = new AsrGestureController.Companion((DefaultConstructorMarker)null);
    /**
     * Point of the last onTouchDown, starting as the empty point; onTouchMove measures vertical
     * travel from it.
     */
    @NotNull
    private TouchPoint touchPoint;
    /**
     * Gesture phase set by the touch handlers and read by isCancelling; start() and onTouchDown
     * report a state to the panel without changing this field.
     */
    @NotNull
    private RecognizeState state;
    @NotNull
    private final ASRTriggerConfig config;
    @NotNull
    private final AsrConfig2 asrConfig;
    @NotNull
    private final Function1<String, Unit> onSuccess;
    @NotNull
    private final Function2<Integer, String, Unit> onFailed;
    @NotNull
    private final ResultSupplier<Unit> onOverTime;

    public AsrGestureController(@NotNull ASRTriggerConfig config, @NotNull AsrConfig2 asrConfig, @NotNull  Function1<? super String, Unit>  success, @NotNull Function2< ? super Integer, ? super String, Unit> failed, @NotNull ResultSupplier<Unit> onOverTime) {
        super();
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(asrConfig, "asrConfig");
        Intrinsics.checkNotNullParameter(success, "success");
        Intrinsics.checkNotNullParameter(failed, "failed");
        Intrinsics.checkNotNullParameter(onOverTime, "onOverTime");

        this.config = config;
        this.asrConfig = asrConfig;
        this.onSuccess = (Function1<String, Unit>) success;
        this.onFailed = (Function2<Integer, String, Unit>) failed;
        this.onOverTime = onOverTime;
        this.touchPoint = TouchPoint.companion.getEmpty();
        this.state = RecognizeState.INITIAL;
    }

    @Override
    public void onSpeechStop() {
        // Ends the gesture as if the finger lifted, with an empty point and rect: this shows the
        // dialog, settles the state and stops AsrManager before the optional permission-denied
        // callback runs.
        this.onTouchUp(TouchPoint.companion.getEmpty(), ScreenRect.companion.getEmpty());
        kotlin.jvm.functions.Function0<kotlin.Unit> callback = this.config.getPermissionDeniedCallback();
        if (callback != null) {
            callback.invoke();
        }

    }

    @Override
    public void onResult(@Nullable String requestId, @NotNull SpeechResult result) {

        Intrinsics.checkNotNullParameter(result, "result");
        ELog.debug("ASRGestureController", "onASRtempResult: " + result.getText());
        NativeEventListener panelView = this.config.getPanelView();
        String text = result.getText();
        // The text, with null turned into an empty string, goes to the panel's onErrorMessage; no
        // callback is invoked here.
        panelView.onErrorMessage(text == null ? "" : text);
    }

    @Override
    public void onPartialResult(@Nullable String requestId, @NotNull SpeechResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        ELog.info("ASRGestureController", "onASRSuccess: " + result.getText());
        // A session marked CANCELING or CANCELED reports the fixed cancellation message with code
        // -1 to both the panel and onFailed, and its text is dropped.
        if (this.isCancelling()) {
            this.config.getPanelView().onStatus(-1, "已取消发送");
            this.onFailed.invoke(-1, "已取消发送");
        } else {
            NativeEventListener panelView = this.config.getPanelView();
            String text = result.getText();
            panelView.onTokenReceived(text == null ? "" : text);
            String successText = result.getText();
            this.onSuccess.invoke(successText != null ? successText : "");
        }
    }

    @Override
    public void failed(@Nullable String requestId, int code, @NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "message");

        ELog.info("ASRGestureController", "onASRFailed: code:" + code + " message: " + message);
        String  destStr;
        // Maps the code to the message that is shown and passed on: 9100 and 9101 get the two
        // permission messages, 9000 through 9007 get the network-retry message, and anything else
        // gets the generic retry message. For example, 9004 gets the network text. The code itself
        // is passed through unchanged.
        switch(code) {
            case 9100:
                destStr = "无录音权限";
                break;
            case 9101:
                destStr = "无读写 SD 卡权限";
                break;
            default:
                switch(code) {
                    case 9000:
                    case 9001:
                    case 9002:
                    case 9003:
                    case 9004:
                    case 9005:
                    case 9006:
                    case 9007:
                        destStr = "网络信号有点差，如意没听到你的声音，请再说一次吧～";
                        break;
                    default:
                        destStr = "识别失败，请重试";
                }
        }

        this.config.getPanelView().onStatus(code, destStr);
        this.onFailed.invoke(code,destStr);
    }

    public void onTouchDown(@NotNull TouchPoint touchPoint, @NotNull ScreenRect anchorRect) {
        Intrinsics.checkNotNullParameter(touchPoint, "touchPoint");
        Intrinsics.checkNotNullParameter(anchorRect, "anchorRect");
        // Stored as the baseline for onTouchMove; state is not reset here and keeps its last value
        // until the first move or the touch-up.
        this.touchPoint = touchPoint;
        this.config.getPanelView().onResult(RecognizeState.INITIAL);
        this.config.getPanelView().showConfirmDialog(this.config, touchPoint, anchorRect, () -> noopStart());
        // Starts recognition with this controller as the listener, so the SpeechListener methods
        // here receive its events.
        AsrManager.INSTANCE.start(this.asrConfig, this);
    }

    public void onTouchMove(@NotNull TouchPoint touchPoint, @NotNull ScreenRect anchorRect) {
        Intrinsics.checkNotNullParameter(touchPoint, "touchPoint");
        Intrinsics.checkNotNullParameter(anchorRect, "anchorRect");
        // Screen y grows downward, so a negative distance means the finger moved up. Example: down
        // at y=800 and now at y=650 gives -150. With a cancel distance of 100 the state becomes
        // CANCELING, and sliding back to y=750 (-50) returns it to RECOGNIZING.
        float distance = touchPoint.getY() - this.touchPoint.getY();
        if (distance < 0.0F && Math.abs(distance) >= this.config.getCancelDistance()) {
            this.state = RecognizeState.CANCELING;
            this.config.getPanelView().onResult(this.state);
        } else {
            this.state = RecognizeState.RECOGNIZING;
            this.config.getPanelView().onResult(this.state);
        }

    }

    public void onTouchUp(@NotNull TouchPoint touchPoint, @NotNull ScreenRect anchorRect) {
        Intrinsics.checkNotNullParameter(touchPoint, "touchPoint");
        Intrinsics.checkNotNullParameter(anchorRect, "anchorRect");
        this.config.getPanelView().showDialog(this.config, touchPoint, anchorRect, () -> noopRecognized());
        // The state is settled before AsrManager.stop so a later onPartialResult sees CANCELED
        // through isCancelling; any other state, including INITIAL after a touch with no moves,
        // ends as RECOGNIZED.
        if (this.state == RecognizeState.CANCELING) {
            this.state = RecognizeState.CANCELED;
        } else {
            this.state = RecognizeState.RECOGNIZED;
        }

        this.config.getPanelView().onResult(this.state);
        AsrManager.INSTANCE.stop();
    }
    // 超时处理
    @Override
    public void onOvertimeClose(@Nullable String requestId) {
        // Stops recognition, shows the dialog at the empty point and runs onOverTime; the state
        // field is left unchanged.
        ELog.info("ASRGestureController", "onOvertimeClose: " + requestId);
        AsrManager.INSTANCE.stop();

        this.config.getPanelView().showDialog(this.config, TouchPoint.companion.getEmpty(), ScreenRect.companion.getEmpty(), () -> noopOvertime());
        this.onOverTime.invoke();
    }

    @Override
    public void start(@Nullable String requestId) {
        ELog.debug("ASRGestureController", "startRecord success");
        this.config.getPanelView().onResult(RecognizeState.RECOGNIZING);
    }

    private final  boolean isCancelling() {
        RecognizeState state = this.state;
        // True for both the in-gesture CANCELING and the settled CANCELED.
        return state == RecognizeState.CANCELING || state == RecognizeState.CANCELED;
    }

    @Override
    public void onEnd() {
        this.config.getPanelView().showDialog(this.config, TouchPoint.companion.getEmpty(), ScreenRect.companion.getEmpty(), () -> noopDismiss());
    }

    @Override
    public void onVoiceDBSize(double dbSize) {
        this.config.getPanelView().onAmountChanged(dbSize);
    }
    // Lambda
    private static final Unit noopStart() {
        // Each of these four returns Unit.INSTANCE and does nothing else; they are the callbacks
        // passed to showConfirmDialog and showDialog.
        return Unit.INSTANCE;
    }

    private static final Unit noopRecognized() {
        return Unit.INSTANCE;
    }

    private static final Unit noopOvertime() {
        return Unit.INSTANCE;
    }

    private static final Unit noopDismiss() {
        return Unit.INSTANCE;
    }


    /**
     * Holds no members; the public constructor taking a DefaultConstructorMarker only delegates to
     * the private one.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
