package com.meituan.msi.api.wxauthinfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of unbindWXAccount; the call takes none that the handler reads.
 */
@MsiSupport
public class UnbindWxAccountParam {
}
