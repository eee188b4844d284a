package com.meituan.msi.adapter.mtlogin;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of a log-in: the logged-in user's token as the code.
 */
@MsiSupport
public class MtLoginResponse {
    public String code;
}
