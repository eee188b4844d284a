/*
 * Declares two extendable ways to fetch the business user: getBizUserInfo answers through the
 * container bridge, while getBizUserInfoSync returns the BizUserInfoResp directly to its caller.
 */
package com.meituan.msi.api.bizaccount;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.bizaccount.model.BizUserInfoResp;

import unnamed.ContainerBridge;

public interface IGetBizUserInfoApi extends IMsiApi {

  @MsiApiMethod(name = "getBizUserInfo", response = BizUserInfoResp.class, isExtendable = true)
  void getBizUserInfo(ContainerBridge apiEnv);

  @MsiApiMethod(name = "getBizUserInfoSync", response = BizUserInfoResp.class, isExtendable = true)
  BizUserInfoResp getBizUserInfoSync(ContainerBridge apiEnv);
}
