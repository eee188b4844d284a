// Stand-in for Xiaomi MiPush's MiPushMessage (vendor download, not served here): a push message as it
// is handed to the app in an Intent extra.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
