package com.meituan.msi.metrics.base;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of metrics.ffpAddCustomTags, read by the host's adaptor.
 */
@MsiSupport
public class FfpAddCustomTagsParam {
}
