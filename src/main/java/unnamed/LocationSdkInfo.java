/*
 * Copies the owner id and name from the AppConfig2 for a context, together with a fixed SDK
 * version string, and exposes them through getters. If the context or its AppConfig2 is null, all
 * three fields stay null.
 */
package unnamed;

import android.content.Context;

import com.meituan.mars.android.libmain.utils.LogUtils;

public class LocationSdkInfo {

    private String ownerId;
    private String ownerName;
    //SDK版本号
    private String sdkVersion;

    public LocationSdkInfo(Context context){
        if(context == null){
            return;
        }

        AppConfig2 appConfig = AppConfig2.get(context);
        if(appConfig == null){
            return;
        }
        ownerId = appConfig.ownerId;
        ownerName = appConfig.ownerName;
        sdkVersion = "0.2.6_8.11";
    }

    public String getSdkVersion(){
        // Logs the value on every call, including when it is null.
        LogUtils.d("sdkVersion :" + sdkVersion);
        return sdkVersion;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

}
