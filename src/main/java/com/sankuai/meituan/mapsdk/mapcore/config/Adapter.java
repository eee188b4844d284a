/*
 * Holds the deserialized uuid range list and command object. It maps a device uuid to a map type
 * by asking each UUID entry whether the uuid's last hex digit falls in that entry's range.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Adapter {
    @SerializedName("uuid")
    @Keep
    private List<UUID> uuids;

    @SerializedName("command")
    @Keep
    private Command mCommand;

    @Keep
    public int getRealMapType(String uuid) {
        if (!TextUtils.isEmpty(uuid) && uuids != null) {
            // The first matching entry wins, so when ranges overlap the list order decides.
            for (UUID rUuid : uuids) {
                if (rUuid.isInclude(uuid)) {
                    return rUuid.getType();
                }
            }
        }
        // Sentinel returned for an empty uuid, a missing list or no match.
        return Integer.MIN_VALUE;
    }

    @Keep
    public Command getCommand() {
        return mCommand;
    }

    @Keep
    public List<UUID> getUuids() {
        return uuids;
    }

    @Keep
    public void setCommand(Command command) {
        this.mCommand = command;
    }

    @Keep
    public void setUuids(List<UUID> uuids) {
        this.uuids = uuids;
    }

}
