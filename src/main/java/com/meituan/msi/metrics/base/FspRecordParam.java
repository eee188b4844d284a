package com.meituan.msi.metrics.base;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of metrics.fspRecord: the record's tags (a map of tag to value when the page sends one).
 */
@MsiSupport
public class FspRecordParam {
    public Object tags;
}
