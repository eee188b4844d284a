package unnamed;

/**
 * The text recognised in one speech session, as the voice input's listeners receive it.
 */
public final class SpeechResult {
    private final String text;

    public SpeechResult(String text) {
        this.text = text;
    }

    /** The recognised text; may be null when the engine sent none. */
    public String getText() {
        return text;
    }
}
