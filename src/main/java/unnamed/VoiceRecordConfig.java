package unnamed;

/**
 * The switch of the dish voice-record feature in RN pages; on, as nothing in the app turns it off.
 */
public final class VoiceRecordConfig {
    public static final VoiceRecordConfig INSTANCE = new VoiceRecordConfig();

    private final boolean enabled = true;

    private VoiceRecordConfig() {
    }

    /** Whether RN pages react to voice-record events. */
    public boolean isEnabled() {
        return enabled;
    }
}
