package com.sankuai.ng.common.push;

/**
 * A vendor push tunnel that PushContext runs: it starts the device's push channels and gives the
 * push token they issued.
 */
public interface IPushTunnel {

    /** The tunnel's channel type. */
    int getChannelType();

    /** Registers the device with the push channels. */
    void initPushChannels();

    /** The device's push token, or null before registration. */
    String getPushToken();

    /** Unregisters the device from the push channels. */
    void unregister();

    /** The push app id. */
    String getAppId();

    /** The channel id the tunnel's messages carry. */
    int getChannelId();
}
