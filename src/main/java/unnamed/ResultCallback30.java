/*
 * Reports a result: success with ticket, code and auth flag, or a failure code and message.
 */
package unnamed;

public interface ResultCallback30 {
    /**
     * 成功回调
     */
    public void onSuccess(String ticket, String code, boolean authPerformed );

    /**
     * 失败回调
     */
    public void onFailed(int code, String msg);
}
