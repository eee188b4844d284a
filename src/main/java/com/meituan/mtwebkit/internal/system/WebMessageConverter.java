package com.meituan.mtwebkit.internal.system;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.webkit.WebMessage;

import com.meituan.mtwebkit.MTWebMessage;

/**
 * Converts messages between the platform's WebMessage and MTWebMessage, with their ports.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
class WebMessageConverter {

    private WebMessageConverter() {
    }

    /** A null message gives null. */
    static MTWebMessage toMTWebMessage(WebMessage message) {
        if (message == null) {
            return null;
        }
        return new MTWebMessage(message.getData(), WebMessagePortAdapter.toAdapterPorts(message.getPorts()));
    }

    /** A null message gives null. */
    static WebMessage toWebMessage(MTWebMessage message) {
        if (message == null) {
            return null;
        }
        return new WebMessage(message.getData(), WebMessagePortAdapter.toPlatformPorts(message.getPorts()));
    }
}
