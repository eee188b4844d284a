package com.meituan.msi.addapter.poilocation;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of openPOILocation, read by the host's adapter.
 */
@MsiSupport
public class OpenPOILocationParam {
}
