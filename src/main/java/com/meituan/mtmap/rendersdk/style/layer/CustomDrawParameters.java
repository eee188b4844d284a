/*
 * Holds camera and projection values in public mutable fields with no methods or validation, so
 * callers set and read each field directly.
 */
package com.meituan.mtmap.rendersdk.style.layer;

public class CustomDrawParameters {

    public double[] projectionMatrix;
    public double[] viewMatrix;
    public double width;
    public double height;

    public double zoom;
    public double latitude;
    public double longitude;
    public double pitch;
    public double bearing;

    public double[] eyePosition;
    public double fieldOfView;
}
