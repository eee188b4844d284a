/*
 * Listener with one callback for each move of the application between foreground and background.
 */
package unnamed;

public interface AppLifecycleListener {
    /**
     * 应用回到前台
     */
    void applicationEnterForeground();

    /**
     * 应用切换到后台
     */
    void applicationEnterBackground();
}
