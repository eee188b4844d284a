/*
 * Java wrapper that forwards indoor-map commands (enable, disable, floor selection, building
 * highlight and a colored mask) to native methods for a NativeMap. Each public method first asks
 * InnerInitializer whether native code may be used, passing a tag that names the method. Every
 * method except create then returns early while nativePtr is 0. create hands the map to
 * nativeInitialize without checking nativePtr, so it is the call that comes before the others.
 * Errors go to SdkExceptionHandler rather than to the caller, except in the two mask setters.
 */
package com.meituan.mtmap.rendersdk;

@Deprecated
public class Indoor {
    /**
     * Handle that every method but create tests; while it is 0 those methods do nothing. No Java
     * code in this class assigns it.
     */
    private long nativePtr = 0;

    @Deprecated
    public Indoor() {
    }

    @Deprecated
    public void create(NativeMap map) {
        // Does not test nativePtr, unlike the other methods. Any Throwable, including a link error
        // from the native call, is passed to SdkExceptionHandler and not rethrown.
        try {
            if (!InnerInitializer.canNativeBeUsed("Indoor.create")) {
                return;
            }
            nativeInitialize(map);
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    @Deprecated
    public void enable() {
        try {
            // The InnerInitializer check runs before the nativePtr test, the same order every
            // method here uses. Either check failing returns silently with nothing reported.
            if (!InnerInitializer.canNativeBeUsed("Indoor.enable")) {
                return;
            }
            if (nativePtr == 0) {
                return;
            }
            nativeEnable();
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    @Deprecated
    public void disable() {
        try {
            if (!InnerInitializer.canNativeBeUsed("Indoor.disable")) {
                return;
            }
            if (nativePtr == 0) {
                return;
            }
            nativeDisable();
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    @Deprecated
    public void destroy() {
        try {
            // This method writes no field, so nativePtr keeps its value after nativeDestroy.
            if (!InnerInitializer.canNativeBeUsed("Indoor.destroy")) {
                return;
            }
            if (nativePtr == 0) {
                return;
            }
            nativeDestroy();
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    @Deprecated
    public void setIndoorFloor(long buildingId, String floorId, int floor) {
        try {
            if (!InnerInitializer.canNativeBeUsed("Indoor.setIndoorFloor")) {
                return;
            }
            // buildingId, floorId and floor go to native unchanged; a null floorId is not rejected
            // here.
            if (nativePtr == 0) {
                return;
            }
            nativeSetIndoorFloor(buildingId, floorId, floor);
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    @Deprecated
    public void addHighlightBuilding(long buildingId) {
        try {
            if (!InnerInitializer.canNativeBeUsed("Indoor.addHighlightBuilding")) {
                return;
            }
            if (nativePtr == 0) {
                return;
            }
            nativeAddHighlightBuilding(buildingId);
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    @Deprecated
    public void removeHighlightBuilding(long buildingId) {
        try {
            // Removes one building by id through nativeRemoveHighlightBuildingById. The
            // no-argument overload below calls nativeRemoveHighlightBuilding instead, and both
            // pass the same tag to canNativeBeUsed.
            if (!InnerInitializer.canNativeBeUsed("Indoor.removeHighlightBuilding")) {
                return;
            }
            if (nativePtr == 0) {
                return;
            }
            nativeRemoveHighlightBuildingById(buildingId);
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    @Deprecated
    public void removeHighlightBuilding() {
        try {
            if (!InnerInitializer.canNativeBeUsed("Indoor.removeHighlightBuilding")) {
                return;
            }
            if (nativePtr == 0) {
                return;
            }
            nativeRemoveHighlightBuilding();
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    @Deprecated
    public void setMask( boolean set_flag){
        // Unlike the methods above, this one has no try/catch, so an exception from
        // InnerInitializer or from the native call reaches the caller.
        if (!InnerInitializer.canNativeBeUsed("Indoor.setMask")) {
            return;
        }
        if (nativePtr == 0) {
            return;
        }
        nativeSetMask(set_flag);
    }

    @Deprecated
    public void setMaskColor(float[] v){
        // The array goes to native as is, with no check of its length or contents. As in setMask,
        // exceptions are not caught.
        if (!InnerInitializer.canNativeBeUsed("Indoor.setMaskColor")) {
            return;
        }
        if (nativePtr == 0) {
            return;
        }
        nativeSetMaskColor(v);
    }
    private native void nativeInitialize(NativeMap nativeMapView);

    private native void nativeEnable();

    private native void nativeDisable();

    private native void nativeDestroy();

    private native void nativeSetIndoorFloor(long buildingId, String floorId, int floor);

    private native void nativeAddHighlightBuilding(long buildingId);

    private native void nativeRemoveHighlightBuilding();

    private native void nativeRemoveHighlightBuildingById(long buildingId);

    private native void nativeSetMask( boolean set_flag);

    private native void nativeSetMaskColor(float[] v);

}
