/*
 * Supplies subclasses with a NetService from the shared RetrofitManager, looking up the base URL
 * from EnvironmentConfigs on each call: the SSO URL by default, the IAM service URL as the
 * alternate.
 */
package com.meituan.ssologin.biz.api;

import com.meituan.ssologin.EnvironmentConfigs;
import com.meituan.ssologin.retrofit.NetService;
import com.meituan.ssologin.retrofit.RetrofitManager;

public class BaseApi {

    public NetService getDefaultService() {
        return RetrofitManager.getInstance().getService(EnvironmentConfigs.getConfig().getSsoUrl());
    }

    public final NetService getAlternateService() {
        return RetrofitManager.getInstance().getService(EnvironmentConfigs.getConfig().getIamSrvUrl());
    }



}
