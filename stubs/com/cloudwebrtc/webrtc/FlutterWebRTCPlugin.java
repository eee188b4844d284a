// Stand-in for flutter_webrtc's FlutterWebRTCPlugin (the plugin and WebRTC are not in this build):
// the plugin a remote-assist engine attaches; it keeps the Activity it is handed and offers no
// WebRTC calls.
package com.cloudwebrtc.webrtc;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class FlutterWebRTCPlugin implements FlutterPlugin {
    private Activity mActivity;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        mActivity = null;
    }

    /** Sets the Activity that screen capture and calls would run in (called by reflection). */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }
}
