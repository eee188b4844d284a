package com.meituan.msi.api.toast;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of showLoading: the text under the spinner and whether a mask blocks touches.
 */
@MsiSupport
public class LoadingApiParam {
    public String title;
    public boolean mask;
}
