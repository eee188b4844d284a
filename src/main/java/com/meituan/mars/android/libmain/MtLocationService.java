/*
 * Holds the settings a location client needs and hands them to MtLocationManager: application
 * context, auth key, uuid, user id, city-id request type, network requester and a heading flag.
 * Callers fill it through the nested Builder, whose setters forward to private setters on one
 * MtLocationService instance. build() registers that instance with MtLocationManager and returns
 * it. The string setters ignore empty input, so each string keeps its empty default until a
 * non-empty value arrives. setUserid is the only public setter that does more than store a value:
 * when the config flag "useOffline" is on, it may start an offline data download that reads the
 * stored context and network requester, so those should be set first.
 */
package com.meituan.mars.android.libmain;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.updater.ConfigCenter;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.util.List;

import unnamed.CellInfoProvider;
import unnamed.MarsCellInfo;
import unnamed.OfflineFileUtils;
import unnamed.OfflineUserDataDownloader;
import unnamed.UserIdentity;

/**
 * 使用builder模式进行设置和构建
 */
public class MtLocationService {

    /**
     * gears provider
     */
    public static final String GEARS = "gears";

    /**
     * gps provider
     */
    public static final String GPS = "mars";

    /**
     * network provider
     */
    public static final String NETWORK = "network";

    /**
     * If this Provider would like to use all providers.
     */
    public static final String ALL = "all";


    /** @see MtLocationService#ALL
     */
    @Deprecated
    public static final String BOTH = "all";

    /**
     * to tell mars service do not need any calibrated cityid
     */
    public static final int REQUEST_CITYID_TYPE_NO_CITYID  = 0;

    /**
     * Like the other city-id types, this is only stored by setRequestCityIdType, which accepts any
     * int without a range check.
     */
    public static final int REQUEST_CITYID_TYPE_MEITUAN_CITYID  = 1;

    public static final int REQUEST_CITYID_TYPE_DIANPING_CITYID = 2;

    /**
     * application context
     */
    private Context context;

    /**
     * Mars.Engine authKey参数
     */
    private String authKey;

    /**
     * 用户uuid
     */
    private String uuid;

    /**
     * user id for offline data
     */
    private String userid;

    /**
     * whether we will request a calibrated cityid or not
     */
    private int requestCityId;

    /**
     * network requester
     */
    private NetworkRequester networkRequester;

    /**
     * Whether heading info is needed when locating.
     */
    private boolean isNeedHeadingWhenLocate;

    private static final String TAG = "MtLocationService ";

    /**
     * requestCityId starts as REQUEST_CITYID_TYPE_NO_CITYID and the strings start empty. The
     * string setters skip empty input, so authKey, uuid and userid are never null.
     */
    public MtLocationService() {
        requestCityId = 0;
        authKey = "";
        uuid = "";
        userid = "";
    }

    /**
     * 设置authKey，内部方法，不供外部调用
     * @param authKey 授权信息
     */

    private void setAuthKey(String authKey) {
        // A null or empty key is ignored, and the previous value stays in place; that value is the
        // empty string if no key was ever set.
        if (!TextUtils.isEmpty(authKey)) {
            this.authKey = authKey;
        }
    }

    /**
     * 设置application的context
     * @param context context
     */

    private void setContext(Context context) {
        if (context != null) {
            // Keeps the application context rather than the one passed in, so an Activity handed
            // to the builder is not held here. A null argument leaves the current context
            // unchanged.
            this.context = context.getApplicationContext();
        } else {
            LogUtils.d("MtLocationService context is null");
        }
    }

    /**
     * 设置用户uuid，内部方法，不供外部调用
     * @param uuid 用户的uuid
     */

    private void setUuid(String uuid) {
        // The uuid is copied into UserIdentity only when it is non-empty. An empty uuid leaves
        // both this field and UserIdentity as they were.
        if (!TextUtils.isEmpty(uuid)) {
            this.uuid = uuid;
            UserIdentity.setUuid(uuid);
        }
    }

    /**
     * 外部再次设置userId
     * @param userid 用户id
     */

    public void setUserid(String userid) {
        // An empty argument skips the store, but the offline block below still runs.
        if (!TextUtils.isEmpty(userid)) {
            this.userid = userid;
            UserIdentity.setUserId(userid);
        }

        //如果开启离线且设置了userid，下载离线数据

        if (ConfigCenter.getConfig(context).getBoolean("useOffline", false)) {
            // Reached only when the "useOffline" flag, read through the stored context, is true;
            // the flag defaults to false.
            OfflineFileUtils offlineFileUtils = OfflineFileUtils.getInstance(context);
            // If an offline lookup is in progress, the method returns without downloading.
            if (offlineFileUtils.isSeeking()) {
                LogUtils.d("MtLocationService offline seeking,stop downloading");
                return;
            } else {
                String radioType = null;
                // radioType comes from the first cell in the list. It stays null when the list is
                // null or empty, so with no visible cells the downloader receives a null radio
                // type.
                List<MarsCellInfo> cellInfos = CellInfoProvider.getInstance(context).getCellInfos();
                if (cellInfos != null && cellInfos.size() != 0) {
                    radioType = cellInfos.get(0).radioType;
                }

                // Checks the argument, not the field. For example, setUserid("") does not download
                // for a user id stored by an earlier call.
                if (!TextUtils.isEmpty(userid)) {
                    LogUtils.d("MtLocationService  userid is: " + userid);
                    // Passes the requester set through the Builder, which is null if
                    // setNetworkRequester was never called.
                    OfflineUserDataDownloader.getInstance(context).downloadOfflineData(getNetworkRequester(), userid, radioType);
                }
            }
        }
    }

