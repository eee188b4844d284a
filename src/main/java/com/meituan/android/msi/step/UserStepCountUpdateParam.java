package com.meituan.android.msi.step;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.api.common.MtPrivacyParam;

/**
 * Request of start/stopUserStepCountUpdate: the privacy part, whose scene token names the listener.
 */
@MsiSupport
public class UserStepCountUpdateParam {
    public MtPrivacyParam _mt;
}
