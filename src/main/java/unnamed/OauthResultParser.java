package unnamed;

import android.content.Intent;
import android.text.TextUtils;

/**
 * Reads the result that the third-party (OAuth) log-in page hands back to the page that started it
 * (request code 1): on success the platform ("weixin", "tencent") and its credential, the
 * authorization code (WeChat) or the access token and its secret (QQ); on a cancel or failure the
 * platform, an error code (-999: the user cancelled) and a message.
 * <p>
 * The extra names are this build's choice: the tree states them nowhere. The platform travels
 * under "type", the extra that {@link OauthIntentFactory} puts on the page's intent.
 */
public class OauthResultParser {

    /** The code of a log-in the user cancelled, also given when the page returned no result. */
    public static final int CODE_CANCEL = -999;

    private static final OauthResultParser INSTANCE = new OauthResultParser();

    private OauthResultParser() {
    }

    public static OauthResultParser getInstance() {
        return INSTANCE;
    }

    /**
     * The platform and credential of a successful authorization, or null when the result names no
     * platform or carries neither a code nor a token.
     */
    public LoginConfig2 getLoginConfig(Intent data) {
        String platform = getPlatform(data);
        if (TextUtils.isEmpty(platform)) {
            return null;
        }
        LoginConfig2 config = new LoginConfig2();
        config.type = platform;
        config.code = data.getStringExtra("code");
        config.token = data.getStringExtra("token");
        config.secret = data.getStringExtra("secret");
        config.ticket = data.getStringExtra("ticket");
        if (TextUtils.isEmpty(config.code) && TextUtils.isEmpty(config.token)) {
            return null;
        }
        return config;
    }

    /**
     * The platform the result is for, or null.
     */
    public String getPlatform(Intent data) {
        return data != null ? data.getStringExtra("type") : null;
    }

    /**
     * The error code of a cancelled or failed authorization; {@link #CODE_CANCEL} when the page
     * returned none (it was closed).
     */
    public int getErrorCode(Intent data) {
        return data != null ? data.getIntExtra("error_code", CODE_CANCEL) : CODE_CANCEL;
    }

    /**
     * The message of a cancelled or failed authorization, or null.
     */
    public String getErrorMessage(Intent data) {
        return data != null ? data.getStringExtra("error_message") : null;
    }
}
