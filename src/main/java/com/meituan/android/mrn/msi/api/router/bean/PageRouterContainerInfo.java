/*
 * Flat description of one open container, returned by listContainers and filled from an
 * ActivityInfo2 by the static converter; @Keep stops code shrinking from removing or renaming the
 * class.
 */
package com.meituan.android.mrn.msi.api.router.bean;

import android.support.annotation.Keep;

import unnamed.ActivityInfo2;

/**
 * 容器信息
 */
@Keep
public class PageRouterContainerInfo {
    /**
     * 容器id
     */
    public String id;

    /**
     * 容器类型
     */
    public String type;

    /**
     * 容器加载的url
     */
    public String url;

    /**
     * 容器加载的入口
     */
    public String biz;
    /**
     * Copied unchanged from the ActivityInfo2 field of the same name.
     */
    public String entry;

    /**
     * 容器加载的入口组件名称
     */
    public String component;

    /**
     * 容器rootTag
     */
    public int rootTag;


    /**
     * 将ActivityInfo2转化为ContainerInfo
     *
     * @param info 页面信息
     * @return 页面容器信息
     */
    public static PageRouterContainerInfo toContainerInfo(ActivityInfo2 info) {
        PageRouterContainerInfo pageRouterContainerInfo = new PageRouterContainerInfo();
        // A null input gives an empty instance, with null strings and rootTag 0, rather than null.
        if (info == null) {
            return pageRouterContainerInfo;
        }
        pageRouterContainerInfo.id = info.id;
        // An MRN page gives "MRN"; every other page gives "native".
        pageRouterContainerInfo.type = info.isMrn ? "MRN" : "native";

        pageRouterContainerInfo.url = info.url;
        pageRouterContainerInfo.biz = info.biz;
        pageRouterContainerInfo.entry = info.entry;

        pageRouterContainerInfo.component = info.component;
        pageRouterContainerInfo.rootTag = info.rootTag;

        return pageRouterContainerInfo;
    }
}
