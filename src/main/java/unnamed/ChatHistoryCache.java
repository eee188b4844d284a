/*
 * Process-wide singleton that holds, per cache key, the pay messages picked out of a message list.
 * getInstance creates the single instance lazily, using double-checked locking on the volatile
 * field. The map is a plain HashMap written by cacheMessages and removeMessages.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatHistoryCache {
    private Map<String, List<PayMessage>> messageMap;
    private static volatile ChatHistoryCache instance;

    private ChatHistoryCache() {
        messageMap = new HashMap<>();
    }

    public static ChatHistoryCache getInstance() {
        if (instance == null) {
            synchronized (ChatHistoryCache.class) {
                if (instance == null) {
                    instance = new ChatHistoryCache();
                }
            }
        }
        return instance;
    }

    // 设置消息并缓存
    public void cacheMessages(String cacheKey, List<BaseMessage3> messages) {
        // Null or empty input leaves any existing entry for the key untouched.
        if (messages != null && !messages.isEmpty()) {
            List<PayMessage> filteredMessages = new ArrayList<>();
            for (BaseMessage3 message : messages) {
                // Only messages of type 4 that are also PayMessage instances are kept; a list with
                // none of them still stores an empty list under the key, replacing any earlier
                // entry.
                if (message.getMsgType() == 4 && message instanceof PayMessage) {
                    filteredMessages.add((PayMessage) message);
                }
            }
            messageMap.put(cacheKey, filteredMessages);
        }
    }

    // 根据信息的key删除缓存
    public void removeMessages(String cacheKey) {
        messageMap.remove(cacheKey);
    }
}
