package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The panel of one voice-input session together with the page it runs on: the page's tracking id
 * (cid), its page code and the entry source (1 the home tab, 2 an RN page). Panel events pass
 * straight to the panel.
 */
public final class VoiceSessionParams implements NativeEventListener {

    @NotNull
    private final NativeEventListener panel;
    @Nullable
    private final Object extra;
    @Nullable
    private final String cid;
    @Nullable
    private final Integer pageCode;
    private final int source;

    private VoiceSessionParams(@NotNull NativeEventListener panel, @Nullable Object extra, @Nullable String cid,
                               @Nullable Integer pageCode, int source) {
        this.panel = panel;
        this.extra = extra;
        this.cid = cid;
        this.pageCode = pageCode;
        this.source = source;
    }

    /**
     * Creates the session parameters for a panel.
     */
    @NotNull
    public static VoiceSessionParams create(@NotNull NativeEventListener panel, @Nullable Object extra,
                                            @Nullable String cid, @Nullable Integer pageCode, int source) {
        return new VoiceSessionParams(panel, extra, cid, pageCode, source);
    }

    @Override
    public void onTokenReceived(@NotNull String token) {
        panel.onTokenReceived(token);
    }

    @Override
    public void onResult(@NotNull RecognizeState result) {
        panel.onResult(result);
    }

    @Override
    public void onStatus(int what, @NotNull String info) {
        panel.onStatus(what, info);
    }

    @Override
    public void onAmountChanged(double amount) {
        panel.onAmountChanged(amount);
    }

    @Override
    public void onErrorMessage(@NotNull String message) {
        panel.onErrorMessage(message);
    }

    @Override
    public void showDialog(@NotNull ASRTriggerConfig config, @NotNull TouchPoint point, @NotNull ScreenRect screen,
                           @NotNull ResultSupplier<Unit> successCb) {
        panel.showDialog(config, point, screen, successCb);
    }

    @Override
    public void showConfirmDialog(@NotNull ASRTriggerConfig config, @NotNull TouchPoint point, @NotNull ScreenRect screen,
                                  @NotNull ResultSupplier<Unit> successCb) {
        panel.showConfirmDialog(config, point, screen, successCb);
    }
}
