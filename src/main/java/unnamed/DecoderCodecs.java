/*
 * Answers native code with an empty array of supported video codecs for any decoder factory,
 * ignoring the factory passed in.
 */
package unnamed;

import org.webrtc.CalledByNative;
import org.webrtc.VideoCodecInfo;
import org.webrtc.VideoDecoderFactory;

public final class DecoderCodecs {
  @CalledByNative
  public static VideoCodecInfo[] getSupportedCodecs(VideoDecoderFactory factory) {
    return new VideoCodecInfo[0];
  }
}
