package com.sankuai.meituan.ostoolbox;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.sankuai.hardware.logger.Logger;
import com.sankuai.meituan.ostoolbox.utils.KvStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class ServiceInstaller {
    private static final String TAG = "b";

    private static String packageName;
    private final static Map<String, DeviceType> signTypeMap = new HashMap<String, DeviceType>() {{
        put("PatHaRoLXlos0oSRPYl94uX3WV0=", DeviceType.TYPE_MTHW);
        put("IisD2i7agOtxL0bQlnTzGAFBQf4=", DeviceType.TYPE_LANDI);
        put("PXrMoGAPEeLN4KJdMxc8yZD0FSM=", DeviceType.TYPE_N2);
        put("tqFoTHTXiZ2olU24lXgh+SDGakY=", DeviceType.TYPE_RK_V1);
        put("QXkcm4+vFeGs1ar1khD9QkZ9gnc=", DeviceType.TYPE_RK_V2);
        put("c8OV3xQr9XzJJyMCw7DU2z5T1ao=", DeviceType.TYPE_S2);
        put("Y+DJj58BIDlqvyFUR3O2k8JBIsI=", DeviceType.TYPE_WPOS);
    }};

    private int targetVersion;
    private boolean reinstallSameVersion;

    final boolean needsUpdate() {
        final PackageInfo packageInfo = ApkManager.getPackageInfo2(ApkManager.getContext(), "com.sankuai.hardware.mtsystemservice");
        return packageInfo == null
                || packageInfo.versionCode < targetVersion
                || reinstallSameVersion && packageInfo.versionCode == targetVersion;
    }

    private static void recordInstallResult(boolean result) {
        KvStore.saveBoolean(packageName, result);
    }

    private static File saveApkFile(Context context, InputStream is) {
        File cacheDir = null;
        try {
            if (ContextCompat.checkSelfPermission(ApkManager.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                cacheDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
            } else {
                try {
                    cacheDir = context.getExternalCacheDir();
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    Runtime.getRuntime().exec("chmod -R 666 " + cacheDir.getAbsolutePath());
                } catch (Throwable e) {
                    Logger.error(TAG, "cache dir error: " + e.getMessage());
                }
            }
            if (cacheDir == null) {
                is.close();
                return null;
            }

            final File file = new File(cacheDir, "service.apk");
            try {
                final FileOutputStream fos = new FileOutputStream(file, false);
                try {
                    byte[] buffer = new byte[1024];
                    int byteCount;

                    while ((byteCount = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, byteCount);
                    }
                    fos.flush();
                } finally {
                    fos.close();
                }
            } finally {
                is.close();
            }
            try {
                         Runtime.getRuntime().exec("chmod 644 " + file.getAbsolutePath());
            } catch (Throwable e) {
                Logger.info("chmod fail!!!!, file=" + file.getAbsolutePath());
                e.printStackTrace();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isTablet(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE;
    }

    public static String getSignatureHash(Context cx, String packageName, String hashAlg) {
        try {
            PackageManager pm = cx.getPackageManager();
            Signature sigs[] = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;

            if (sigs.length > 0) {
                byte[] x509 = sigs[0].toByteArray();
                MessageDigest md = MessageDigest.getInstance(hashAlg);
                byte[] digest = md.digest(x509);
                String toRet = Base64.encodeToString(digest, Base64.DEFAULT).trim();
                return toRet;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }


    static class ApkInstaller extends ApkManager {
        public ApkInstaller(InstallListener listener) {
            super(listener);
            installCallback = new InstallCallback() {
                @Override
                public void onInstallFinished(String packageName, int code) {
                    Logger.info(TAG, "onInstallFinished, code=" + code);
                    switch (code) {
                        // failures that are also recorded as a failed install
                        case -302:
                        case -301:
                        case -307:
                        case -306:
                        case -305:
                        case -304:
                            recordInstallResult(false);
                            if (listener != null) {
                                listener.onFailure(code);
                            }
                            break;
                        case 1:
                            ServiceInstaller.recordInstallResult(true);
                            if (listener != null) {
                                listener.onSuccess();
                            }
                            break;
                        default:
                            if (listener != null) {
                                listener.onFailure(code);
                            }
                            break;
                    }
                    if (code != 1) {
                        if (installer != null) {
                            installer.release();
                            installer = null;
                        }
                    }
                }
            };
        }

        public void install() {
            installer = getInstaller();
            String settingsSignHash = getSignatureHash(getContext(), "com.android.settings", "SHA-1");
            DeviceType signType = TextUtils.isEmpty(settingsSignHash) ? null : signTypeMap.get(settingsSignHash);
            if (signType != null) {
                Logger.info(TAG, "installer:" + installer.getClass().getSimpleName() + ", signType:" + signType);
                String assestPath = "service" + File.separator + signType.getValue() + ".apk";
                InputStream is = null;
                try {
                    is = getContext().getAssets().open(assestPath);
                }catch (Throwable e){
                    e.printStackTrace();
                    Logger.error(TAG, "asset not exist:" + assestPath);
                }
                if (is == null) {
                    installCallback.onInstallFinished("com.sankuai.hardware.mtsystemservice", -302);
                    return;
                }
                File file = saveApkFile(getContext(), is);
                if (file == null || !file.exists()) {
                    installCallback.onInstallFinished("com.sankuai.hardware.mtsystemservice", -301);
                    return;
                }
                Logger.info(TAG, "file exist:" + file + "," + file.exists() + "," + file.length());
                installer.install(file, "com.sankuai.hardware.mtsystemservice", installCallback);
            } else {
                Logger.info(TAG, "SignType not matched, model is:" + Build.MODEL + ", installer:" + installer.getClass().getSimpleName());
                if (!isTablet(getContext())) {
                    installCallback.onInstallFinished("com.sankuai.hardware.mtsystemservice", -307);
                } else {
                    installCallback.onInstallFinished("com.sankuai.hardware.mtsystemservice", -308);
                }
            }
        }
    }

}
