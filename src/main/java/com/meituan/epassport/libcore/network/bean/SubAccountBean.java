package com.meituan.epassport.libcore.network.bean;

/**
 * The answer to a request to create a sub-account; the pages only look at whether it succeeded.
 */
public class SubAccountBean {

    /**
     * The answer to a query of one sub-account's details; the pages only look at whether it came.
     */
    public static class BizAcctInfoTOBean {
    }
}
