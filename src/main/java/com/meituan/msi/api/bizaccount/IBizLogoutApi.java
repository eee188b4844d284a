/*
 * Declares the extendable bizLogout call, which takes the container bridge and declares no
 * response type.
 */
package com.meituan.msi.api.bizaccount;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface IBizLogoutApi extends IMsiApi {

  @MsiApiMethod(name = "bizLogout", isExtendable = true)
  void bizLogout(ContainerBridge apiEnv);
}
