// Stand-in for the WeCom (WeWork) open SDK's media message base (vendor download, not served here):
// the sending app and the title and description shown in WeCom.
package com.tencent.wework.api.model;

public abstract class WWMediaMessage extends BaseMessage {
    public String appPkg;
    public String appName;
    public String appId;
    public String agentId;
    public String schema;
    public String title;
    public String description;
}
