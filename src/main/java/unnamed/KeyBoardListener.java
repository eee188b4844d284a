package unnamed;

/**
 * Listener of a {@link KeyBoardProvider}: moves its view when the keyboard height changes.
 */
public interface KeyBoardListener {

    /** Adjusts the position for the given window height and keyboard height. */
    void tryAdjustPosition(int windowHeight, int keyboardHeight);
}
