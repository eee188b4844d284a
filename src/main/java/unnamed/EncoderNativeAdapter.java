/*
 * Static entry points called from native code for a Java VideoEncoder; only applyRateAllocation
 * reaches the encoder, and the others return fixed answers whatever encoder is passed.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

import org.webrtc.CalledByNative;
import org.webrtc.VideoCodecStatus;
import org.webrtc.VideoEncoder;

public final class EncoderNativeAdapter {

  @CalledByNative
  public static VideoCodecStatus applyRateAllocation(
      VideoEncoder encoder, VideoEncoder.RateControlParameters rcParameters)
      throws InterruptedException, ExecutionException {
    // The fractional frame rate is rounded up to an int, so 29.97 fps is passed as 30.
    return encoder.setRateAllocation(
        rcParameters.bitrate, (int) Math.ceil(rcParameters.framerateFps));
  }

  @CalledByNative
  public static long getPendingFrameCount(VideoEncoder encoder) {
    return 0;
  }

  @CalledByNative
  public static VideoEncoder.EncoderInfo getEncoderInfo(VideoEncoder encoder) {
    return new VideoEncoder.EncoderInfo(1, false);
  }

  @CalledByNative
  public static boolean isScalingSupported(VideoEncoder encoder) {
    return true;
  }

  @CalledByNative
  public static VideoEncoder.ResolutionBitrateLimits[] getResolutionBitrateLimits(VideoEncoder encoder) {
    return new VideoEncoder.ResolutionBitrateLimits[] {};
  }
}
