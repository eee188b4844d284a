/*
 * Holds an upload token, its expiry time and a URL; Lombok's @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.sankuai.ng.common.upload.image.tokenapi.bean;

import android.support.annotation.Keep;

import lombok.Data;

/**
 * Venus上传token信息
 */
@Keep
@Data
public class VenusInfo {
    /**
     * token过期时间
     */
    public long expireTime;
    /**
     * 上传token
     */
    public String token;
    public String url;
}
