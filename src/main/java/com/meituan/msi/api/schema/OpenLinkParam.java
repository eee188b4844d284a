package com.meituan.msi.api.schema;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of openLink, read by the host's adapter.
 */
@MsiSupport
public class OpenLinkParam {
}
