package unnamed;

/**
 * 用于支持状态监听的接口
 * Interface for objects that support state monitoring
 */
public interface StateObservable {

    /**
     * 设置状态监听回调
     * Set state monitoring callback
     */
    void setStateListener(ResultCallback2 callBack);

    /**
     * 获取当前状态
     * Get current state
     */
    CheckState getState();
}
