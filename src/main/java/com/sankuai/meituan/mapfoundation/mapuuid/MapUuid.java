/*
 * Keeps the current uuid as a static string. setUuid stores the caller's value at once, then asks
 * the uuid library for the device uuid, and the listener overwrites the field when that uuid
 * arrives. Reads made before the callback return the caller's value, or "-1" if setUuid was never
 * called.
 */
package com.sankuai.meituan.mapfoundation.mapuuid;

import android.content.Context;

import com.meituan.uuid.GetUUID;
import com.meituan.uuid.UUIDListener;
import com.sankuai.meituan.mapfoundation.base.MapContextHolder;
import com.sankuai.meituan.mapfoundation.logcenter.LogCenter;

/**
 * UUID
 * <p>
 * 必须先调用 {@link MapContextHolder#init(Context)}
 */
public class MapUuid {

    private static String uuid = "-1";

    public static void setUuid(final String uuid) {
        MapUuid.uuid = uuid;
        // Without a stored context the caller's value stays, and only a log line is written.
        if (MapContextHolder.getAppContext() == null) {
            LogCenter.log("MapFoundation.mapContext() == null ！无法获取UUID");
            return;
        }

        GetUUID.getInstance().getSyncUUID(MapContextHolder.getAppContext(), new UUIDListener() {
            @Override
            public void notify(final Context context, final String uuid) {
                // Replaces whatever value is stored at the time the callback runs.
                MapUuid.uuid = uuid;
            }
        });
    }

    /**
     * 默认:"-1"
     */
    public static String getUuid() {
        return uuid;
    }
}
