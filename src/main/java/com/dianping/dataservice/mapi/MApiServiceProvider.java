/*
 * Base class the host app extends to feed identity, token and header values into requests. Only
 * token and newToken must be overridden; every other method returns a fixed default, often null.
 * The instance is registered through MApiServiceConfig.config.
 */
package com.dianping.dataservice.mapi;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.dianping.nvnetwork.Request;

import java.util.List;

import unnamed.ConfigService;
import unnamed.DelegatingRequestInterceptor;
import unnamed.MapiStyleRes;
import unnamed.NameValuePair;

/**
 * Mapi Service Provider
 */
public abstract class MApiServiceProvider {

    /** 获取使用者业务相关的 appId */
    public int appid() {
        return 0;
    }

    /** 获取使用者业务相关的 dpid */
    public String dpid() {
        // The no-argument form always passes force as false, so overriding dpid(boolean) covers
        // both forms.
        return dpid(false);
    }

    /** 获取使用者业务相关的 dpid */
    public String dpid(boolean force) {
        return null;
    }

    /** 获取使用者业务相关的 unionId */
    public String unionid() {
        return null;
    }

    /**
     * Default Headers
     */
    public List<NameValuePair> defaultHeaders() {
        return null;
    }

    /** 获取额外的(自定义)Headers */
    @Nullable
    public List<NameValuePair> additionalHeaders(final Request request) {
        // By default extra headers come from the shared DelegatingRequestInterceptor instance for
        // this request, and the result may be null.
        return DelegatingRequestInterceptor.getInstance().getParams(request);
    }


    /** 获取使用者业务相关的 token */
    public abstract String token();

    /** 获取新的token */
    public abstract String newToken();


    @Deprecated
    public ConfigService configService() {
        return null;
    }

    @Deprecated
    public boolean wnsEnabled() {
        return false;
    }


    @Deprecated
    public String monitorServiceUrl() {
        return "";
    }

    /**
     * Monitor Service App Id
     * @see #monitorServiceUrl()
     */
    @Deprecated
    public int monitorServiceAppId() {
        // Paired with monitorServiceUrl, whose default is an empty string.
        return 1;
    }

    /** 获取使用的 Yoda UI 风格 ID */
    public int yodaStyleId() {
        return MapiStyleRes.BaseMapiYodaStyle;
    }

    /** 获取用户的 ID */
    public String userId() {
        return null;
    }

    /** 获取设备的 ID */
    public String uuid() {
        return null;
    }

    /** Debug 开关的写入与读取 */
    public SharedPreferences debugSharedPreferences() {
        return null;
    }

}
