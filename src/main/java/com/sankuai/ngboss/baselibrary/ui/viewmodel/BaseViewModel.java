/*
 * Gives each screen's view layer event channels to observe: a message, a loading indicator, a
 * dialog, navigation to another fragment class, and closing the page. Each post method builds its
 * payload and sets it on the matching event field. The observing page turns these values into UI
 * actions, which keeps UI types out of the view model.
 */
package com.sankuai.ngboss.baselibrary.ui.viewmodel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;

import unnamed.DialogCallback;
import unnamed.SingleLiveEvent;
import unnamed.Triple;
import android.arch.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {

    public SingleLiveEvent<String> messageEvent = new SingleLiveEvent<>(); // 消息 String是消息内容
    public SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<>(); // 显示/隐藏 加载loading
    /**
     * The payload is title, message and an optional confirm callback, which is null when it comes
     * from postDialog.
     */
    public SingleLiveEvent<Triple<String, String, DialogCallback>> dialogEvent = new SingleLiveEvent<>(); // dialog
    /**
     * The payload is the target fragment class plus its arguments, and the bundle may be null when
     * there are none.
     */
    public SingleLiveEvent<Pair<Class<? extends BaseFragment>, Bundle>> navigationEvent = new SingleLiveEvent<>(); // 页面跳转 目标页面及参数
    public SingleLiveEvent<Boolean> finishEvent = new SingleLiveEvent<>(); // 关闭页面

    @Override
    protected void onCleared() {
        // Adds no cleanup of its own beyond the framework's.
        super.onCleared();
    }

    /**
     * 结束页面
     */
    public void postFinish() {
        // Only true is ever posted here; no method sends false on this channel.
        finishEvent.setValue(true);
    }

    /**
     * 显示 / 隐藏加载loading
     * @param loading
     */
    public void postLoading(boolean loading) {
        loadingEvent.setValue(loading);
    }


    /**
     * 显示Dialog提示
     * @param title
     * @param message
     */
    public void postDialog(String title, String message) {
        // Same channel as postDialogWithCallback, with a null callback.
        dialogEvent.setValue(new Triple<>(title, message, null));
    }

    /**
     * 显示Dialog提示，可添加回调
     * @param title
     * @param message
     * @param confirmListener
     */
    public void postDialogWithCallback(String title, String message, DialogCallback confirmListener) {
        dialogEvent.setValue(new Triple<>(title, message, confirmListener));
    }

    /**
     * 显示消息提示
     * @param message
     */
    public void postMessage(String message) {
        messageEvent.setValue(message);
    }

    /**
     * 页面跳转
     * @param target 目标页面
     * @param bundle 参数
     */
    public void postNavigation(Class<? extends BaseFragment> target, @Nullable Bundle bundle) {
        navigationEvent.setValue(new Pair<>(target, bundle));
    }
}
