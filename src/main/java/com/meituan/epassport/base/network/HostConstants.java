/*
 * Two parallel arrays: the host at each index pairs with the priority at the same index, so both
 * arrays must keep the same length and order.
 */
package com.meituan.epassport.base.network;

public final class HostConstants {
    public static final String[] hosts = new String[]{
            "account-staging.vendor-internal.example",
            "account-qa.vendor-internal.example",
            "account-sandbox.vendor-internal.example",
            "account-preprod.vendor-internal.example",
            "account.vendor.example",
    };
    /**
     * Index-matched to hosts, so the last host listed gets priority 1.
     */
    public static final int[] priorities = new int[]{4, 5, 3, 2, 1};

}
