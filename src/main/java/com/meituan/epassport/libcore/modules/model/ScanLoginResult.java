package com.meituan.epassport.libcore.modules.model;

/**
 * The answer to a scan log-in request (a QR code scanned on another device); the pages only look at whether it succeeded.
 */
public class ScanLoginResult {
}
