// Stand-in for the WeCom (WeWork) open SDK's BaseMessage (vendor download, not served here): the base
// of messages sent to and received from WeCom.
package com.tencent.wework.api.model;

public abstract class BaseMessage {
}