    /**
     * 设置网络请求接口，内部方法，不供外部调用
     * @param networkRequester 网络访问接口
     */

    private void setNetworkRequester(NetworkRequester networkRequester) {
        // Stored as given, null included; no check is made here.
        this.networkRequester = networkRequester;
    }

    /**
     * 设置城市ID种类
     * @param requestCityId 请求城市ID的类型
     */

    private void setRequestCityIdType(int requestCityId) {
        this.requestCityId = requestCityId;
    }

    /**
     * 获取Mars.Engine的权限
     * @return 返回Mars.Engine Auth的key值
     */

    public String getAuthKey() {
        return authKey;
    }

    /**
     * 获取application的context，内部方法，不供外部调用
     * @return 返回application的context
     */

    public Context getContext() {
        return context;
    }

    /**
     * 获取MtLocationManager
     * @return 返回MtLocationManager
     */

    public MtLocationManager getLocationManager() {
        // Returns the shared MtLocationManager instance rather than one owned by this service.
        return MtLocationManager.getInstance();
    }

    /**
     * 获取网络访问接口，内部方法，不供外部调用
     * @return 返回网络访问接口
     */

    public NetworkRequester getNetworkRequester() {
        // Null until the Builder sets a requester.
        return networkRequester;
    }

    /**
     * 获取请求城市id的类型
     * @return 返回请求城市id的类型
     */

    public int getRequestCityIdType() {
        return requestCityId;
    }

    /**
     * 获取userid
     * @return 返回userid
     */

    public String getUserid() {
        return userid;
    }

    /**
     * 获取uuid
     * @return 返回uuid
     */

    public String getUuid() {
        return uuid;
    }

    /**
     * 获取是否需要方向信息
     * @return 返回是否需要方向信息
     */

    @SuppressWarnings("unused")
    public boolean isNeedHeadingWhenLocate() {
        return isNeedHeadingWhenLocate;
    }

    /**
     * 设置是否需要方向信息
     * @param isNeedHeadingWhenLocate 是否需要方向信息
     */

    @SuppressWarnings("WeakerAccess")
    public void setNeedHeadingWhenLocate(boolean isNeedHeadingWhenLocate) {
        this.isNeedHeadingWhenLocate = isNeedHeadingWhenLocate;
    }

    /**
     * Wraps the single MtLocationService made in its constructor. Each setter changes that
     * instance directly and returns the builder for chaining.
     */
    @SuppressWarnings("WeakerAccess")
    public static class Builder {

        private MtLocationService locationService;

        public Builder() {
            locationService = new MtLocationService();
        }

        /**
         * 设置AuthKey
         * @param authKey 授权信息
         */

        @SuppressWarnings("WeakerAccess")
        public Builder setAuthKey(String authKey) {
            locationService.setAuthKey(authKey);
            return this;
        }

        /**
         * 设置context
         * @param context context
         */

        public Builder setContext(Context context) {
            locationService.setContext(context);
            return this;
        }

        /**
         * 设置是否需要方向信息
         * @param isNeedHeading 是否需要方向信息
         */

        @SuppressWarnings("unused")
        public Builder setHeadingInfoEnable(boolean isNeedHeading) {
            // Forwards to the public setter, so the flag can also be changed after build().
            locationService.setNeedHeadingWhenLocate(isNeedHeading);
            return this;
        }

        /**
         * 设置网络请求接口
         * @param networkRequester 网络访问接口
         */

        @SuppressWarnings("WeakerAccess")
        public Builder setNetworkRequester(NetworkRequester networkRequester) {
            locationService.setNetworkRequester(networkRequester);
            return this;
        }

        /**
         * 设置请求城市id的类型
         * @param requestCityId 请求城市id的类型
         */

        @SuppressWarnings("WeakerAccess")
        public Builder setRequestCityId(int requestCityId) {
            // The value is passed through unchecked, so ints outside the three constants are kept
            // as given.
            locationService.setRequestCityIdType(requestCityId);
            return this;
        }

        /**
         * 设置uuid
         * @param uuid 用户的uuid
         */

        @SuppressWarnings("WeakerAccess")
        public Builder setUuid(String uuid) {
            locationService.setUuid(uuid);
            return this;
        }

        /**
         * 构建MtLocationService对象，同时将locationService赋值给 MtLocationManager
         * @return 返回构建的MtLocationService对象
         */

        public MtLocationService build() {
            // Registers this same instance with MtLocationManager before returning it. Calling
            // build() again registers it again, and builder setters called afterwards still change
            // the registered object.
            MtLocationManager.setLocationService(locationService);
            return locationService;
        }
    }

}
