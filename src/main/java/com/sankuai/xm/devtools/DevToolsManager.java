package com.sankuai.xm.devtools;

import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Field;
import java.util.ArrayList;

import unnamed.Controller;
import unnamed.EnvType;
import unnamed.ImLog;
import unnamed.Message3;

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
}
