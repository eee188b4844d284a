/*
 * Starts the authorization activity for a client id, optionally passing a cookie map as an extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.meituan.ssologin.view.activity.AuthorizationActivity;

import java.util.HashMap;

public class AuthLauncher {
  public static void startAuthorizationWithCookies(Context context, String clientId, HashMap cookieInfo, StatusListener3 listener) {
    // The listener is registered before the enabled check, so when the store reports enabled it is
    // queued but no new activity is started.
    ItemStore.INSTANCE.getItems().add(listener);
    if (ItemStore.INSTANCE.getEnabled()) {
      return;
    }

    Intent intent = new Intent(context, AuthorizationActivity.class);
    intent.putExtra("key_client_id", clientId);
    if (cookieInfo != null) {
      intent.putExtra("key_cookie_info", cookieInfo);
    }
    context.startActivity(intent);
  }

  public static void startAuthorization(Context context, String clientId, StatusListener3 listener) {
    AuthLauncher.startAuthorizationWithCookies(context, clientId, null, listener);
  }
}
