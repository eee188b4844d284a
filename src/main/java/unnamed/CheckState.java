package unnamed;

/**
 * Whether a checked part of a form (such as the privacy consent) lets the form be submitted.
 */
public enum CheckState {
    ENABLED,
    DISABLED
}
