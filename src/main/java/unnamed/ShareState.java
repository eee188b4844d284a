package unnamed;

/**
 * Whether the share panel dialog is on screen.
 */
public class ShareState {
    public static boolean dialogShowing;
}
