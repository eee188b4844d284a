/*
 * Registers ReactNgEditText with React Native under the name ReactNgEditText, reusing the stock
 * text-input manager for everything it does not override. Each new view has multi-line input
 * turned off and a Done return key, and the props here forward to the view's setters. The
 * onEnterAction event is added to the parent's exported events. A closeKeyboard command hides the
 * keyboard, while other commands go to the parent.
 */
package com.sankuai.ng.business.common.mrn.ui.ngedittext;

import android.support.annotation.Nullable;
import android.text.InputType;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.textinput.ReactEditText;
import com.facebook.react.views.textinput.ReactTextInputManager;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.KeyboardUtils;
import unnamed.LogUtils4;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * ReactNgEditText 的视图管理器
 * <p>
 * 参考{@link com.sankuai.ng.common.widget.DeviceInputEditText}
 */
public class ReactNgEditTextManager extends ReactTextInputManager {

    private static final String TAG = "ReactNgEditText";

    private static final String NAME = TAG;

    private static final String COMMAND_CLOSE_KEYBOARD = "closeKeyboard";


    @NotNull
    @Override
    public String getName() {
        return NAME;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        Map<String, Object> exportedCustomDirectEventTypes = super.getExportedCustomDirectEventTypeConstants();
        // If the parent exports no map, onEnterAction is not added and null is returned.
        if (exportedCustomDirectEventTypes != null) {
            exportedCustomDirectEventTypes.put(
                    "onEnterAction",
                    MapBuilder.of("registrationName", "onEnterAction"));
        }
        return exportedCustomDirectEventTypes;
    }

    @Override
    public void receiveCommand(ReactEditText reactEditText, String commandType, @Nullable ReadableArray args) {
        LogUtils4.debug(TAG, "receiveCommand:commandId=" + commandType);
        switch (commandType) {
            case COMMAND_CLOSE_KEYBOARD:
                //隐藏键盘
                KeyboardUtils.hideKeyboard(reactEditText, reactEditText.getContext());
                break;
            default:
                // Unknown commands fall back to the stock text-input commands.
                super.receiveCommand(reactEditText, commandType, args);
                break;
        }
    }

    @NotNull
    @Override
    public ReactNgEditText createViewInstance(ThemedReactContext context) {
        // The constructor runs initialize, so device-specific setup is done before the input type
        // and return key below are applied.
        ReactNgEditText editText = new ReactNgEditText(context);
        //去掉多行输入标记
        editText.setInputType(editText.getInputType() & (~InputType.TYPE_TEXT_FLAG_MULTI_LINE));
        editText.setReturnKeyType("done");
        return editText;
    }

    /**
     * defaultBoolean true means removing the prop in JS calls the setter with true, not false.
     */
    @ReactProp(defaultBoolean = true, name = "forbiddenDeviceKey")
    public void setForbiddenDeviceKey(ReactNgEditText view, boolean forbiddenDeviceKey) {
        LogUtils4.debug(TAG, "setForbiddenDeviceKey:" + forbiddenDeviceKey);
        view.setForbiddenDeviceKey(forbiddenDeviceKey);
    }

    /**
     * Removing the prop passes null, which the view stores for the next dialog it builds.
     */
    @ReactProp(name = "markText")
    public void setMarkText(ReactNgEditText view, String markText) {
        LogUtils4.debug(TAG, "setMarkText:" + markText);
        view.setMarkText(markText);
    }

    @ReactProp(name = "confirmText")
    public void setConfirmText(ReactNgEditText view, String confirmText) {
        LogUtils4.debug(TAG, "setConfirmText:" + confirmText);
        view.setConfirmText(confirmText);
    }

    @ReactProp(defaultBoolean = true, name = "showSoftKeyboard")
    public void setShowSoftKeyboard(ReactNgEditText view, boolean showSoftKeyboard) {
        LogUtils4.debug(TAG, "setShowSoftKeyboard:" + showSoftKeyboard);
        view.setShowSoftKeyboard(showSoftKeyboard);
    }

    /**
     * On tablets the view reads this at each tap.
     */
    @ReactProp(defaultBoolean = true, name = "showSoftKeyboardInAndroid")
    public void setShowSoftKeyboardInAndroid(ReactNgEditText view, boolean showSoftKeyboardInAndroid) {
        LogUtils4.debug(TAG, "setShowSoftKeyboardInAndroid:" + showSoftKeyboardInAndroid);
        view.setShowSoftKeyboardInAndroid(showSoftKeyboardInAndroid);
    }

    /**
     * 默认false，为true时硬件事件交给HidSDK处理
     */
    @ReactProp(name = "dispatchHidEventToHidSdk")
    public void setDispatchHidEventToHidSdk(ReactNgEditText view, boolean flag) {
        LogUtils4.debug(TAG, "setDispatchHidEventToHidSdk:" + flag);
        view.setDispatchHidEventToHidSdk(flag);
    }
}
