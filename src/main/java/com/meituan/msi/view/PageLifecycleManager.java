/*
 * Keeps one callback group per page key in a concurrent map. Each event is routed to the group
 * whose key is the decimal string of the event's int id. Registration creates groups on demand,
 * while removal only touches an existing group and logs when there is none. onDestroy drops every
 * group, and onCreate, onResume and onPause do nothing.
 */
package com.meituan.msi.view;

import com.meituan.msi.bean.ApiPayload;
import com.meituan.msi.lifecycle.Lifecycle;
import com.meituan.msi.lifecycle.LifecycleListener;
import com.meituan.msi.log.MsiLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 整个页面有用的
 */
public class PageLifecycleManager extends LifecycleListener implements Lifecycle {

    /**
     * A registration receives events only if its pageName equals String.valueOf of the event id,
     * e.g. "3" for containerId 3.
     */
    private final Map<String, LifecycleCallbackGroup> pageGroups = new ConcurrentHashMap<>();


    public void addNativeLifecycleInterceptor(String pageName, ViewEventListener callback) {
        LifecycleCallbackGroup group = getOrCreateGroup(pageName);
        group.addNativeInterceptor(callback);
    }


    public void addPageLifecycleCallback(String pageName, LifecycleListener callback) {
        LifecycleCallbackGroup group = getOrCreateGroup(pageName);
        group.addPageLifecycle(callback);
    }

    /**
     * The get-then-put is not atomic on its own, so the lock keeps two threads from creating rival
     * groups for a new page, where the later put would discard the earlier group's callbacks.
     */
    private synchronized LifecycleCallbackGroup getOrCreateGroup(String pageName) {
        LifecycleCallbackGroup group = pageGroups.get(pageName);
        if (group == null) {
            group = new LifecycleCallbackGroup();
            pageGroups.put(pageName, group);
        }
        return group;
    }

    /**
     * Removing a page's last callback leaves its empty group in the map.
     */
    public void removeNativeLifecycleInterceptor(String pageName, ViewEventListener callback) {
        LifecycleCallbackGroup group = pageGroups.get(pageName);
        if (group == null) {
            MsiLog.log(pageName + " removeNativeLifecycleInterceptor fail");
            return;
        }
        group.removeNativeInterceptor(callback);
    }

    public void removePageLifecycleCallback(String pageName, LifecycleListener callback) {
        LifecycleCallbackGroup group = pageGroups.get(pageName);
        if (group == null) {
            MsiLog.log(pageName + " removePageLifecycleCallback fail");
            return;
        }
        group.removePageLifecycle(callback);
    }

    @Override
    public void onDestroy() {
        clearGroups();
    }

    @Override
    public void onEnter(int containerId, ApiPayload from) {
        LifecycleCallbackGroup group = pageGroups.get(String.valueOf(containerId));
        if (group != null) {
            group.onEnter(containerId, from);
        }
    }

    @Override
    public void onExit(int containerId, ApiPayload from) {
        LifecycleCallbackGroup group = pageGroups.get(String.valueOf(containerId));
        if (group != null) {
            group.onExit(containerId, from);
        }
    }

    /**
     * Callbacks registered before this call get no further events; a later add creates a fresh
     * group.
     */
    public void clearGroups() {
        pageGroups.clear();
    }

    public void notifyPageShow(int index) {
        LifecycleCallbackGroup group = pageGroups.get(String.valueOf(index));
        if (group != null) {
            group.notifyPageShow(index);
        }
    }

    public void notifyPageHide(int index) {
        LifecycleCallbackGroup group = pageGroups.get(String.valueOf(index));
        if (group != null) {
            group.notifyPageHide(index);
        }
    }

    /**
     * Creation reaches interceptors as onIndexChanged, with the page id as the index.
     */
    public void notifyPageCreate(int page) {
        LifecycleCallbackGroup group = pageGroups.get(String.valueOf(page));
        if (group != null) {
            group.onIndexChanged(page);
        }
    }

    /**
     * Resuming resets that page's interceptors.
     */
    public void notifyPageResume(int nearLayerId) {
        LifecycleCallbackGroup group = pageGroups.get(String.valueOf(nearLayerId));
        if (group != null) {
            group.reset();
        }
    }

    /**
     * These three Lifecycle hooks do nothing; only onDestroy acts.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
