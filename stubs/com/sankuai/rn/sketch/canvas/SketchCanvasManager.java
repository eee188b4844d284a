// Stand-in for the sketch-canvas React Native library's view manager (com.sankuai.rn.sketch.canvas), which no
// registry serves and no source here holds: a drawing renderer is not rebuilt, so a page gets a plain view under
// the manager's name (this build's choice).
package com.sankuai.rn.sketch.canvas;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class SketchCanvasManager extends SimpleViewManager<View> {

    @Override
    public String getName() {
        return "SketchCanvas";
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return new View(reactContext);
    }
}
