package com.sankuai.ng.common.network;

/**
 * The body of a KMP call's answer, as raw bytes (ByteArrayResponseBodyConverter fills it).
 */
public class KmpBytesResponse {
    /** The body's bytes. */
    public byte[] data;
}
