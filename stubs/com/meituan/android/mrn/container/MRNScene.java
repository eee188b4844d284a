// Stand-in for MRN's MRNScene (the RN engine is not in this build): a page (activity, fragment or
// view) that shows an RN root view.
package com.meituan.android.mrn.container;

import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

public interface MRNScene {
    /** Returns the RN root view the page shows, or null. */
    ReactRootView getReactRootView();

    /** Returns what runs the page's normal back action, or null. */
    DefaultHardwareBackBtnHandler getDefaultHardwareBackBtnHandler();
}
