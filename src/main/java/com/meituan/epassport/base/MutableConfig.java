/*
 * Write side of the configuration, covering only the business name and the contact.
 */
package com.meituan.epassport.base;

public interface MutableConfig {
    void setBizName(String bizName);

    void setContact(String contact);
}
