package com.meituan.android.mtplayer.video;

import android.graphics.Bitmap;
import android.view.View;

/**
 * The view a player draws its video on: sized and turned to the video, and handing its surface
 * to the player through {@link SurfaceListener}s.
 */
public interface VideoDisplay {
    void setDisplayOpaque(boolean isOpaque);

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int num, int den);

    View getView();

    void setVideoDisplayMode(int displayMode);

    void setVideoRotation(int degree);

    /** The current video frame, or null when none can be taken. */
    Bitmap getVideoBitmap();

    void addSurfaceListener(SurfaceListener surfaceListener);

    void removeSurfaceListener(SurfaceListener listener);

    /** Whether the display has a surface ready for the player. */
    boolean isDisplayReady();
}
