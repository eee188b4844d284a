package com.meituan.msi.addapter.share;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of share, read by the host's adapter.
 */
@MsiSupport
public class MTShareParam {
}
