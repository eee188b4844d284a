package com.meituan.msi.api.dialog;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Request of showModal: title and content, the two buttons' texts and colours, whether the
 * cancel button shows, and whether the content is an editable field with a placeholder.
 */
@MsiSupport
public class ModalParam {
    public String title;
    public String content;
    // Not sent means false: the default is stated nowhere, so this is this build's choice.
    public boolean showCancel;
    public String cancelText;
    public String cancelColor;
    public String confirmText;
    public String confirmColor;
    public boolean editable;
    public String placeholderText;
}
