// Stand-in for the WeCom (WeWork) open SDK's WWSimpleRespMessage (vendor download, not served here):
// WeCom's answer to a sent message; errCode 0 means success.
package com.tencent.wework.api.model;

public class WWSimpleRespMessage extends BaseMessage {
    public int errCode;
}
