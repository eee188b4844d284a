package com.meituan.msi.addapter.share;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of share: the share password, where the channel gives one.
 */
@MsiSupport
public class MTShareResponse {
    public String password;
}
