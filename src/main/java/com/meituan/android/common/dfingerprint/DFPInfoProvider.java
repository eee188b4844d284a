package com.meituan.android.common.dfingerprint;

/**
 * The app's identifiers that go into the device fingerprint: its ids, channel, push token,
 * business and source names, and optional extra data.
 */
public interface DFPInfoProvider {
    String dpid();

    String getMagicNumber();

    String getUUID();

    String getPushToken();

    String source();

    String business();

    String getChannel();

    String optional();
}
