package com.meituan.android.msi.step;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.api.common.MtPrivacyParam;

/**
 * Request of getUserStepCount: the privacy part with the scene token.
 */
@MsiSupport
public class GetStepParam {
    public MtPrivacyParam _mt;
}
