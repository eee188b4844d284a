// Stand-in for the Honor push SDK's data message (Honor's own repository, not served here): one push
// message, its id and its payload.
package com.hihonor.push.sdk;

public class PushDataMessage {

    private final long msgId;
    private final String data;

    public PushDataMessage(long msgId, String data) {
        this.msgId = msgId;
        this.data = data;
    }

    public long getMsgId() {
        return msgId;
    }

    /**
     * The payload text.
     */
    public String getData() {
        return data;
    }
}
