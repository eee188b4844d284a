/*
 * Hosts an MRN page for a home tab and relays app events into it. A MerchantChangedEvent is sent
 * to MRN right away if a ReactContext exists. Otherwise it is remembered in pendingMerchantEvent
 * and sent on the next onResume. The event goes out twice, as an RN device event and through
 * PublishCenter. The fragment is registered on the bus only between onResume and onPause. Factory
 * builds instances whose arguments carry the page path as a Uri under "mrn_arg".
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;
import com.sankuai.titans.protocol.utils.PublishCenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * HOME MRN 页面
 */
public final class HomeMrnFragment extends com.meituan.android.mrn.container.MRNBaseFragment {


    /**
     * Factory's constructor is private, so this shared instance is the only way to reach
     * newInstance.
     */
    public static final Factory Companion = new Factory();
    /**
     * Read in onResume to pick which service float to show and in onPause to record a tab visit.
     * It can be changed with setTabType.
     */
    private int tabType = FloatingAsrButton.PageId.DEFAULT.getCode();
    private final String logTag = "HomeTabMRNFragment";
    
    // 门店切换事件标志位，用于解决ReactContext未就绪时事件丢失的问题
    private boolean pendingMerchantEvent = false;

    /**
     * 统一的RN事件发射工具方法
     */
    private final void emitEvent(String eventName, WritableMap data) {
        ReactInstanceManager instanceManager = w3();
        // When either the instance manager or its ReactContext is missing, the event is only
        // logged and lost. emitEvent itself never queues anything.
        if (instanceManager != null) {
            ReactContext reactContext = instanceManager.getCurrentReactContext();
            if (reactContext != null) {
                DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter =
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                if (eventEmitter != null) {
                    eventEmitter.emit(eventName, data);
                }
                com.sankuai.ngboss.baselibrary.log.ELog.warn(logTag, "emitEventToRN: 已发送事件到RN - " + eventName);
                com.sankuai.ngboss.baselibrary.log.ELog.warn(logTag, "✅ emitEventToRN 成功发送事件: " + eventName);
            } else {
                com.sankuai.ngboss.baselibrary.log.ELog.info(logTag, "emitEventToRN: ReactContext未就绪，无法发送事件 - " + eventName);
                com.sankuai.ngboss.baselibrary.log.ELog.info(logTag, "❌ emitEventToRN 失败: ReactContext未就绪 - " + eventName);
            }
        } else {
            com.sankuai.ngboss.baselibrary.log.ELog.info(logTag, "emitEventToRN: ReactInstanceManager未就绪，无法发送事件 - " + eventName);
            com.sankuai.ngboss.baselibrary.log.ELog.info(logTag, "❌ emitEventToRN 失败: ReactInstanceManager未就绪 - " + eventName);
        }
    }

    /**
     * 发送门店切换事件到MRN
     */
    private final void sendMerchantChangedEvent() {
        com.sankuai.ngboss.baselibrary.log.ELog.warn(logTag, "🚀 sendMerchantChangedEventToMRN: 正在发送onPoiHasChanged事件");
        
        // 1. 通过DeviceEventManagerModule发送事件到MRN
        com.sankuai.ngboss.baselibrary.log.ELog.warn(logTag, "sendMerchantChangedEventToMRN: 发送onPoiHasChanged事件到MRN");
        // A null payload is sent on the RN channel, while PublishCenter below gets an empty
        // JSONObject.
        emitEvent("onPoiHasChanged", null);
        com.sankuai.ngboss.baselibrary.log.ELog.warn(logTag, "📡 DeviceEventManagerModule - 已发送onPoiHasChanged事件");
        
        // 2. 通过PublishCenter发送事件到MRN
        org.json.JSONObject dataJsonObject = new org.json.JSONObject();
        com.sankuai.ngboss.baselibrary.log.ELog.warn(logTag, "📢 PublishCenter - 准备发布onPoiHasChanged事件，数据: " + dataJsonObject);
        // The PublishCenter publish does not depend on the ReactContext, so this channel still
        // fires when emitEvent above had to drop the event.
        PublishCenter.getInstance().publish("onPoiHasChanged", dataJsonObject);
        com.sankuai.ngboss.baselibrary.log.ELog.warn(logTag, "📢 PublishCenter - 已发布onPoiHasChanged事件");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull MerchantChangedEvent event) {
        com.sankuai.ngboss.baselibrary.log.ELog.warn(logTag, "🟨 onEvent: 接收到MerchantChangedEvent事件");
        com.sankuai.ngboss.baselibrary.log.ELog.warn(logTag, "onEvent: MerchantChangedEvent - 门店切换，通知MRN页面");
        
        // 检查ReactContext是否已准备好
        ReactInstanceManager instanceManager = w3();
        // Readiness is checked here because emitEvent drops events silently. Checking first lets
        // the change be deferred instead of lost.
        ReactContext reactContext = instanceManager != null ? instanceManager.getCurrentReactContext() : null;
        
        if (reactContext == null) {
            com.sankuai.ngboss.baselibrary.log.ELog.info(logTag, "🟠 ReactContext未就绪，设置延迟发送标志");
            com.sankuai.ngboss.baselibrary.log.ELog.info(logTag, "onEvent: ReactContext未就绪，延迟发送门店切换事件");
            // A single boolean is kept, so several changes arriving before the context is ready
            // collapse into one send on the next onResume.
            pendingMerchantEvent = true;
            return;
        }
        
        com.sankuai.ngboss.baselibrary.log.ELog.warn(logTag, "🟩 ReactContext已就绪，直接发送事件");
        // ReactContext已就绪，直接发送
        sendMerchantChangedEvent();
    }

