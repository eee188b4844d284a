package com.meituan.epassport.manage.customer.model;

/**
 * The answer to a submitted customer form; its callers read only whether the request succeeded.
 */
public class SubmitInfo {
}
