/*
 * Contract for a closable polling connection; unless overridden, the interval setter does nothing
 * and isRunning reports true.
 */
package unnamed;

public interface ConnectionController2 {
    /**
     * 关闭。
     */
    void close();

    /**
     * 设置轮训间隔
     */
    default void setPollingInterval(int pollingInterval) {
    }

    /**
     * 是否已经开启轮询逻辑
     */
    default boolean isRunning() {
        return true;
    }
}
