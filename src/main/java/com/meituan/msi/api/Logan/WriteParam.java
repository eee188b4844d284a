package com.meituan.msi.api.Logan;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of loganWrite: the text to log, its Logan type and its tags.
 */
@MsiSupport
public class WriteParam {
    public String logString;
    public int logType;
    public String[] logTags;
}
