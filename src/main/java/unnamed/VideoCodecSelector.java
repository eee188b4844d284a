/*
 * Static encoder-selection entry point exposed to native WebRTC code. It ignores the selector,
 * type and properties it is given, so no encoder is ever picked here.
 */
package unnamed;

import android.support.annotation.Nullable;

import org.webrtc.CalledByNative;
import org.webrtc.VideoCodecInfo;
import org.webrtc.VideoEncoderFactory;

public final class VideoCodecSelector {

  /**
   * Called by native code; always returns null.
   */
  @Nullable
  @CalledByNative("VideoEncoderSelector")
  public static VideoCodecInfo selectEncoder(
          VideoEncoderFactory.VideoEncoderSelector selector, int type, int properties) {
    return null;
  }

}
