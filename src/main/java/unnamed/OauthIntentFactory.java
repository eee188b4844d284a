package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Makes the intent that opens the third-party (OAuth) log-in page of one network ("weixin",
 * "tencent", ...). The network is passed as the extra "type". When no page of the app answers the
 * intent, there is no intent (null) and the caller shows its "cannot log in with ..." message.
 * <p>
 * The action name is this build's choice: the tree states it nowhere, and no OAuth page stands in
 * the tree, so in this build every network ends in that message.
 */
public class OauthIntentFactory {

    /** This build's choice of the OAuth log-in page's action. */
    public static final String ACTION_OAUTH_LOGIN = "com.meituan.passport.action.oauth.login";

    private OauthIntentFactory() {
    }

    public static Intent getOauthIntent(String netName) {
        if (TextUtils.isEmpty(netName)) {
            return null;
        }
        Context context = AppContextHolder4.getAppContext();
        if (context == null) {
            return null;
        }
        Intent intent = new Intent(ACTION_OAUTH_LOGIN);
        intent.setPackage(context.getPackageName());
        intent.putExtra("type", netName);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        return intent;
    }
}
