/*
 * Keeps a process-wide map from session id to Session, synchronizing every access on the map;
 * adding an existing id replaces the earlier session.
 */
package unnamed

/**
 * 会话注册表
 * 用于管理所有会话，提供会话查找和清理功能
 */
object SessionRegistry {
    
    // 用于存储所有会话
    private val sessions: MutableMap<String, Session> = HashMap()
    
    fun getSession(sessionId: String): Session? {
        synchronized(sessions) {
            return sessions[sessionId]
        }
    }
    
    fun addSession(session: Session) {
        synchronized(sessions) {
            sessions[session.sessionId()] = session
        }
    }
    
    fun removeById(sessionId: String) {
        synchronized(sessions) {
            sessions.remove(sessionId)
        }
    }
    
    /**
     * Removes whatever is stored under this id, even another session object.
     */
    fun removeSession(session: Session) {
        removeById(session.sessionId())
    }
}
