/*
 * Helpers for the host Activity layer. One forwards a hardware back press to the MRNScene
 * registered under a container id, which it finds through MRNSceneUtils.findContainerById. The
 * other reads the framework's internal activity records by reflection to pick a running Activity.
 * Both catch any Throwable and print its stack trace, so callers get only a silent no-op or a null
 * result.
 */
package com.meituan.android.mrn.utils;

import android.app.Activity;

import com.meituan.android.mrn.container.MRNScene;

import java.lang.reflect.Field;
import java.util.Map;

public class ActivityUtils {

    public static void triggerHardwareBack(int containerId) {
        try {
            MRNScene container = MRNSceneUtils.findContainerById(containerId);
            // Nothing happens when no scene has that id or when the scene has no default back
            // handler.
            if (container != null && container.getDefaultHardwareBackBtnHandler() != null) {
                container.getDefaultHardwareBackBtnHandler().invokeDefaultOnBackPressed();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static Activity getCurrentActivity() {
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            for (Object clientRecord : activities.values()) {
                Class activityClientRecordClass = clientRecord.getClass();
                Field pausedField = activityClientRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                // Records are visited in the map's own iteration order, so when several activities
                // are unpaused the first one visited is returned; the result is null if all are
                // paused.
                if (!pausedField.getBoolean(clientRecord)) {
                    Field activityField = activityClientRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(clientRecord);
                }
            }
            return null;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }
}
