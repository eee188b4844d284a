package unnamed;

/**
 * Supplies the current user's login state, identity, tokens and login type.
 */
public interface LoginInfoProvider {

    String getToken();

    String getUserId();

    String getUserName();

    boolean isLogin();

    String getLoginType();

    String getPushToken();
}
