package com.meituan.android.upgrade.ui;

/**
 * The logic controller of an upgrade dialog's business view, set by the dialog's subclass.
 */
public interface DialogPresenter {
}
