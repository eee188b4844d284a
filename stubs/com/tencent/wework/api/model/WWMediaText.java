// Stand-in for the WeCom (WeWork) open SDK's WWMediaText (vendor download, not served here): a text
// message.
package com.tencent.wework.api.model;

public class WWMediaText extends WWMediaMessage {
    public String text;

    public WWMediaText(String text) {
        this.text = text;
    }
}
