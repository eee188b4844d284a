package unnamed;

import java.util.List;

/**
 * Callback that receives a list of MessageItem2 through either of two methods.
 */
public interface MessageListener4 {
    void onMessagesAdded(List<MessageItem2> messages);
    void onMessageReceived(List<MessageItem2> messages);
}