    @Override
    public void onPause() {
        super.onPause();
        com.sankuai.ngboss.baselibrary.log.ELog.warn(logTag, "🔴 HomeMRNFragment.onPause() - EventBus即将注销");
        HomeTabFrequencyControl.recordVisit(this.tabType);

        // Paired with the register in onResume. Events posted while the fragment is paused are not
        // delivered to these handlers.
        EventBus2.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseServiceFloatActivity.Companion.showServiceFloatOnCurrentByType(this.tabType);

        // Registration happens before the pending check, so events posted from here on reach the
        // handlers directly.
        EventBus2.getDefault().register(this);
        com.sankuai.ngboss.baselibrary.log.ELog.warn(logTag, "🔵 HomeMRNFragment.onResume() - EventBus已注册");
        
        // 处理延迟发送的门店切换事件
        if (pendingMerchantEvent) {
            com.sankuai.ngboss.baselibrary.log.ELog.warn(logTag, "🟢 onResume: 检测到需要发送延迟的门店切换事件");
            com.sankuai.ngboss.baselibrary.log.ELog.warn(logTag, "onResume: 发送延迟的门店切换事件到MRN");
            sendMerchantChangedEvent();
            pendingMerchantEvent = false;
        } else {
            com.sankuai.ngboss.baselibrary.log.ELog.warn(logTag, "🟡 onResume: 没有需要发送的门店切换事件");
        }
    }

    /**
     * 刷新首页
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull BooleanFlag event) {
        // A BooleanFlag event sends the same merchant-change notification without deferral. It
        // then emits "onHomeRefresh" with needRefresh set to true.
        com.sankuai.ngboss.baselibrary.log.ELog.warn(logTag, "🟡 onEvent: 接收到HomeRefreshEvent事件");
        com.sankuai.ngboss.baselibrary.log.ELog.warn(logTag, "onEvent: HomeRefreshEvent - 首页刷新事件，通知RN页面刷新");
        
        // 发送门店切换事件到MRN
        com.sankuai.ngboss.baselibrary.log.ELog.warn(logTag, "📢 HomeRefreshEvent触发发送onPoiHasChanged事件");
        sendMerchantChangedEvent();
        
        // 同时发送首页刷新事件
        WritableMap writableMap = Arguments.createMap();
        writableMap.putBoolean("needRefresh", true);
        emitEvent("onHomeRefresh", writableMap);
    }

    public final void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * Hides this fragment in the host's fragment manager, unless it is hidden already.
     */
    public void hideFragment(@NotNull BaseView fh) {
        // Returning early when already hidden avoids committing an empty hide transaction.
        if (isHidden()) {
            return;
        }
        // commitNowAllowingStateLoss runs the transaction synchronously and tolerates being called
        // after the host's state was saved.
        fh.getHostFragmentManager().beginTransaction().hide(this).commitNowAllowingStateLoss();
    }

    /**
     * Shows this fragment again if hidden, or adds it to the container if not added yet.
     */
    public void showFragment(int containerViewId, @NotNull BaseView fh) {
        // Three cases are handled. A hidden fragment is shown, one not yet added is put into
        // containerViewId, and one that is added and visible is left untouched.
        if (isHidden()) {
            fh.getHostFragmentManager().beginTransaction().show(this).commitNowAllowingStateLoss();
        } else if (!isAdded()) {
            fh.getHostFragmentManager().beginTransaction().add(containerViewId, this).commitNowAllowingStateLoss();
        }
    }

    public static final class Factory {
        @NotNull
        public final HomeMrnFragment newInstance(@Nullable String mrnPath, @Nullable Bundle bundle) {
            HomeMrnFragment fragment = new HomeMrnFragment();
            // A freshly constructed fragment normally has no arguments yet, so a new Bundle is
            // usually created here.
            Bundle arguments = fragment.getArguments();
            if (arguments == null) {
                arguments = new Bundle();
            }
            if (bundle != null) {
                arguments.putAll(bundle);
            }
            Uri parse = Uri.parse(mrnPath);
            // mrn_arg is written after the caller's bundle is copied, so it overrides any
            // "mrn_arg" entry in that bundle.
            arguments.putParcelable("mrn_arg", parse);
            fragment.setArguments(arguments);
            return fragment;
        }

        private Factory() {
        }
    }
}
