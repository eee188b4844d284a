/*
 * Lets a caller learn, without any data, whether a request succeeded or failed.
 */
package unnamed;

public interface RequestCallback {

    /**
     * 成功回调
     */
    void onSuccess();

    /**
     * 失败回调
     */
    void onFailure();
}
