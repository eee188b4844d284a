package com.sankuai.meituan.mapsdk.core.render.egl;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Stand-in for the SDK's GL surface view: a plain SurfaceView (the GL engine is not part of this
 * build).
 */
public class MTGLSurfaceView extends SurfaceView {

    public MTGLSurfaceView(Context context) {
        super(context);
    }
}
