/*
 * Wraps one native QUIC connection, identified by the id string mCid that nativeInitQuicClientV2
 * hands back. startConnecion must run first: until it stores a non-empty id, and again after
 * closeConn blanks it, every connection call returns false, -1 or null without entering native
 * code. Events reach the callback given at construction through processQuicEvent, and the first
 * event fixes the thread id that isQuicNativeThread compares against. Static members share one
 * key-value store named "mquic" and pass global config, switches and events straight through.
 */
package com.sankuai.meituan.mquic;

import android.os.Process;

import com.meituan.android.cipstorage.CIPStorageCenter;

import dianping.com.nvlinker.NVLinker;

import java.util.HashMap;

import unnamed.StringUtils4;

public class MQuicAsyncClientV2 {
    private static final String TAG = "MQuicAsyncClient";

    private final Object mLock = new Object();

    public interface QuicEventCallback {
        void onEvent(int type, int code, byte[] customData, int customData2);
    }

    /**
     * Synchronized like closeConn and startConnecion, so the id cannot be replaced or blanked
     * between the emptiness check and the native call.
     */
    public synchronized boolean canWrite(long streamId) {
        if (StringUtils4.isEmpty(mCid)) return false;
        return nativeCanWriteV2(mCid, streamId);
    }

    public synchronized void closeConn() {
        if (StringUtils4.isEmpty(mCid)) return;
        nativeCloseConnV2(mCid);
        // Blanking with an empty string leaves the instance reusable, since a later startConnecion
        // assigns a fresh id.
        mCid = "";
    }

    public long createStream() {
        // -1 means no stream was made because there is no connection id.
        if (StringUtils4.isEmpty(mCid)) return -1;
        return nativeCreateStreamV2(mCid);
    }

    public byte[] getMquicHandshakeData() {
        if (StringUtils4.isEmpty(mCid)) return null;
        return nativeGetMquicHandshakeDataV2(mCid);
    }

    public byte[] getMquicHandshakeTrace() {
        if (StringUtils4.isEmpty(mCid)) return null;
        return nativeGetMquicHandshakeTraceV2(mCid);
    }

    public byte[] getMquicMonitorData(long streamId) {
        if (StringUtils4.isEmpty(mCid)) return null;
        return nativeGetMquicMonitorDataV2(mCid, streamId);
    }

    public boolean isConnected() {
        if (StringUtils4.isEmpty(mCid)) return false;
        return nativeIsConnectedV2(mCid);
    }

    public synchronized void startConnecion(String host, int port, byte[] resetToken) {
        // Each call replaces mCid with a fresh native id; if that id is empty, no connection is
        // started and every other call stays inert.
        mCid = nativeInitQuicClientV2();
        if (StringUtils4.isEmpty(mCid)) return;

        nativeStartConnectV2(mCid, host, port, resetToken);
    }

    public int write(long streamId, byte[] buffer, int readSize, boolean isEof) {
        // -1 means no connection; otherwise the result of nativeWriteRealDataV2 is returned as is.
        if (StringUtils4.isEmpty(mCid)) return -1;
        return nativeWriteRealDataV2(mCid, streamId, buffer, readSize, isEof);
    }

    private static final CIPStorageCenter mCipStorageCenter;

    static {
        // Native logging is switched on only here, during class initialisation, so only the value
        // of MQuicLog.debugEnabled at that moment counts.
        if (MQuicLog.debugEnabled) {
            nativeInitLogV2(true);
        }

        mCipStorageCenter = CIPStorageCenter.instance(NVLinker.getContext(), "mquic");
    }

    public static native void nativeSetConfigV2(MQuicConfig config);

    public static native void nativeSetSwitchV2(int key, int value);

    public static boolean storageIsExist(String s) {
        return mCipStorageCenter.isExist(s);
    }

