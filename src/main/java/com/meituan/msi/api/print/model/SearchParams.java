/*
 * Search request whose only field is the connection type to search by.
 */
package com.meituan.msi.api.print.model;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class SearchParams {
    /**
     * 连接类型
     */
    public String type;
}
