package com.meituan.android.mrn.msi.api.view.bean;

import com.meituan.android.mrn.msi.api.BaseMsiRequest;
import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of getViewState: the React tag of the view to look at.
 */
@MsiSupport
public class GetViewStateRequest extends BaseMsiRequest {
    public int viewTag;
}
