package com.meituan.msi.adapter.mtlogin;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Request of mtLogout: who asks ("user" for the user's own log-out).
 */
@MsiSupport
public class MtLogoutParam {
    public String eventFrom;
}
