package com.sankuai.ngboss.mainfeature.paymethod.bean;

import android.support.annotation.Keep;

/**
 * The answer to a pay-method change (create, save, delete, rank): whether the store took it.
 */
@Keep
public class PayMethodResult {

    public boolean result;
}
