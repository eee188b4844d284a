/*
 * Makes the React Native modal manager create RCTModalHostView instances and leaves all other
 * modal host behaviour to the parent manager.
 */
package com.meituan.android.mrn.components.modal;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.modal.ReactModalHostManager;
import com.facebook.react.views.modal.ReactModalHostView;

public class RCTModalHostManager extends ReactModalHostManager {

    @Override
    protected ReactModalHostView createViewInstance(ThemedReactContext reactContext) {
        return new RCTModalHostView(reactContext);
    }
}
