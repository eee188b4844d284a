package com.meituan.msi.api.dialog;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of showModal: which button was pressed and, for an editable modal, the typed text.
 */
@MsiSupport
public class ModalResponse {
    public String content;
    public boolean cancel;
    public boolean confirm;
}
