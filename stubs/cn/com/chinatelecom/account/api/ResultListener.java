// Stand-in for China Telecom's one-click log-in SDK ResultListener (vendor SDK, not served here):
// receives a request's result as JSON text ("result" 0 means success, else "msg" says why).
package cn.com.chinatelecom.account.api;

public interface ResultListener {
    void onResult(String response);
}
