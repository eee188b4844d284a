package com.meituan.mtmap.rendersdk;

/**
 * Stand-in for the map render SDK's native map: the handle of one map in the native renderer,
 * which the render layers (Indoor and the like) are attached to. The native renderer is not part
 * of this build, so the handle carries nothing.
 */
public class NativeMap {
}
