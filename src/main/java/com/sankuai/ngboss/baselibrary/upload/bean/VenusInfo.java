package com.sankuai.ngboss.baselibrary.upload.bean;

import android.support.annotation.Keep;

import lombok.Data;

/**
 * 云图片服务的上传信息
 */
@Keep
@Data
public class VenusInfo {
    //过期时间
    public long expireTime;
    //token
    public String token;
    //图片URL
    public String url;
}
