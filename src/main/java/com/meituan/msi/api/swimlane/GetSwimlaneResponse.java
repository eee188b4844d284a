package com.meituan.msi.api.swimlane;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getSwimlane: the URL after redirection.
 */
@MsiSupport
public class GetSwimlaneResponse {
    public String url;
}
