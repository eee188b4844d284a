package com.meituan.msi.adapter.wxauthinfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of bindWXAccount and getWXAuthInfo: the bound account's nick name and the state code ("bound" or "unbound").
 */
@MsiSupport
public class WXAuthInfoResult {
    public String nickName;
    public String code;
}
