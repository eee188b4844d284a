// Stand-in for the OPPO/HeyTap push SDK's DataMessage (vendor download, not served here): a push
// message and its content.
package com.heytap.msp.push.mode;

public class DataMessage extends BaseMode {

    private String content;

    public DataMessage() {
    }

    public DataMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
