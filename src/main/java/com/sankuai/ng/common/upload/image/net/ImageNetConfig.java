package com.sankuai.ng.common.upload.image.net;

/**
 * What the image network layer adds to each request: the session's log-in token and device,
 * the store and merchant, the business H5 host and the business type.
 */
public interface ImageNetConfig {

    String getLoginToken();

    String getDeviceUuid();

    String getPoiId();

    String getMerchantNo();

    String getBizH5Host();

    String getBizType();
}
