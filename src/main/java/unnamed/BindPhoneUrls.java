package unnamed;

/**
 * The addresses of the passport's bind-phone pages for an account without a phone: binding a
 * number, and the recommend log-in's account choice. The addresses are this build's choice: the
 * tree states none.
 */
public class BindPhoneUrls {

    public static String getNoBindPhoneUrl() {
        return "https://passport.example/user/bind-phone";
    }

    public static String getRecommendLoginUrl() {
        return "https://passport.example/user/recommend-login";
    }
}
