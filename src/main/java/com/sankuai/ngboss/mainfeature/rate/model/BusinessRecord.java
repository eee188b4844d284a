package com.sankuai.ngboss.mainfeature.rate.model;

import android.support.annotation.Keep;

/**
 * One record of the business switch response ({@link BusinessSwitchResp#getRecords()}). No code
 * reads a field of it yet, so it declares none.
 */
@Keep
public final class BusinessRecord {
}
