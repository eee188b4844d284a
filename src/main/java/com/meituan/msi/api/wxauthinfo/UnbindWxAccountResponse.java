package com.meituan.msi.api.wxauthinfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of unbindWXAccount on success; it carries no data.
 */
@MsiSupport
public class UnbindWxAccountResponse {
}
