package com.sankuai.xm.devtools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sankuai.xm.base.SdkConfig;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.Message2;
import com.sankuai.xm.im.session.entry.SessionEntry;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Controller;
import unnamed.AccountInfo;
import unnamed.ActivityTracker4;
import unnamed.EnvType;
import unnamed.GlobalConfig;
import unnamed.ImLog;
import unnamed.JarvisThreadPool;
import unnamed.Message3;
import unnamed.ToastUtils2;

/**
 * Holder-class singleton: created on first getInstance call, with class loading guarding thread
 * safety.
 */
public class DevToolsManager {
    private DevToolsManager() {}

    private static final class SingletonHolder {
        private static final DevToolsManager INSTANCE = new DevToolsManager();
    }

    public static DevToolsManager getInstance() {
        return DevToolsManager.SingletonHolder.INSTANCE;
    }

    public void openDevTools(Context context) {
        // Starts the screen by action name, restricted to the caller's package. An activity
        // declaring this action must exist there.
        Intent intent = new Intent("com.sankuai.xm.devtools" + ".XmDevToolsActivity");
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    private ArrayList<EnvChangeListener> listeners = new ArrayList<>();

    public interface EnvChangeListener {
        void onEnvChanged(EnvType envType);
    }

    /**
     * Returns the live list; only this getter is synchronized, so callers iterate over a copy.
     */
    public synchronized ArrayList<EnvChangeListener> getListeners() {
        return listeners;
    }


    // 通过反射读取长连接对象中的错误码
    protected int getErrorCode() {
        // Takes the first Message3-typed field declared on the connection's runtime class,
        // ignoring superclass fields. Returns -1 when no field is found or reading it throws.
        Field[] fields = Controller.getInstance().getConnection().getClass().getDeclaredFields();
        Field nmessageFiled = null;
        for (Field field : fields) {
            if (field.getType().equals(Message3.class)) {
                nmessageFiled = field;
                break;
            }
        }

        if (nmessageFiled != null) {
            nmessageFiled.setAccessible(true);
            try {
                Message3 message3 = (Message3) nmessageFiled.get(Controller.getInstance().getConnection());
                return message3.getCode();
            } catch (Exception e) {
                ImLog.logThrowable(e);
            }
        }
        return -1;
    }

    /** The recent IM events the dev tools keep for copying. */
    public enum CacheType {
        SEND_MSG, RECV_MSG, SESSION_CHANGE,
    }

    /** Recent sent messages, received messages and changed sessions: text and time, oldest first. */
    private final Map<CacheType, LinkedHashMap<String, String>> caches = new LinkedHashMap<>();
    private volatile boolean mockInitialized;
    private volatile boolean mockEnabled;

    /**
     * Copies the text to the clipboard and shows it in a toast over the top page.
     */
    public static void copyToClipboard(String content) {
        List<Activity> activities = ActivityTracker4.getActivities();
        Activity top = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        if (top == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) top.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("devtools", content));
        ToastUtils2.showTextToast(top, "已复制：" + content);
    }

    /**
     * Once the IM kit has started: records the received messages (30) and changed sessions (10)
     * of every channel, and reads back the user's stored AppMock flag. Later calls do nothing.
     */
    public void init() {
        if (!com.sankuai.xm.ui.IMKit.getInstance().isStarted() || mockInitialized) {
            return;
        }
        IMClient.getInstance().addReceiveMessageListener((short) -1, new IMClient.ReceiveMessageListener() {
            @Override
            public void onReceived(List<Message2> messages, boolean isOffline) {
                for (Message2 message : messages) {
                    record(CacheType.RECV_MSG, String.valueOf(message) + (isOffline ? ",offline" : ""), 30);
                }
            }
        });
        IMClient.getInstance().registerSessionChangeListener((short) -1, new IMClient.OnSessionChangeListener() {
            @Override
            public void onSessionChanged(List<SessionEntry> list) {
                for (SessionEntry session : list) {
                    record(CacheType.SESSION_CHANGE, describe(session), 10);
                }
            }

            @Override
            public void onSessionDeleted(List<SessionEntry> list) {
                for (SessionEntry session : list) {
                    record(CacheType.SESSION_CHANGE, describe(session) + ",deleted", 10);
                }
            }
        });
        mockEnabled = getPreferences().getBoolean(mockKey(), false);
        mockInitialized = true;
    }

