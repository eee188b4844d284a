package com.meituan.android.upgrade;

/**
 * The settings an upgrade dialog is shown with; the dialog keeps them for its subclasses.
 */
public class UpgradeConfig {
}
