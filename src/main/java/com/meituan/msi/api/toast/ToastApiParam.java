package com.meituan.msi.api.toast;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of showToast: the text and its style, the icon or image and where it sits, where the
 * toast shows, whether a mask blocks touches, and how long (ms) it stays.
 */
@MsiSupport
public class ToastApiParam {
    public String title;
    public String icon;
    public String image;
    public String iconPosition;
    public String toastPosition;
    public int fontSize;
    public int textMaxLines;
    public boolean mask;
    public int duration = 1500;
}
