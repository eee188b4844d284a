package com.sankuai.android.share.bean;

/**
 * A custom share channel: the link it opens, its category id and its channel name.
 */
public class PTCustomConfig {
    public String jumpUrl;
    public String cateId;
    public String channel;
}
