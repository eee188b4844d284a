package com.dianping.nvnetwork.tunnel.Encrypt;

/**
 * One tunnel packet: its header values (version, device type, flag = packet type, secure bit),
 * the JSON head (payload, with its id "i" and compression "z"), and the body bytes.
 */
public class SecureProtocolData {
    public int version;
    public int deviceType;
    public int flag;
    public boolean isSecure;
    public boolean macFlag;
    public String id;
    public String payload;
    public int noSecureLength;
    public int zip;
    public byte[] securePayload;
    public byte[] source;
    public byte[] array;
}
