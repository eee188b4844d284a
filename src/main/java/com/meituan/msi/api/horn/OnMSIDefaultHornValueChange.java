package com.meituan.msi.api.horn;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Payload of onMSIDefaultHornValueChange: the horn type, its new content and its enable flag.
 */
@MsiSupport
public class OnMSIDefaultHornValueChange {
    public String type;
    public String content;
    public boolean enable;
}
