/*
 * Lets React Native JavaScript send signals to the native host and show a native popover anchored
 * to one of its views. Refresh and layout requests are not acted on here; they are posted as
 * BooleanFlag or ReactBridgeParams events on EventBus2 for whichever subscribers listen.
 * showPopover builds item lists from the JS data, shows ChannelPopupDialog on the UI thread and
 * resolves the promise with the chosen entry.
 */
package com.sankuai.ngboss.app.mrn;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.sankuai.ngboss.baselibrary.log.ELog;

import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanFlag;
import unnamed.ChannelPopupDialog;
import unnamed.EventBus2;
import unnamed.LogUtils4;
import unnamed.ReactBridgeParams;
import com.facebook.react.uimanager.util.ReactFindViewUtil;

@ReactModule(name = MEPViewLayoutBridge.NAME)
public class MEPViewLayoutBridge extends ReactContextBaseJavaModule {

    public static final String NAME = "MEPViewLayoutBridge";

    private static final String TAG = "MEPViewLayoutBridge";
    public MEPViewLayoutBridge(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod()
    public void needRefreshNecessaryStd(int version) {
        // Posts BooleanFlag(true); version is ignored.
        EventBus2.getDefault().post(new BooleanFlag(true));
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Each event carries the React context's toString and a fixed action tag, so a subscriber can
     * match the params to a container and an action. If the context is not active, nothing is
     * posted and only a log line is written.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void setLayout(ReadableMap params) {
        ReactApplicationContext mrnContext = getReactApplicationContextIfActiveOrWarn();
        if (mrnContext != null) {
            EventBus2.getDefault().post(new ReactBridgeParams(mrnContext.toString(), "HomeMrnContainerSetLayout", params));
        } else {
            ELog.t(TAG, "getReactApplicationContextIfActiveOrWarn return null");
        }
    }
    /**
     * dataJson needs nativeId and poverData, where poverData is a list of maps each holding title
     * and id. The promise resolves with {title, id} once an item is selected. When there is no
     * activity, the method returns without settling the promise.
     */
    @ReactMethod
    public void showPopover(ReadableMap dataJson, Promise promise) {
        String nativeId = dataJson.getString("nativeId");
        ReadableArray arrays = dataJson.getArray("poverData");
        // Titles and ids are kept in two parallel lists, so the selected index maps back to both.
        List<String> popTitles = new ArrayList<>();
        List<Integer> popIds = new ArrayList<>();
        for (int i = 0; i < arrays.size(); i++) {
            ReadableMap item = arrays.getMap(i);
            popTitles.add(item.getString("title"));
            popIds.add(item.getInt("id"));
        }
        Activity activity = getCurrentActivity();
        if (activity == null) {
            LogUtils4.error("MEPViewLayoutBridge", "[attachKeyboard] getCurrentActivity is null");
            return;
        }
        View sureView = activity.getWindow().getDecorView();
        // Posting to the decor view runs the view lookup and the dialog on the UI thread.
        sureView.post(() -> {
            // Finds the React view whose nativeID prop equals nativeId; the popup is anchored to
            // that view.
            View reactRootView = ReactFindViewUtil.findView(sureView, nativeId);
            ChannelPopupDialog popup = new ChannelPopupDialog(activity, reactRootView);
            popup.setOnItemSelectedListener((index, item) -> {
                WritableMap data = Arguments.createMap();
                // index is a position in popTitles, which setItems supplies in the same order as
                // popIds.
                data.putString("title", popTitles.get(index));
                data.putInt("id", popIds.get(index));
                promise.resolve(data);
                return null;
            });
            popup.setItems(popTitles);
            popup.show();
        });
    }


}
