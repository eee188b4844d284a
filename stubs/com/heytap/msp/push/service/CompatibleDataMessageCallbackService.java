// Stand-in for the OPPO/HeyTap push SDK's CompatibleDataMessageCallbackService (vendor download, not
// served here): the service an app extends to receive push messages. Push is not rebuilt here, so no
// message ever arrives.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service implements IDataMessageCallBackService {

    /**
     * Called with each push message; does nothing by default.
     */
    @Override
    public void processMessage(Context context, DataMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
