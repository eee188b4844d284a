package com.sankuai.ngboss.mainfeature.msi.exitapp;

import com.meituan.msi.annotations.MsiSupport;

/**
 * 退出 App MSI 请求参数源文件
 *
 * <p>说明：此接口无参数
 *
 * @see ExitAppBridgeMSIModule#rmsExitApp
 */
@MsiSupport
public final class MSIExitAppParams {}
