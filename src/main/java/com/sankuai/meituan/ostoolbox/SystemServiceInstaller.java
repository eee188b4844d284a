/*
 * Installs a bundled service APK chosen by device type. It hashes the first signing certificate of
 * the system settings package with SHA-1, Base64-encodes the digest, and looks it up in a table of
 * known digests to pick a sign type. AssetApkInstaller.install then opens the asset named after
 * that type and copies it to external storage through saveApkToStorage. It hands the copied file
 * to the installer from getInstaller, together with installCallback. Each early failure in install
 * calls installCallback directly with a negative code, so the listener sees it the same way as a
 * result from the installer. isServiceUpdateNeeded compares the installed service version with
 * minVersionCode to decide whether installing is needed.
 */
package com.sankuai.meituan.ostoolbox;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppLogger6;
import unnamed.ColorCompat;
import unnamed.InstallResultRecorder;
import unnamed.SignType;

public class SystemServiceInstaller {

    private static final String TAG = "c";

    /**
     * Key passed to InstallResultRecorder with each recorded result; it is static, so it is shared
     * by every installer instance.
     */
    private static String sPendingKey;
    /**
     * Keys are the trimmed Base64 SHA-1 digests of the settings package's first signature, as
     * produced by getPackageSignatureDigest, and each value picks the APK asset to install; a
     * digest not in this map makes install fail with -307 or -308.
     */
    private static final Map<String, SignType> SIGNATURE_TYPES = new HashMap<String, SignType>() {
        {
            put("PatHaRoLXlos0oSRPYl94uX3WV0=", SignType.TYPE_MTHW);
            put("IisD2i7agOtxL0bQlnTzGAFBQf4=", SignType.TYPE_LANDI);
            put("PXrMoGAPEeLN4KJdMxc8yZD0FSM=", SignType.TYPE_N2);
            put("tqFoTHTXiZ2olU24lXgh+SDGakY=", SignType.TYPE_RK_V1);
            put("QXkcm4+vFeGs1ar1khD9QkZ9gnc=", SignType.TYPE_RK_V2);
            put("c8OV3xQr9XzJJyMCw7DU2z5T1ao=", SignType.TYPE_S2);
            put("Y+DJj58BIDlqvyFUR3O2k8JBIsI=", SignType.TYPE_WPOS);
        }
    };

    /**
     * An installed service whose versionCode is below this value needs updating.
     */
    private int minVersionCode;
    /**
     * When true, an installed service exactly at minVersionCode also needs updating, so only a
     * strictly newer version counts as current.
     */
    private boolean requireNewerVersion;

