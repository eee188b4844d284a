/*
 * Sends onWindowInfoChange broadcasts when the host window's metrics differ from the last ones
 * seen. initialize supplies the dispatcher and setContainer supplies the activity host; until both
 * are set, updates do nothing. Updates are triggered by the container resuming and by
 * onConfigurationChanged container events. Each update rereads the window info and compares it
 * with the previous reading.
 */
package com.meituan.msi.module;

import android.content.Context;
import android.content.res.Configuration;

import com.meituan.msi.api.systeminfo.SystemInfoApi;
import com.meituan.msi.api.systeminfo.WindowInfoChangeResponse;
import com.meituan.msi.api.systeminfo.WindowInfoMtParam;
import com.meituan.msi.bean.BroadcastEvent;
import com.meituan.msi.bean.EventType;
import com.meituan.msi.dispather.IContainerEvent;

import unnamed.ActivityHost;
import com.sankuai.ngboss.baselibrary.utils.DisplayUtils;
import unnamed.EventDispatcher5;
import unnamed.MsiApiContext;
import unnamed.MsiPermissionProvider;

public class OnWindowInfoChangedEvent implements ApiModule, MsiPermissionProvider, IContainerEvent {
    private ActivityHost container;
    private EventDispatcher5 dispatcher;
    /**
     * Holds the reading from the previous update for the next comparison. It is null until the
     * first update, so the first update that yields a result broadcasts.
     */
    private WindowInfoChangeResponse lastResponse;

    /**
     * Passed through to SystemInfoApi.getWindowInfo; it stays null unless setWindowInfoParam is
     * called.
     */
    private SystemInfoApi.WindowInfoParam windowInfoParam;

    public void onAttach() {

    }

    @Override
    public void onContainerEvent(String event, Object param) {
        if ("onConfigurationChanged".equals(event)) {
            Configuration configuration = null;
            // A param that is not a Configuration still triggers an update, just without the
            // orientation override.
            if (param instanceof Configuration) {
                configuration = (Configuration) param;
            }
            updateWindowInfo(configuration);
        }

    }

    private void updateWindowInfo(Configuration configuration) {
        if (dispatcher == null) {
            return;
        }
        if (container == null) {
            return;
        }

        WindowInfoChangeResponse response = SystemInfoApi.getWindowInfo(container.getActivity(), windowInfoParam, -1, null);
        // The orientation from the new configuration replaces whatever orientation the read
        // produced.
        if (configuration != null) {
            response.orientation = DisplayUtils.getOrientationName(configuration.orientation);
        }
        if (isWindowInfoChanged(response)) {
            BroadcastEvent broadcastEvent = new BroadcastEvent("onWindowInfoChange", null, response);
            broadcastEvent.setEventType(EventType.COMMON_EVENT);
            dispatcher.publishBroadcast(broadcastEvent);
        }
        // Stored whether or not it was broadcast, so each comparison is against the most recent
        // reading.
        lastResponse = response;
    }

    private boolean isWindowInfoChanged(WindowInfoChangeResponse response) {
        if (response == null) {
            return false;
        }
        if (lastResponse == null) {
            return true;
        }

        if (lastResponse.pixelRatio == response.pixelRatio
                && lastResponse.screenHeight == response.screenHeight
                && lastResponse.screenWidth == response.screenWidth
                && lastResponse.windowWidth == response.windowWidth
                && lastResponse.windowHeight == response.windowHeight
                && lastResponse.orientation == response.orientation) {
            WindowInfoMtParam lastMt = lastResponse._mt;
            WindowInfoMtParam newMt = response._mt;
            // The same reference, including both being null, means the extra fields have not
            // changed.
            if (lastMt == newMt) {
                return false;
            } else if (lastMt == null || newMt == null) {
                return true;
            } else {
                return lastMt.softMenuBarEnabled != newMt.softMenuBarEnabled
                        || lastMt.realWindowHeight != newMt.realWindowHeight
                        || lastMt.screenFontScale != newMt.screenFontScale
                        || lastMt.softMenuBarHeight != newMt.softMenuBarHeight
                        || lastMt.windowFontScale != newMt.windowFontScale
                        || lastMt.windowPixelRatio != newMt.windowPixelRatio;
            }

        } else {
            return true;
        }

    }

    @Override
    public void initialize(Context context, EventDispatcher5 dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void setContainer(MsiApiContext container) {
        // Only the activity host is kept from the container.
        this.container = container.getActivityHost();
    }

    @Override
    public void release(Context context) {

    }

    @Override
    public void onResume() {
        // Rechecks on resume with no configuration, so the orientation comes from the fresh read.
        updateWindowInfo(null);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    public void setWindowInfoParam(SystemInfoApi.WindowInfoParam windowInfoParam) {
        this.windowInfoParam = windowInfoParam;
    }
}