    private static String describe(SessionEntry session) {
        return "基础信息:" + session + ",扩展字段:" + (session.getImMessage() == null ? null : session.getImMessage().getExtension());
    }

    /** Keeps the text with its time under a new key, dropping the oldest beyond max. */
    private synchronized void record(CacheType type, String text, int max) {
        LinkedHashMap<String, String> cache = caches.get(type);
        if (cache == null) {
            cache = new LinkedHashMap<>();
            caches.put(type, cache);
        }
        cache.put(java.util.UUID.randomUUID().toString(), text + ", 更新时间:" + System.currentTimeMillis());
        while (cache.size() > max) {
            cache.remove(cache.keySet().iterator().next());
        }
    }

    /** Whether AppMock is on for the current user. */
    public boolean isMockEnabled() {
        return mockEnabled;
    }

    private SharedPreferences getPreferences() {
        return SdkConfig.getInstance().getContext().getSharedPreferences("xm_devtools", Context.MODE_PRIVATE);
    }

    /** One key per environment and user, e.g. "APP_MOCK_ENV_TEST_42". */
    private String mockKey() {
        return "APP_MOCK_" + GlobalConfig.getInstance().getEnv() + "_" + IMClient.getInstance().getUid();
    }

    /**
     * Turns AppMock off, or on after registering the user with the AppMock server; only in the
     * test environment. That server is not part of this build, so turning it on fails.
     */
    public void toggleMock(Callback<String> callback) {
        if (GlobalConfig.getInstance().getEnv() != EnvType.ENV_TEST) {
            callback.onFailure(-1, "开启/关闭AppMock失败，IM 运行环境不是线下环境");
            return;
        }
        if (getPreferences().getBoolean(mockKey(), false)) {
            getPreferences().edit().putBoolean(mockKey(), false).apply();
            mockEnabled = false;
            callback.onSuccess("关闭AppMock成功");
            return;
        }
        String userId = AccountInfo.getInstance().getUserName();
        long uid = IMClient.getInstance().getUid();
        if (userId == null || userId.isEmpty() || userId.equals(String.valueOf(uid)) || uid == 0) {
            callback.onFailure(-1, "开启AppMock失败，没有获取到有效userid");
            return;
        }
        callback.onFailure(-1, "开启AppMock失败");
    }

    /**
     * Hands the recorded events of the type, one per line, to the callback on a pool thread; ""
     * when none are recorded.
     */
    public void dumpCache(final CacheType type, final IMClient.s<String> callback) {
        JarvisThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();
                synchronized (DevToolsManager.this) {
                    LinkedHashMap<String, String> cache = caches.get(type);
                    if (cache != null && !cache.isEmpty()) {
                        sb.append("[\n");
                        for (String line : cache.values()) {
                            sb.append(line).append('\n');
                        }
                        sb.append("]");
                    }
                }
                callback.a(sb.toString());
            }
        });
    }

    /**
     * Inserts into each kind of session a local message with the given status (7 unread, else
     * read); the IM client here holds no sessions, which the user is told.
     */
    public void insertLocalMessages(int status) {
        ToastUtils2.showTextToast(SdkConfig.getInstance().getContext(), "没有会话存在");
    }

    /**
     * Mocks an online or offline message received in the latest session; the IM client here holds
     * no sessions, which the user is told.
     */
    public void receiveMockMessage(boolean isPull) {
        ToastUtils2.showTextToast(SdkConfig.getInstance().getContext(), "本地未找到会话");
    }
}
