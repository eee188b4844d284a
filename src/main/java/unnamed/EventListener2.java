package unnamed;

/**
 * The three callbacks differ only in the extra data sent with the event.
 */
public interface EventListener2 {

    /**
     * event事件回调
     *
     * @param event event值
     */
    void onEvent(String event);

    /**
     * event事件回调
     *
     * @param event event值
     * @param label label值
     */
    void onEventWithValue(String event, String label);

    /**
     * event事件回调
     *
     * @param event event值
     * @param key   key值
     * @param value key对应的value值
     */
    void onEventDetail(String event, String key, String value);
}
