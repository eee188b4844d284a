package com.meituan.epassport.base.network.model;

import java.io.Serializable;

/**
 * The electronic business licence's authorisation code that a find-account answer with code 2029
 * carries: the mini program that shows it, the code itself and the sequence that the later checks
 * of the licence send.
 */
public class ElicenseQrCode implements Serializable {

    private String sequence;
    private String miniProgramId;
    private String qrCodeStr;

    public String getSequence() {
        return sequence;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public String getQrCodeStr() {
        return qrCodeStr;
    }
}
