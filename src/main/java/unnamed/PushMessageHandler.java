/*
 * Callback contract for a received push message, given the context, the message and the
 * data-message callback service.
 */
package unnamed;

import android.content.Context;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;

public interface PushMessageHandler {

    void onReceiveMessage(Context context, BaseMode message, IDataMessageCallBackService dataMessageCallBackService);

}
