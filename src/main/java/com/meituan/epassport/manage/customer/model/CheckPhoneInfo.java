package com.meituan.epassport.manage.customer.model;

/**
 * The answer to a phone check; its callers read only whether the request succeeded.
 */
public class CheckPhoneInfo {
}
