package com.meituan.msi.addapter.fingerprint;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getRiskControlFingerprint; the host's adapter fills it.
 */
@MsiSupport
public class FingerprintResult {
}
