package com.meituan.msi.addapter.invoicetitle;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of chooseInvoiceTitle: the environment (production, staging, test), the title type ("0" or "1") and extra query values.
 */
@MsiSupport
public class InvoiceTitleParam {
    public String env;
    public String type;
    public java.util.Map<String, String> extras;
}
