/*
 * Full set of settings the push module reads: handlers for pulling and token binding, on/off
 * switches, message store and cache, app and device info, and the executor.
 * DefaultBindTokenHandler reaches it through PushContext and reads getPushSwitch,
 * getTempTokenConfig and getPullConfig.
 */
package com.sankuai.ng.common.push.config;

import com.sankuai.ng.common.network.NetworkCallback;
import com.sankuai.ng.common.push.cache.MessageCache;
import com.sankuai.ng.common.push.db.ActionMsgStore;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * 推送相关的设置
 */

public interface PushConfig {

    /**
     * May be null; DefaultPushConfig returns null.
     */
    public String getAppKey();

    // 拉取消息的subclass
    public PullHandler getPullHandler();

    // 绑定/解绑token subclass
    public BindTokenHandler getBindHandler();

    public NetworkCallback getNetworkConfig();

    public double getLoadFactor();

    /**
     * Null turns off temporary-token substitution when binding.
     */
    public TempTokenConfig getTempTokenConfig();

    public ActionMsgStore getMsgStore();

    // 是否对消息去重（按ActionMsgStore中的记录）
    public boolean isDedupEnabled();

    // 不分发的业务类型
    public List<String> getBlockedBusinessTypes();

    // 待确认消息id的最大数量
    public int getMaxAckCount();

    // 是否打开轮询拉取消息的开关
    public PushSwitch getPollingSwitch();

    // 设备信息，用于监控上报；null时不上报
    public DeviceInfo getDeviceInfo();

    // 是否上报到技术门户的监控
    public boolean isTechPortal();

    // 自定义tags
    public List<String> getTags();

    // 缓存消息的最大数量
    public int getMaxSize();

    // 是否打开推送的开关
    public PushSwitch getPushSwitch();

    // 拉取消息参数配置的subclass
    public PullConfig getPullConfig();

    // 用来控制日志的开关
    public boolean isDebug();

    public MessageCache getMsgCache();

    // 是否自动绑定/解绑token
    public boolean isAutoBind();

    // 当前应用信息
    public AppInfo2 getAppInfo();

    // 开启推送拉取消息使用的线程池
    public Executor getExecutor();

}
