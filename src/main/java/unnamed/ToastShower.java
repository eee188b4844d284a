package unnamed;

/**
 * Single abstract method, so it can be implemented with a lambda.
 */
public interface ToastShower {

    /**
     * 弹出 Toast 消息
     * @param msg 消息字符串
     */
    void showToast(String msg);
}
