package com.meituan.msi.api.phonecall;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Request of makePhoneCall: the number(s) to dial and, in _mt, whether a special number string
 * is split into several numbers to choose from.
 */
@MsiSupport
public class PhoneCallParam {
    public String phoneNumber;
    public MtParam _mt;

    @MsiSupport
    public static class MtParam {
        public boolean dealSpecialTel;
    }
}
