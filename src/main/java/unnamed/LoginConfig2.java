package unnamed;

/**
 * A third-party log-in's result to bind or log in with: its platform ("weixin", "tencent"), and
 * the authorization code (WeChat) or the access token and its secret (QQ), and the ticket that a
 * recommended log-in carries.
 */
public class LoginConfig2 {
    public String type;
    public String code;
    public String token;
    public String secret;
    public String ticket;
}
