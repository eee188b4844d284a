package unnamed;

/**
 * 生命周期回调
 */
public interface LifecycleCallbacks {

    /**
     * onStart回调
     */
    void onStart();

    /**
     * onStop回调
     */
    void onStop();

    /**
     * onDestroy回调
     */
    void onDestroy();

}
