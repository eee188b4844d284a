package com.meituan.android.mrn.msi.api.view.bean;

import com.meituan.android.mrn.msi.api.BaseMsiResponse;
import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getViewState: whether the view is shown on screen.
 */
@MsiSupport
public class GetViewStateResponse extends BaseMsiResponse {
    public boolean isVisible;
}
