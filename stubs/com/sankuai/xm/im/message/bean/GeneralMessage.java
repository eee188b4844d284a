// Stand-in for the IM SDK's custom-payload message (the IM SDK is not in this build).
package com.sankuai.xm.im.message.bean;

/**
 * A message whose body is the app's own bytes.
 */
public class GeneralMessage extends IMMessage {
    private byte[] data;

    /** Its type: 16, under which the app's message view adapter draws custom payloads. */
    public GeneralMessage() {
        setMsgType(16);
    }

    /** Makes a message carrying the given bytes. */
    public GeneralMessage(byte[] data) {
        this();
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
