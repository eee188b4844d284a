// Stand-in for China Telecom's one-click log-in SDK CtSetting (vendor SDK, not served here): the
// options of a request; the defaults are used.
package cn.com.chinatelecom.account.api;

public class CtSetting {
    public CtSetting() {
    }
}
