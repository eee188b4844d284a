/*
 * Registers the switch with React Native as "MRNSwitchView", logs a deprecation warning each time
 * a view is created, and forwards each JavaScript prop to the matching SwitchView setter.
 */
package com.meituan.android.mrn.component.switchview;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.android.mrn.component.utils.YellowBox;

public class SwitchViewManager extends SimpleViewManager<SwitchView> {
    @Override
    public String getName() {
        return "MRNSwitchView";
    }

    @Override
    protected SwitchView createViewInstance(ThemedReactContext reactContext) {
        // The warning says this Switch component is deprecated and unmaintained and suggests a
        // replacement.
        YellowBox.warn(reactContext, "MRNComponents 组件库的 Switch 组件已被废弃不再维护，" +
                "请尽快使用 MTD 中的 Switch 替代");
        return new SwitchView(reactContext);
    }

    /**
     * The default of false applies when JavaScript omits or removes the prop.
     */
    @ReactProp(name = "value", defaultBoolean = false)
    public void setValue(SwitchView view, boolean value) {
        view.setValue(value);
    }

    @ReactProp(name = "disabled", defaultBoolean = false)
    public void setDisabled(SwitchView view, boolean disabled) {
        view.setDisabled(disabled);
    }

    /**
     * With customType Color, the JavaScript color arrives as an Integer and is null when unset,
     * which the view ignores.
     */
    @ReactProp(name = "tintColor", customType = "Color")
    public void setTintColor(SwitchView view, Integer tintColor) {
        view.setTintColor(tintColor);
    }

    @ReactProp(name = "onTintColor", customType = "Color")
    public void setOnTintColor(SwitchView view, Integer onTintColor) {
        view.setOnTintColor(onTintColor);
    }

    @ReactProp(name = "thumbTintColor", customType = "Color")
    public void setThumbTintColor(SwitchView view, Integer thumbTintColor) {
        view.setThumbTintColor(thumbTintColor);
    }
}
