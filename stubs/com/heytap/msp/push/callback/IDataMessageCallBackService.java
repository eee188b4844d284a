// Stand-in for the OPPO/HeyTap push SDK's IDataMessageCallBackService (vendor download, not served
// here): receives push messages.
package com.heytap.msp.push.callback;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;

public interface IDataMessageCallBackService {
    void processMessage(Context context, DataMessage message);
}
