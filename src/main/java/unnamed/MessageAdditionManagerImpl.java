package unnamed;

import com.sankuai.xm.base.service.ServiceBase;
import com.sankuai.xm.im.message.bean.MsgAddition;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the addition listeners per business type. Additions come from the IM server, and there
 * is none in this build: fetching fails and no message has an addition.
 */
public class MessageAdditionManagerImpl extends ServiceBase implements MessageAdditionManager {
    // The code a fetch fails with when there is no IM server to ask (this build's choice).
    private static final int ERR_NO_SERVER = 10100;

    private final Map<Short, List<AdditionListener>> listeners = new ConcurrentHashMap<>();

    @Override
    public void registerListener(short bizType, AdditionListener listener) {
        if (listener == null) {
            return;
        }
        List<AdditionListener> list;
        synchronized (listeners) {
            list = listeners.get(bizType);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                listeners.put(bizType, list);
            }
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    @Override
    public void fetchMessageAdditions(List<Long> uuidList, short bizType, int reliable, int retry,
            DesensitizeCallback<List<MsgAddition>> callback) {
        if (callback != null) {
            callback.onFailure(ERR_NO_SERVER, "no IM server");
        }
    }

    @Override
    public boolean hasAddition(int msgUuid, short bizType, int extValue) {
        return false;
    }

    @Override
    public void unregisterListener(short bizType, AdditionListener listener) {
        List<AdditionListener> list = listeners.get(bizType);
        if (list != null) {
            list.remove(listener);
        }
    }
}
