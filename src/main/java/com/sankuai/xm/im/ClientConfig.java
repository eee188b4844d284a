/*
 * Holds the IM client's settings as plain fields that are read through getters: environment, push
 * mode, short ids, proxy map, network config, debug and receipt flags, a timeout listener and a
 * start time. Only the environment, short ids and proxy map have setters here. getEnv falls back
 * to the release environment when none was set.
 */
package com.sankuai.xm.im;

import java.util.Map;
import java.util.Set;

import unnamed.EnvType;
import unnamed.NetConfig;
import unnamed.ConnectionClient;
import unnamed.TimeoutConfig2;

public class ClientConfig {
    //运行环境，默认为线上环境
    private EnvType env;
    //消息推送方式
    private ConnectionClient.PushMode pushMode = null;
    private Set<Short> shortIds = null;
    private Map<ProxySettings.ProxyType, ProxySettings.ProxyInfo> proxyMap = null;
    //网络库配置
    private NetConfig netConfig = null;
    //调试开关
    private Boolean debugEnabled = null;
    /**
     * The flags are boxed Booleans, so their initial null stays distinct from false.
     */
    private Boolean sendReceipt = null;

    //超时监听
    private TimeoutConfig2 listener;

    private long startTime;

    public EnvType getEnv() {
        // An unset environment is replaced by ENV_RELEASE and stored, so every later call returns
        // that same value even if setEnv is never called.
        if (env == null) {
            env = EnvType.ENV_RELEASE;
        }
        return env;
    }

    public TimeoutConfig2 getListener() {
        return listener;
    }

    public NetConfig getNetConfig() {
        return netConfig;
    }

    public ConnectionClient.PushMode getPushMode() {
        return pushMode;
    }

    public Boolean getSendReceipt() {
        return sendReceipt;
    }

    public Boolean getDebugEnabled() {
        return debugEnabled;
    }

    public long getStartTime() {
        return startTime;
    }

    public Set<Short> getShortIds() {
        return shortIds;
    }

    public Map<ProxySettings.ProxyType, ProxySettings.ProxyInfo> getProxyMap() {
        return proxyMap;
    }

    public void setEnv(EnvType env) {
        this.env = env;
    }

    /**
     * Stores the caller's set itself, so later changes to it show through getShortIds.
     */
    public void setShortIds(Set<Short> shortIds) {
        this.shortIds = shortIds;
    }

    public void setProxyMap(Map<ProxySettings.ProxyType, ProxySettings.ProxyInfo> proxyMap) {
        this.proxyMap = proxyMap;
    }

}
