/*
 * Single-method callback that hands over the whole message list at once, not one message at a
 * time.
 */
package unnamed;

import java.util.List;

public interface ListReceiver {

    /**
     * 消息列表结果回调
     */
    void onListReceived(List<BaseMessage3> messageList);
}
