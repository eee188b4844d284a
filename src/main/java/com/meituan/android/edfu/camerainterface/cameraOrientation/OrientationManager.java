/*
 * Turns sensor and display changes into two callbacks, both in degrees. One reports the display
 * rotation. The other reports the device's physical tilt, snapped to 0, 90, 180 or 270. start
 * stores the Display, enables the sensor listener and reports the current rotation at once. Each
 * sensor event then reports the display rotation only when it differs from the cached value,
 * before it reports the snapped tilt. stop disables the listener and drops the Display.
 */
package com.meituan.android.edfu.camerainterface.cameraOrientation;

import android.content.Context;
import android.provider.Settings;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;

/**
 * 设备方向管理器
 * 监听 display 和 device方向的变化，并通过回调通知
 */
public class OrientationManager{

    private Display display;


    /**
     * Both methods receive degrees, not Surface constants, always one of 0, 90, 180 or 270.
     */
    public interface OrientationCallback{
        void onDeviceOrientationChanged(int newOrientation);
        void onDisplayRotationChanged(int newRotation);
    }

    private static final SparseIntArray ROTATION_DEGREES = new SparseIntArray();

    static{
        ROTATION_DEGREES.put(Surface.ROTATION_0, 0);
        ROTATION_DEGREES.put(Surface.ROTATION_90, 90);
        ROTATION_DEGREES.put(Surface.ROTATION_180, 180);
        ROTATION_DEGREES.put(Surface.ROTATION_270, 270);
    }

    /**
     * Holds the last Surface.ROTATION_* constant seen, not degrees; start seeds it and isLandscape
     * reads it.
     */
    private int rotation = 0;

    private OrientationCallback callback;

    private Context context;

    private final OrientationEventListener orientationListener;
    public OrientationManager(Context context, OrientationCallback cb){
        this.callback = cb;
        this.context = context;
        orientationListener = new OrientationEventListener(context){
            @Override
            public void onOrientationChanged(int orientation){
                // Skips events with no usable angle, and any that arrive while no Display is held,
                // before start or after stop.
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }
                if(display == null){
                    return;
                }

                int tempRotation = display.getRotation();
                if(rotation != tempRotation){
                    rotation = tempRotation;
                    callback.onDisplayRotationChanged(ROTATION_DEGREES.get(rotation));
                }

                if(callback != null){
                    // 四舍五入到最近的 90 度
                    int newOrientation = (orientation + 45) / 90 * 90;
                    // Snapping example: 44 gives (44+45)/90*90 = 0, 170 gives 180, and 350 gives
                    // 360, which the modulo below folds to 0. While system auto-rotate is on, a
                    // 180 result is dropped and no tilt callback fires.
                    if(isAutoRotateEnabled() && (newOrientation%360 == 180)){
                        return;
                    }
                    newOrientation = newOrientation % 360;
                    callback.onDeviceOrientationChanged(newOrientation);
                }
            }
        };
    }

    /**
     * Reads the system auto-rotate switch; a missing setting counts as off.
     */
    protected boolean isAutoRotateEnabled(){
        boolean isEnabled = false;
        try{
            int result = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
            if(1 == result){
                isEnabled = true;
            }
        }catch (Settings.SettingNotFoundException e){
            e.printStackTrace();
        }
        return isEnabled;
    }

    /**
     * Needs a non-null Display. The rotation callback fires right away so listeners learn the
     * starting state before any sensor event.
     */
    public void start(Display display){
        this.display = display;
        orientationListener.enable();
        rotation = this.display.getRotation();
        callback.onDisplayRotationChanged(ROTATION_DEGREES.get(rotation));
    }

    public void stop(){
        orientationListener.disable();
        display = null;
    }

    /**
     * Reads the cached rotation, so it reflects the last start or sensor event; for example,
     * ROTATION_90 maps to 90 and returns true.
     */
    public boolean isLandscape(){
        int rotationDegrees = ROTATION_DEGREES.get(rotation);
        if((rotationDegrees == 90) || (rotationDegrees == 270)){
            return true;
        }else{
            return false;
        }
    }

}
