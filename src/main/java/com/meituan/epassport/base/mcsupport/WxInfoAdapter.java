/*
 * Implements EPassportLoginView and exposes a static accessor whose declared return type is
 * WxLoginContract.
 */
package com.meituan.epassport.base.mcsupport;

import unnamed.WxLoginContract;
import unnamed.EPassportLoginView;

public class WxInfoAdapter implements EPassportLoginView {
    static WxLoginContract access$3700(WxInfoAdapter adapter) {
        throw null;
    }
}
