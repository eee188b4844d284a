package com.meituan.msi.addapter.payment;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of openPaymentCommissionContract, read by the host's adapter.
 */
@MsiSupport
public class OpenPaymentCommissionContractParam {
}
