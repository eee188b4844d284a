package unnamed;

/**
 * The address of the passport's unlock (risk verification) page. The address is this build's
 * choice: the tree states none.
 */
public class UnlockUrlProvider {

    public static String getUnlockUrl() {
        return "https://passport.example/user/unlock";
    }
}
