/*
 * Touch-gesture callbacks that receive pointer coordinates, or velocities for a fling. Each
 * returns a boolean, and a separate reset call is also provided.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

public interface GestureListener {

    void reset();

    boolean onScroll(float x, float y);

    boolean onFling(float velocityX, float getVelocityY);

    boolean onLongPress(float x, float y);

    boolean onSingleTapConfirmed(float x, float y);

    boolean onDoubleTap(float x, float y);

    boolean onDown(float x, float y);

    boolean onScale(float x, float y);
}
