package com.meituan.msi.api.Logan;

import com.meituan.msi.annotations.MsiSupport;

import java.util.Map;

/**
 * Arguments of loganEvent: the event's tag, its description and its detail fields.
 */
@MsiSupport
public class EventParam {
    public String logTag;
    public String logDesc;
    public Map<String, String> logDetails;
}
