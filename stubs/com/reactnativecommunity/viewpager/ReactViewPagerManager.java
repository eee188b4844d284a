// Stand-in for @react-native-community/viewpager's ReactViewPagerManager (the module is not in
// this build): the manager of React <ViewPager>s, which are support-library ViewPagers here.
package com.reactnativecommunity.viewpager;

import android.support.v4.view.ViewPager;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public class ReactViewPagerManager extends ViewGroupManager<ViewPager> {
    @Override
    public String getName() {
        return "RNCViewPager";
    }

    @Override
    protected ViewPager createViewInstance(ThemedReactContext reactContext) {
        return new ViewPager(reactContext);
    }
}
