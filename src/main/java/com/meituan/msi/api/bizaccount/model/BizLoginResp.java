/*
 * Response body for bizLogin: masked account, user name and login token.
 */
package com.meituan.msi.api.bizaccount.model;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class BizLoginResp {

  /**
   * 脱敏后的登录账号
   */
  public String maskMobile;

  public String userName;

  public String bizLoginToken;
}
