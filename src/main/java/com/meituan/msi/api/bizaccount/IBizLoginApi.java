/*
 * Declares the extendable bizLogin call, marked to run on the UI thread, answering with a
 * BizLoginResp through the container bridge.
 */
package com.meituan.msi.api.bizaccount;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.bizaccount.model.BizLoginResp;

import unnamed.ContainerBridge;

public interface IBizLoginApi extends IMsiApi {

  @MsiApiMethod(name = "bizLogin", onUiThread = true, response = BizLoginResp.class, isExtendable = true)
  void bizLogin(ContainerBridge apiEnv);
}
