/*
 * Issues and renews two independent session ids, main and alt, each built from a stored device id,
 * the creation time in milliseconds and a random number from 0 to 999. getOrCreate calls reuse an
 * id while it is under 30 minutes old; otherwise they make a new one. Only a new main session also
 * notifies SessionPolicy, clears DataCollector, resets SequenceCounter and broadcasts
 * lx.session.changed.
 */
package com.meituan.android.common.statistics.session;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.android.common.statistics.cache.DataCollector;
import com.meituan.android.common.statistics.utils.LocalStore;

import java.util.Random;
import java.util.UUID;

public final class SessionManager {

    private static String sessionId = "";
    private static String altSessionId = "";
    /**
     * Milliseconds of the last creation, reuse or set; the 30-minute freshness check counts from
     * here.
     */
    private static long sessionStartTime;
    private static long altSessionStartTime;
    private static String deviceId = "";

    public static synchronized String getSessionId() {
        return sessionId;
    }

    public static synchronized String getAltSessionId() {
        return altSessionId;
    }

    public static synchronized String getOrCreateSessionId(Context context) {
        if (hasSessionId() && isSessionFresh()) {
            // Reuse refreshes the start time, so the 30-minute window slides: a call at minute 29
            // keeps the id until minute 59.
            sessionStartTime = System.currentTimeMillis();
            return sessionId;
        } else {
            return createSession(context);
        }
    }

    public static synchronized String getOrCreateAltSessionId(Context context) {
        if (hasAltSessionId() && isAltSessionFresh()) {
            altSessionStartTime = System.currentTimeMillis();
            return altSessionId;
        } else {
            return createAltSession(context);
        }
    }

    public static String createAltSession(Context context) {
        altSessionStartTime = System.currentTimeMillis();
        deviceId = getOrCreateDeviceId(context);
        // Example: device id abc, time 1000 and random 42 give abc100042; the random part is not
        // padded, so the id length varies.
        altSessionId = deviceId + altSessionStartTime + new Random().nextInt(1000);
        return altSessionId;
    }

    public static String createSession(Context context) {
        sessionStartTime = System.currentTimeMillis();
        deviceId = getOrCreateDeviceId(context);
        sessionId = deviceId + sessionStartTime + new Random().nextInt(1000);
        SessionPolicy.onNewSession(context);
        // Collected data and sequence numbers belong to the old session, so both are cleared
        // before the new id is announced.
        DataCollector.getInstance().clear();
        SequenceCounter.resetSequences();
        
        // 发出 session.changed 广播
        try {
            // Any broadcast failure is swallowed, so the new id is still returned.
            Intent intent = new Intent("lx.session.changed");
            intent.putExtra("new_session", sessionId);
            context.sendBroadcast(intent);
        } catch (Exception ignored) {
        }
        
        return sessionId;
    }

    public static synchronized void setSessionId(String sessionId) {
        sessionStartTime = System.currentTimeMillis();
        SessionManager.sessionId = sessionId;
    }

    public static synchronized void setAltSessionId(String altSessionId) {
        altSessionStartTime = System.currentTimeMillis();
        SessionManager.altSessionId = altSessionId;
    }

    public static synchronized boolean hasSessionId() {
        return !TextUtils.isEmpty(sessionId);
    }

    public static synchronized boolean isSessionFresh() {
        return System.currentTimeMillis() - sessionStartTime < 1800000L;
    }

    public static synchronized boolean hasAltSessionId() {
        return !TextUtils.isEmpty(altSessionId);
    }

    public static synchronized boolean isAltSessionFresh() {
        return System.currentTimeMillis() - altSessionStartTime < 1800000L;
    }

    private static String getOrCreateDeviceId(Context context) {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        // When storage has no device id, a random UUID is made and saved, so later runs reuse the
        // same prefix.
        deviceId = LocalStore.getInstance(context).getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            LocalStore.getInstance(context).saveDeviceId(deviceId);
        }
        return deviceId;
    }
}
