/*
 * Sends a memory-pressure notice to Flutter: the constructor opens a message channel named
 * flutter/system with the shared codec, and sendMemoryPressure logs, then sends a one-entry map
 * whose type is memoryPressure.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class MemoryPressureChannel {
    @NonNull
    public final MessageChannel<Object> channel;

    public MemoryPressureChannel(@NonNull Messenger messenger) {
        channel = new MessageChannel<Object>(messenger, "flutter/system", ChannelCodec.INSTANCE);
    }

    public void sendMemoryPressure() {
        LogUtil2.logInfo("SystemChannel", "Sending memory pressure warning to Flutter.");
        Map<String, Object> message = new HashMap(1);
        message.put("type", "memoryPressure");
        this.channel.send(message);
    }
}
