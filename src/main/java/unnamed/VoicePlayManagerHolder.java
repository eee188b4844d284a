package unnamed;

import com.sankuai.ng.tts.VoicePlayManager;
import com.sankuai.ngboss.app.BossApplication;

import org.jetbrains.annotations.Nullable;

/**
 * The one voice play manager of the payment voice, made on first use on the application with the
 * default voice settings (as VoiceAlertPlayer makes its own).
 */
public final class VoicePlayManagerHolder {

    public static final VoicePlayManagerHolder INSTANCE = new VoicePlayManagerHolder();

    private VoicePlayManager manager;

    private VoicePlayManagerHolder() {
    }

    /**
     * The manager, made on the first call; null while the application is not there.
     */
    @Nullable
    public synchronized VoicePlayManager getManager() {
        if (manager == null && BossApplication.instance != null) {
            manager = new VoicePlayManager(BossApplication.instance);
            manager.initDefaultPlayerParam();
        }
        return manager;
    }
}
