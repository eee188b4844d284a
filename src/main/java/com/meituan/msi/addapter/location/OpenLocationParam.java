package com.meituan.msi.addapter.location;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of openLocation, read by the host's adapter.
 */
@MsiSupport
public class OpenLocationParam {
}
