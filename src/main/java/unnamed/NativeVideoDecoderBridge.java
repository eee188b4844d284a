package unnamed;

import org.webrtc.CalledByNative;
import org.webrtc.VideoDecoder;

/**
 * 视频解码原生桥接。
 */
public final class NativeVideoDecoderBridge {
    /**
     * 返回 VideoDecoder 对应的原生解码句柄，当前始终为 0。
     *
     * @param decoder VideoDecoder 句柄。
     * @return 原生解码句柄。
     */
    @CalledByNative
    public static long createDecoderHandle(VideoDecoder decoder) {
        // This is invoked from native code, so the name and signature must stay unchanged.
        return 0;
    }
}
