/*
 * Monitoring configuration that supplies a device identifier to its base class. The constructor
 * asks GetUUID for the identifier with this object as listener, notify stores it when it arrives,
 * and getUnionid returns an empty string until then.
 */
package com.sankuai.mtflutter.flutter_cat;

import android.content.Context;

import com.meituan.uuid.GetUUID;
import com.meituan.uuid.UUIDListener;

class CatMonitorService extends com.dianping.monitor.impl.MonitorConfig implements UUIDListener {
    private String unionid;
    CatMonitorService(Context context, int appId){
        super(context, appId);
        GetUUID.getInstance().getUUID(context, this);
    }

    @Override
    protected String getUnionid() {
        return unionid == null? "": unionid;
    }

    @Override
    public void notify(Context context, String uuid) {
        unionid = uuid;
    }
}
