package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * app信息提供接口
 */

public interface AppInfoProvider4 {

    /**
     * 获取app版本号
     */
    @NonNull
    String getAppVersion();

    /**
     * 获取应用名
     */
    @NonNull
    String getAppName();

    /**
     * 获取ApplicationContext
     */
    @NonNull
    Context getApplicationContext();

    /**
     * 获取环境
     */
    @NonNull
    Environment3 getEnvironment();

    /**
     * 获取ConfigSource
     */
    ConfigSource getConfigSource();

    /**
     * 获取appKey
     */
    @NonNull
    String getAppKey();

    /**
     * 获取渠道
     */
    String getChannel();

    /**
     * @return 当前操作的用户
     */
    @Nullable
    String getUserId();

    /**
     * @return 当前操作的门店业务编码
     */
    String getBusinessId();

    /**
     * 是否开启debug模式
     */
    boolean isDebug();
}
