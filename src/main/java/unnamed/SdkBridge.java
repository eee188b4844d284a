/*
 * Contract to initialize an SDK, set credentials and a listener, and log out.
 */
package unnamed;

import android.content.Context;

public interface SdkBridge {

    void initialize(Context context);

    void setCredentials(String token, String accountId);

    void setListener(ValueCallback4 listener);

    void logout();
}
