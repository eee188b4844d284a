// Stand-in for the sketch-canvas React Native library's native module (com.sankuai.rn.sketch.canvas), which no
// registry serves and no source here holds: a drawing renderer is not rebuilt, so the module is registered under
// its name (this build's choice) and offers no methods.
package com.sankuai.rn.sketch.canvas;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class SketchCanvasModule extends ReactContextBaseJavaModule {

    public SketchCanvasModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SketchCanvasModule";
    }
}
