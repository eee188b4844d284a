// Stand-in for the React Native fork's MRNRootView (the engine is not in this build): the root
// view of an MRN page, knowing the scene (container) that shows it; an empty FrameLayout here.
package com.facebook.react;

import android.content.Context;

public class MRNRootView extends ReactRootView {
    private Object mMRNScene;

    public MRNRootView(Context context) {
        super(context);
    }

    /** Records the container that shows this root view. */
    public void setMRNScene(Object mrnScene) {
        mMRNScene = mrnScene;
    }
}
