/*
 * Holds the same index-matched host list and priorities as HostConstants, plus a ports array.
 * Ports has four entries against five hosts, so it cannot be paired with hosts index by index.
 */
package com.meituan.epassport.base.network;

public class NetworkConstants {
    public static final int[] ports = new int[]{10, 11, 12, 13};
    public static final String[] hosts = new String[]{
            "account-staging.vendor-internal.example",
            "account-qa.vendor-internal.example",
            "account-sandbox.vendor-internal.example",
            "account-preprod.vendor-internal.example",
            "account.vendor.example",
    };
    public static final int[] priorities = new int[]{4, 5, 3, 2, 1};

}
