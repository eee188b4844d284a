package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the IM sessions loaded so far, one per session type, and tells its listeners when one
 * is loaded.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    private final Map<Short, Session> sessions = new ConcurrentHashMap<>();
    private final List<SessionListener> listeners = new CopyOnWriteArrayList<>();

    /** Told when a session of some type has been loaded. */
    public interface SessionListener {
        void onSessionLoaded(Session session);
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * The loaded session of the type, or null when none is loaded.
     */
    public Session getSession(short type) {
        return sessions.get(type);
    }

    public void removeListener(SessionListener listener) {
        listeners.remove(listener);
    }
}
