/*
 * Holds a process-wide map from session id to session, and every access is synchronized on that
 * map. Registering the same id again replaces the earlier session.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.session

import java.util.HashMap

object SessionRegistry {
    
    private val sessions = HashMap<String, MediaPickerSession>()

    /**
     * Returns null for ids that were never registered or were already removed.
     */
    fun getSession(sessionId: String): MediaPickerSession? {
        return synchronized(sessions) { sessions[sessionId] }
    }

    fun register(session: MediaPickerSession) {
        synchronized(sessions) {
            sessions[session.sessionId] = session
        }
    }

    fun unregister(session: MediaPickerSession) {
        removeSession(session.sessionId)
    }

    fun removeSession(sessionId: String) {
        synchronized(sessions) {
            // Removing an unknown id does nothing.
            sessions.remove(sessionId)
        }
    }
}
