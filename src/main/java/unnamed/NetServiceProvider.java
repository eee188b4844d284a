/*
 * Builds network services from the shared Retrofit manager: the primary one points at the
 * configured IAM service URL and the secondary one at the configured SSO URL. Both URLs are read
 * from the current environment config on every call.
 */
package unnamed;

import com.meituan.ssologin.EnvironmentConfigs;
import com.meituan.ssologin.retrofit.NetService;
import com.meituan.ssologin.retrofit.RetrofitManager;

/**
 * NetService提供类
 */
public class NetServiceProvider {

    /**
     * 获取对应入口主要的NetService
     * @return NetService
     */
    public final NetService getPrimaryService() {
        return RetrofitManager.getInstance().getService(EnvironmentConfigs.getConfig().getIamSrvUrl());
    }


    /**
     * 获取对应入口次要的NetService
     * @return NetService
     */
    public NetService getSecondaryService() {
        return RetrofitManager.getInstance().getService(EnvironmentConfigs.getConfig().getSsoUrl());
    }
}
