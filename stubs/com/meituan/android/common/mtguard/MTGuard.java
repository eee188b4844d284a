// Stand-in for the MTGuard security SDK's entry class (request signing, risk checks, device
// fingerprint, local cipher; native code, not in this build). It has no signing or detection
// engine: requests get no signature headers, every risk check reports "not detected" (the signature check "not passed"), the risk
// config and fingerprint are empty, and the cipher passes the bytes through unchanged.
package com.meituan.android.common.mtguard;

import com.meituan.android.common.dfingerprint.DFPInfoProvider;

import java.util.Map;

public final class MTGuard {

    private MTGuard() {
    }

    /** The signature headers for a request; null, as there is no signing service. */
    public static Map<String, String> requestSignatureForBabelV4(String method, String url, String userAgent,
            String contentEncoding, String contentType, byte[] body) {
        return null;
    }

    /** The user identification bytes; null, as there is none. */
    public static byte[] userIdentification() {
        return null;
    }

    /** The risk config as JSON; empty, as no config is delivered. */
    public static String getRiskConfig() {
        return "";
    }

    /** The device fingerprint built with the given provider; empty, as there is no fingerprint engine. */
    public static String deviceFingerprintData(DFPInfoProvider provider) {
        return "";
    }

    /** Returns the data unchanged: there is no cipher engine. */
    public static byte[] encryptAES(byte[] data, byte[] key, String algorithm) {
        return data;
    }

    /** Returns the data unchanged: there is no cipher engine. */
    public static byte[] decryptAES(byte[] data, byte[] key, String algorithm) {
        return data;
    }

    /** The dynamic environment check result; empty. */
    public static String getEnvCheckDyn() {
        return "";
    }

    public static boolean isEmu() {
        return false;
    }

    public static boolean isRoot() {
        return false;
    }

    public static boolean hasMalware() {
        return false;
    }

    public static boolean isDarkSystem() {
        return false;
    }

    public static boolean isVirtualLocation() {
        return false;
    }

    public static boolean isRemoteCall() {
        return false;
    }

    /** Whether the signature check passed; no check runs here, so it never reports passed. */
    public static boolean isSigCheckOK() {
        return false;
    }

    public static boolean inSandBox() {
        return false;
    }

    public static boolean isHook() {
        return false;
    }

    public static boolean isDebug() {
        return false;
    }

    public static boolean isProxy() {
        return false;
    }

    public static boolean isCameraHack() {
        return false;
    }
}
