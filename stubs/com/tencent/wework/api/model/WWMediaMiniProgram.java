// Stand-in for the WeCom (WeWork) open SDK's WWMediaMiniProgram (vendor download, not served here): a
// mini-program card.
package com.tencent.wework.api.model;

public class WWMediaMiniProgram extends WWMediaMessage {
    public String username;
    public String path;
    public byte[] hdImageData;
}
