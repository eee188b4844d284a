package com.sankuai.meituan.retrofit2.ext;

/**
 * Timings of one request along its whole path, in milliseconds: sending, compressing and
 * encrypting the request, receiving, decompressing and decrypting the response, and forwarding on
 * the server.
 */
public abstract class IntervalModel {

    public abstract double getRequestInterval();

    public abstract double getRequestCompressInterval();

    public abstract double getRequestEncryptInterval();

    public abstract double getResponseInterval();

    public abstract double getResponseDecompressInterval();

    public abstract double getResponseDecryptInterval();

    public abstract double getSharkServerForwardInterval();
}
