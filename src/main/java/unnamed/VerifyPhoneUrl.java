package unnamed;

/**
 * The address of the passport's page that verifies the account's phone before it is bound. The
 * address is this build's choice: the tree states none.
 */
public class VerifyPhoneUrl {

    public static String get() {
        return "https://passport.example/user/verify-phone";
    }
}
