package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.meituan.passport.interfaces.OAuthProvider;

import java.util.List;

/**
 * Reaches the third-party log-in module that the service table registers
 * ("passport.oauthlogin"): the authorisation Intent of a log-in type, and its result. Without a
 * module, or with a disabled one, no authorisation can start.
 */
public final class OAuthHelper {

    private OAuthHelper() {
    }

    private static OAuthProvider provider() {
        List<OAuthProvider> providers = ServiceRegistry2.getServices(OAuthProvider.class, "passport.oauthlogin");
        if (providers == null || providers.isEmpty() || !providers.get(0).isEnabled()) {
            return null;
        }
        return providers.get(0);
    }

    /**
     * The Intent that starts the log-in type's authorisation, or null.
     */
    public static Intent getOAuthIntent(String type) {
        OAuthProvider provider = provider();
        return provider != null ? provider.getAuthIntent(type) : null;
    }

    /**
     * Hands an authorisation's result to the module.
     */
    public static void onActivityResult(Fragment fragment, String fragmentType, int requestCode, int resultCode, Intent data) {
        OAuthProvider provider = provider();
        if (provider != null) {
            provider.onActivityResult(fragment, fragmentType, requestCode, resultCode, data);
        }
    }
}
