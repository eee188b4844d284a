package com.dianping.nvtunnelkit.codec;

/**
 * Message codecs.
 *
 */
public interface MessageCodec<C, IN, OUT> {

    void open(C context);

    /**
     * Encode an object to the specified data
     *
     * @param context context information
     * @param msg     data to encode
     * @return encoded data to be sent
     * @throws Exception when error occurs
     */
    OUT encode(C context, IN msg) throws Exception;

    void close(C context);

    /**
     * Creates codec instances; its C, IN and OUT type parameters match those of the codec it
     * returns.
     */
    interface CodecFactory<C, IN, OUT> {
        MessageCodec<C, IN, OUT> createCodec();
    }
}
