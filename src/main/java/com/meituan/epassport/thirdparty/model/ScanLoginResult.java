package com.meituan.epassport.thirdparty.model;

/**
 * The answer to a scan-to-log-in request (the PC's QR code scanned, or the log-in confirmed or
 * cancelled); the pages only look at whether it succeeded.
 */
public class ScanLoginResult {
}
