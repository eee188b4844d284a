/*
 * Sets encoder targets from the requested bitrate blended with a bitrate that grows quadratically
 * as the framerate moves away from a pivot, capped at a maximum, with updates ignored for two
 * seconds after each accepted one.
 */
package org.webrtc;

import android.os.SystemClock;

public class CustomBitrateAdjuster extends  BaseBitrateAdjuster {

  private static final double BITRATE_ADJUSTMENT_SEC = 2.0;

  private double timeSinceLastAdjustmentMs;

  int max = 518400;
  int maxX  = 10;
  int min =  320000;
  int minX = 5;
  int pivotFramerate = 5;
  /**
   * Parabola width, e.g. (518400 - 320000) / (10 - 5)^2 = 7936 bps per fps squared.
   */
  double slope = ((max - min) * 1.0)/ Math.pow((maxX - minX), 2);
  int initialBitrate = min;

  @Override
  public void setTargets(int targetBitrateBps, double targetFramerateFps) {
      long d1 = SystemClock.elapsedRealtime();
      // The field starts at 0, so the first call always passes; afterwards a call within 2000 ms
      // of the last accepted one is ignored.
      if(timeSinceLastAdjustmentMs > 0 && (d1-timeSinceLastAdjustmentMs)<1000*BITRATE_ADJUSTMENT_SEC){
          return;
      }
    timeSinceLastAdjustmentMs = d1;

    this.targetFramerateFps = targetFramerateFps;
    double x = (targetFramerateFps-pivotFramerate);

    double qudriY = slope * Math.pow(x, 2);

    //calc target bps
     int sugQudriY = (int) (qudriY + initialBitrate) ;

    // Example at 10 fps: x = 5, curve = 7936 * 25 + 320000 = 518400; a 600000 request averages to
    // 559200, then is capped to 518400.
    targetBitrateBps = (targetBitrateBps + sugQudriY)/2;
    this.targetBitrateBps = targetBitrateBps > max ? max: targetBitrateBps;

  }
}
