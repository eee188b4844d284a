package com.dianping.nvtunnelkit.codec;

import java.util.List;

/**
 * Decoded messages are added to the caller's msgList instead of being returned, so one decode call
 * can hand back more than one message.
 */
public interface FrameDecoder<C, IN, OUT> {
    void open(C context);

    /**
     * Decode binary data to an object
     *
     * @param context    context information
     * @param frameCount frame counter
     * @param msg        data to decode
     * @param msgList    decoded message
     * @throws Exception when decoding fails
     */
    void decode(C context, int frameCount, IN msg, List<OUT> msgList) throws Exception;

    void close(C context);

    interface DecoderFactory<C, IN, OUT> {
        FrameDecoder<C, IN, OUT> createDecoder();
    }
}
