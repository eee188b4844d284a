package unnamed;

/**
 * Why the clipboard is read: the scene a clipboard access is made for.
 */
public enum ClipboardScene {
    /** An ordinary read, such as a paste into an input field. */
    DEFAULT
}
