/*
 * Response body for bizCheckSession, holding only whether a user is logged in.
 */
package com.meituan.msi.api.bizaccount.model;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class BizCheckSessionResp {

  public boolean isLogin;
}
