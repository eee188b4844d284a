/*
 * Lists the web-container lifecycle events reported to monitoring, each paired with the fixed
 * action string sent in reports. TitansWebFragment passes getActionName() of these constants to
 * RmsMonitor when the container starts loading, when a page starts and finishes, and when a load
 * fails.
 */
package com.sankuai.ngboss.baselibrary.utils;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RmsMonitorWebBeanAction {

    /**
     * 开始加载容器
     */
    WebContainerStartAction("WebContainer_Start"),
    /**
     * 开始加载页面
     */
    WebContainerStartLoadAction("WebContainer_StartLoad"),
    /**
     * 页面开始加载
     */
    WebContainerDidStartLoadAction("WebContainer_DidStartLoad"),
    /**
     * 加载页面结束
     */
    WebContainerDidFinishLoadAction("WebContainer_DidFinishLoad"),
    /**
     * 静态页面加载报错
     */
    WebContainerDidFailLoadStaticAction("WebContainer_DidFailLoadStatic"),
    /**
     * dom渲染白屏
     */
    WebContainerDomRenderFailAction("WebContainer_DomRenderFail"),
    /**
     * 容器挂掉
     */
    WebContainerDidTerminateAction("WebContainer_DidTerminate"),
    /**
     * 触发业务回调
     */
    WebContainerObjectiveOutAction("WebContainer_ObjectiveOut"),
    /**
     * 关闭容器
     */
    WebContainerEndAction("WebContainer_End");

    /**
     * Built once from values() when the class initializes; getEntries returns this same instance,
     * with the constants in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String actionName;

    RmsMonitorWebBeanAction(String actionName) {
        this.actionName = actionName;
    }

    @NotNull
    public static EnumEntries<RmsMonitorWebBeanAction> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getActionName() {
        return actionName;
    }
}
