/*
 * Plays text messages aloud through one VoicePlayManager made when the player is built, but only
 * while the messages are fresh. playMessages drops a null or empty list, then plays each message
 * in order through playVoice if no more than 60000 ms have passed since the given time, and
 * otherwise only logs a timeout. A failure on one message is logged and does not stop the rest.
 */
package unnamed;

import com.meituan.android.time.SntpClock;
import com.sankuai.ng.tts.VoicePlayManager;
import com.sankuai.ng.tts.config.Voice;
import com.sankuai.ngboss.app.BossApplication;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VoiceAlertPlayer {

    @NotNull
    private final VoicePlayManager playManager;
    @NotNull
    public static final VoiceAlertHolder holder = new VoiceAlertHolder(null);

    public VoiceAlertPlayer() {
        // Reads the application instance at construction, so the player can only be built after
        // that instance is set.
        VoicePlayManager voicePlayManager = new VoicePlayManager(BossApplication.instance);
        voicePlayManager.initDefaultPlayerParam();
        this.playManager = voicePlayManager;
    }

    private final void playVoice(String msg) {
        ArrayList<String> list = new ArrayList<>();
        list.add(msg);
        try {
            // Each message is sent as its own Voice holding a one-element array, so messages play
            // as separate items.
            this.playManager.play(new Voice(false, "", list.toArray(new String[0])));
        } catch (Exception e) {
            // The exception is logged and not rethrown, so playMessages moves on to the next
            // message.
            LogUtils4.d("语音播报失败：" + e);
        }
    }

    public final void playMessages(@Nullable List<String> list, long thresholdMillis) {
        boolean z = true;
        if (list != null && !list.isEmpty()) {
            z = false;
        }
        if (z) {
            LogUtils4.log("AcceptOrderInfo", "消息内容为空！");
            return;
        }
        // thresholdMillis is compared with SNTP-corrected time: with thresholdMillis 100000 and
        // now 150000 the difference is 50000 and the messages play, while at 170000 the difference
        // is 70000 and only the timeout is logged.
        if (SntpClock.currentTimeMillis() - thresholdMillis <= 60000) {
            for (String str : list) {
                playVoice(str);
            }
            return;
        }
        LogUtils4.log("AcceptOrderInfo", "播报消息超时！");
    }

    public static final class VoiceAlertHolder {
        private VoiceAlertHolder() {
        }

        public VoiceAlertHolder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
