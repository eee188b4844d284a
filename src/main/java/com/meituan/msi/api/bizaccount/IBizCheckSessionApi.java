/*
 * Declares the extendable bizCheckSession call, which receives the container bridge and answers
 * with a BizCheckSessionResp carrying the login state.
 */
package com.meituan.msi.api.bizaccount;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.bizaccount.model.BizCheckSessionResp;

import unnamed.ContainerBridge;

public interface IBizCheckSessionApi extends IMsiApi {

  @MsiApiMethod(name = "bizCheckSession", response = BizCheckSessionResp.class, isExtendable = true)
  void bizCheckSession(ContainerBridge apiEnv);
}
