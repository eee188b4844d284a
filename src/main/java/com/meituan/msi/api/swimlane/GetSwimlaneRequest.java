package com.meituan.msi.api.swimlane;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of getSwimlane: the URL to resolve.
 */
@MsiSupport
public class GetSwimlaneRequest {
    public String url;
}
