package com.sankuai.ngboss.knb.bean;

import android.support.annotation.Keep;

/**
 * The page's company-pay request ("data" of the company action): the pay page to open.
 */
@Keep
public class CompanyPayData {
    private String payUrl;

    /** Returns the URL of the pay page. */
    public String getPayUrl() {
        return payUrl;
    }
}
