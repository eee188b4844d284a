/*
 * Response body for getBizUserInfo, carrying the login response's fields plus a free-form extra
 * map.
 */
package com.meituan.msi.api.bizaccount.model;

import com.meituan.msi.annotations.MsiSupport;

import java.util.Map;

@MsiSupport
public class BizUserInfoResp {
  /**
   * 脱敏后的登录账号
   */
  public String maskMobile;

  public String userName;

  public String bizLoginToken;

  /**
   * 扩展参数
   */
  public Map<String, Object> extra;
}
