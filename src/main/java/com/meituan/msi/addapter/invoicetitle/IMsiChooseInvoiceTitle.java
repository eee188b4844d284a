/*
 * Declares the chooseInvoiceTitle bridge call, which takes an InvoiceTitleParam and registers
 * InvoiceTitleResult as the response it produces.
 */
package com.meituan.msi.addapter.invoicetitle;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface IMsiChooseInvoiceTitle extends IMsiApi {
    /**
     * 打开发票抬头选择界面
     * @param param 参数
     * @param bridge 接口
     */
    @MsiApiMethod(name = "chooseInvoiceTitle", request = InvoiceTitleParam.class, response = InvoiceTitleResult.class, isExtendable = true)
    void msiChooseInvoiceTitle(InvoiceTitleParam param, ContainerBridge bridge);
}