    /**
     * Copies the APK stream to the public downloads directory, or to the external cache
     * directory when external storage cannot be written.
     */
    private static File saveApkToStorage(final Context context, final InputStream bytes) {
        File cacheDir = null;
        FileOutputStream fOut = null;
        try {
            // The public downloads directory is used only when write permission on external
            // storage is granted; otherwise the app-specific external cache directory is used.
            if (ColorCompat.checkSelfPermission(ApkManager.getContext(),
                    "android.permission.WRITE_EXTERNAL_STORAGE")
                    == PackageManager.PERMISSION_GRANTED) {
                cacheDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
            } else {
                try {
                    // If getExternalCacheDir returns null, the exists call throws, the catch below
                    // logs it, and cacheDir stays null so the method returns null.
                    cacheDir = context.getExternalCacheDir();
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    // exec starts the chmod but does not wait for it, so the command may still be
                    // running when the copy begins.
                    String cmd = "chmod -R 666 " + cacheDir.getAbsolutePath();
                    Runtime.getRuntime().exec(cmd);
                } catch (Throwable e) {
                    AppLogger6.error(TAG, "cache dir error: " + e.getMessage());
                }
            }

            if (cacheDir == null) {
                return null;
            }
            // The file name is fixed and append is false, so each call overwrites the previous
            // copy.
            File outputFile = new File(cacheDir, "service.apk");
            fOut = new FileOutputStream(outputFile, false);
            byte[] buffer = new byte[1024];

            int count = 0;
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while ((count = bytes.read(buffer)) != -1) {
                fOut.write(buffer, 0, count);
            }

            fOut.flush();
            bytes.close();
            fOut.close();

            try {
                // 644 gives the owner read and write and everyone else read; as above, the process
                // is not waited on.
                String cmd = "chmod 644 " + outputFile.getAbsolutePath();
                Runtime.getRuntime().exec(cmd);
            } catch (Throwable e) {
                AppLogger6.info("chmod fail!!!!, file=" + outputFile.getAbsolutePath());
                e.printStackTrace();
            }

            return outputFile;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fOut != null) {
                    fOut.close();
                }
            } catch (Exception ignored) {
            }
            try {
                bytes.close();
            } catch (Exception ignored) {
            }
        }

        return null;
    }


    /**
     * Only the first signature is hashed, and trim drops the trailing newline that Base64.DEFAULT
     * appends. A missing package, an unknown algorithm or an empty signature list all yield an
     * empty string.
     */
    public static String getPackageSignatureDigest(Context context, String packageName, String algorithm) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures.length > 0) {
                byte[] signatureBytes = signatures[0].toByteArray();
                byte[] digest = MessageDigest.getInstance(algorithm).digest(signatureBytes);
                return Base64.encodeToString(digest, Base64.DEFAULT).trim();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * install uses this to choose between the -307 code for phone-type devices and -308 for
     * devices with no phone radio.
     */
    public static boolean isNonPhoneDevice(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * Example with minVersionCode 5: a null package info or version 4 needs an update, version 5
     * needs one only when requireNewerVersion is set, and version 6 does not.
     */
    final boolean isServiceUpdateNeeded() {
        PackageInfo packageInfo = ApkManager.getPackageInfo2(ApkManager.getContext(), "com.sankuai.hardware.mtsystemservice");
        return packageInfo == null ||
                packageInfo.versionCode < minVersionCode ||
                requireNewerVersion && packageInfo.versionCode == minVersionCode;
    }


    /**
     * Called from installCallback only for success and for the failure codes listed there.
     */
    private static void reportInstallStatus(boolean succ) {
        InstallResultRecorder.record(sPendingKey, succ);
    }

    /**
     * The installer field is set at the start of install and cleared by the callback after any
     * non-success code.
     */
    static class AssetApkInstaller extends ApkManager {
        public AssetApkInstaller(InstallListener listener) {
            super(listener);
            installCallback = new InstallCallback() {
                @Override
                public void onInstallFinished(String packageName, int returnCode) {
                    AppLogger6.info(TAG, "onInstallFinished, code=" + returnCode);
                    // Codes -301, -302 and -304 to -307 are recorded as failures and 1 is recorded
                    // as success. Any other code, such as -308, only reaches the listener and is
                    // not recorded.
                    switch (returnCode) {
                        case -302:
                        case -301:
                        case -307:
                        case -306:
                        case -305:
                        case -304:
                            reportInstallStatus(false);
                            if (null != listener) {
                                listener.onFailure(returnCode);
                            }
                            break;
                        case 1:
                            reportInstallStatus(true);
                            if (null != listener) {
                                listener.onSuccess();
                            }
                            break;
                        default:
                            if (null != listener) {
                                listener.onFailure(returnCode);
                            }
                            break;
                    }
                    // After a failure the installer is released and dropped, and the next install
                    // call fetches a fresh one; on success it is kept.
                    if (returnCode != 1 && null != installer) {
                        installer.release();
                        installer = null;
                    }
                }
            };
        }

        @Override
        public void install() {

            // Fetched before the branch because both branches log its class name and the matched
            // branch installs through it.
            installer = getInstaller();

            InputStream apkInputStream = null;
            String settingsDigest = SystemServiceInstaller.getPackageSignatureDigest(ApkManager.getContext(),
                    "com.android.settings", "SHA-1");
            // An empty digest means the settings signature could not be read, and it is treated as
            // unmatched without a lookup.
            SignType type = TextUtils.isEmpty(settingsDigest) ? null :
                    SIGNATURE_TYPES.get(settingsDigest);
            if (type != null) {
                AppLogger6.info(TAG, "installer:" + installer.getClass().getSimpleName() + ", signType:" + type);
                // Example: a sign type whose getApkName returns x opens the asset path
                // service/x.apk.
                String assetName = "service/" + type.getApkName() + ".apk";
                try {
                    apkInputStream = ApkManager.getContext().getAssets().open(assetName);
                } catch (Throwable e) {
                    e.printStackTrace();
                    AppLogger6.error(TAG, "asset not exist:" + assetName);
                }
                if (apkInputStream == null) {
                    // -302 means the asset for the matched type could not be opened.
                    installCallback.onInstallFinished("com.sankuai.hardware.mtsystemservice", -302);
                    return;
                }

                // saveApkToStorage closes apkInputStream itself, whether the copy succeeds or
                // fails.
                File file = SystemServiceInstaller.saveApkToStorage(ApkManager.getContext(), apkInputStream);
                if (file != null && file.exists()) {
                    AppLogger6.info(TAG, "file exist:" + file + "," + file.exists() + "," + file.length());
                    installer.install(file, "com.sankuai.hardware.mtsystemservice", installCallback);
                } else {
                    // -301 means the APK could not be written to storage.
                    installCallback.onInstallFinished("com.sankuai.hardware.mtsystemservice", -301);
                }

            } else {
                AppLogger6.info(TAG, "SignType not matched, model is:" + Build.MODEL + ", installer:" + installer.getClass().getSimpleName());
                if (!SystemServiceInstaller.isNonPhoneDevice(ApkManager.getContext())) {
                    installCallback.onInstallFinished("com.sankuai.hardware.mtsystemservice", -307);
                } else {
                    installCallback.onInstallFinished("com.sankuai.hardware.mtsystemservice", -308);
                }
            }
        }
    }
}