    public static byte[] storageReadData(String s) {
        // Null is passed as the fallback, so an absent key yields null; storageReadString does the
        // same.
        return mCipStorageCenter.getBytes(s, null);
    }

    public static String storageReadString(String s) {
        return mCipStorageCenter.getString(s, null);
    }

    public static boolean storageRemove(String s) {
        return mCipStorageCenter.remove(s);
    }

    public static boolean storageWriteData(String s, byte[] bytes) {
        return mCipStorageCenter.setBytes(s, bytes);
    }

    public static boolean storageWriteString(String s, String s1) {
        return mCipStorageCenter.setString(s, s1);
    }

    public static boolean is0rttCompliant() {
        return nativeIs0rttCompliantV2();
    }

    private boolean isQuicNativeThread() {
        // mTid stays -1 until the first event, and no thread id is -1, so this is false before any
        // event arrives.
        return Process.myTid() == mTid;
    }

    // The following is quic event
    // 0x64 - 0x6b
    private static final int QUIC_EVENT_CONN_ERROR = 100;
    private static final int QUIC_EVENT_CONN_SUCCESS = 101;
    private static final int QUIC_EVENT_CONN_CLOSED = 102;
    private static final int QUIC_EVENT_READ_DATA = 103;
    private static final int QUIC_EVENT_STREAM_CLOSED = 104;
    private static final int QUIC_EVENT_STREAM_WRITABLE = 105;
    private static final int QUIC_EVENT_CONN_MIGRATE = 106;
    private static final int QUIC_EVENT_EARLY_DATA_ACCEPTED = 107;

    private static final int QUIC_EVENT_LOG = 200;
    private static final int QUIC_EVENT_CUSTOM_REPORT = 201;

    private volatile long mTid = -1;
    private final QuicEventCallback mQuicEventCallback;

    public MQuicAsyncClientV2(QuicEventCallback quicEventCallback) {
        mQuicEventCallback = quicEventCallback;
    }

    private void exeTask(Runnable task) {
        if (isQuicNativeThread()) {
            task.run();
        } else {
            synchronized (mLock) {
                task.run();
            }
        }
    }

    private void processQuicEvent(int quicEvent, int code, byte[] customData, int customData2) {
        // The first event records its thread; later events never overwrite it because mTid is no
        // longer -1.
        if (mTid == -1) mTid = Process.myTid();
        if (mQuicEventCallback != null) {
            mQuicEventCallback.onEvent(quicEvent, code, customData, customData2);
        }
    }

    /**
     * Being static, it carries no connection or callback and hands the event and otherInfo to
     * MQuicSocketImpl.reportQuicEvent.
     */
    private static void processQuicGlobalEvent(int quicEvent, int code, byte[] customData, int customData2, HashMap<String, String> otherInfo) {
        MQuicSocketImpl.reportQuicEvent(quicEvent, code, customData, customData2, otherInfo);
    }

    private native boolean nativeCanWriteV2(String cid, long streamId);

    private native void nativeCloseConnV2(String cid);

    private native long nativeCreateStreamV2(String cid);

    private native byte[] nativeGetMquicHandshakeDataV2(String cid);

    private native byte[] nativeGetMquicHandshakeTraceV2(String cid);

    private native byte[] nativeGetMquicMonitorDataV2(String cid, long streamId);

    private native String nativeInitQuicClientV2();

    private native boolean nativeIsConnectedV2(String cid);

    private native void nativeStartConnectV2(String cid, String host, int port, byte[] resetToken);

    private native void nativeWriteDataV2(String cid, byte[] buffer, int readSize, boolean isEof);

    private native int nativeWriteRealDataV2(String cid, long streamId, byte[] buffer, int readSize, boolean isEof);

    private static native void nativeInitLogV2(boolean enable);

    private static native boolean nativeIs0rttCompliantV2();

    /**
     * Null until startConnecion runs and empty after closeConn; volatile so the unsynchronized
     * calls see the latest id.
     */
    private volatile String mCid;
}
