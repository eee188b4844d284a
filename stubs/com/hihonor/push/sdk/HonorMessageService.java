// Stand-in for the Honor push SDK's HonorMessageService (Honor's own repository, not served here): the
// service an app extends to receive push messages and new tokens. Push is not rebuilt here, so
// nothing ever calls it: no message arrives and no token is issued.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HonorMessageService extends Service {

    /**
     * Called with each push message; does nothing by default.
     */
    public void onMessageReceived(PushDataMessage message) {
    }

    /**
     * Called with a newly issued push token; does nothing by default.
     */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
