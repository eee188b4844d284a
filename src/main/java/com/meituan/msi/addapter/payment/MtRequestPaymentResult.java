package com.meituan.msi.addapter.payment;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of mtRequestPayment; the host's adapter fills it.
 */
@MsiSupport
public class MtRequestPaymentResult {
}
