/*
 * Turns speech recognizer callbacks into Item events posted on EventBus2, with the type code
 * telling listeners what happened: 1 for a volume reading, 5 for recognized text, 4 for an error
 * message, and 7 for reaching the recording time limit. The start and partial-result callbacks
 * post nothing.
 */
package unnamed;

import com.meituan.ai.speech.base.net.data.RecogResult;
import com.meituan.ai.speech.base.sdk.RecogCallback;
import com.sankuai.ngboss.baselibrary.log.ELog;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RecordRecognizerListener implements RecogCallback {

    private AtomicBoolean voiceStarted = new AtomicBoolean(false);

    private void sendVoiceEvent(int voiceType, double amount, String showText) {
        Item voiceEvent = new Item(voiceType);
        voiceEvent.amount = amount;
        voiceEvent.name = showText;
        EventBus2.getInstance().post(voiceEvent);
    }

    @Override
    public void onVoiceDBSize(double size) {
        ELog.wtf("RecordRecognizerListener", "volume-->" + size);
        // Volume events are held back until a reading above 5 arrives; after that the flag stays
        // set for this listener's lifetime, so every later reading is posted. Example: readings 2,
        // 7, 3 post only 7 and 3.
        if (size > 5 && !voiceStarted.get()) {
            voiceStarted.set(true);
            ELog.wtf("RecordRecognizerListener", "start-->" + size);
        }

        if (voiceStarted.get()) {
            sendVoiceEvent(1, size, null);
        }
    }

    @Override
    public void start(@NotNull String userId) {
    }

    @Override
    public void success(@Nullable String requestId, @NotNull RecogResult recogResult) {
        sendVoiceEvent(5, 0, recogResult.getText());
    }

    @Override
    public void tempResult(@Nullable String requestId, @NotNull RecogResult recogResult) {
    }

    @Override
    public void failed(@Nullable String requestId, int errorCode, @NotNull String errorMsg) {
        sendVoiceEvent(4, 0, errorMsg);
    }

    @Override
    public void onOvertimeClose(@NotNull String userId) {
        sendVoiceEvent(7, 0, "超过最大录制时间");
    }
}
