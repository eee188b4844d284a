/*
 * Installs an APK through one of three backends and reports the outcome to an InstallListener.
 * getInstaller picks and caches the backend: the system-service binder if that package is
 * installed, else the cloud-service binder, else SilenceInstaller, which launches the package
 * installer with a hidden view intent. Every backend hands a code to installCallback, which turns
 * 1 into onSuccess and anything else into onFailure, then releases the backend.
 * listenPackageInstall watches package broadcasts for one package and reports -305 after ten
 * seconds without one.
 */
package com.sankuai.meituan.ostoolbox;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.zacloud.system.aidl.IAppInstallObserver;
import android.zacloud.system.aidl.SystemManager;

import com.sankuai.hardware.sysmgr.IAppInstallCallback;
import com.sankuai.hardware.sysmgr.ISystemManager;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AppInitWaiter;
import unnamed.AppLogger6;
import com.sankuai.meituan.ostoolbox.utils.ServiceBinder;

/**
 *
 * Manager to handle app package operations
 *
 *
 */
public class ApkManager {

    /**
     * Backend-to-manager result channel; installCallback treats code 1 as success and every other
     * value as an error code.
     */
    public interface InstallCallback {
        void onInstallFinished(String packageName, int code);
    }

    private static final String TAG = "ApkManager";
    private final InstallListener listener;
    /**
     * Single sink for every backend result. Example: a timeout delivers -305, which becomes
     * listener.onFailure(-305), while a matching package broadcast delivers 1, which becomes
     * onSuccess. The backend is then released and cleared, so no service binding outlives the
     * install and getInstaller detects afresh next time.
     */
    protected InstallCallback installCallback = new InstallCallback() {
        @Override
        public void onInstallFinished(String packageName, int code) {
            AppLogger6.info(TAG, "onInstallFinished, code=" + code);
            if (code == 1) {
                if (listener != null) listener.onSuccess();
            } else {
                if (listener != null) listener.onFailure(code);
            }
            if (installer != null) {
                installer.release();
                installer = null;
            }
        }
    };
    protected Installer2 installer;

    /**
     * Install listener to indicate installation result
     */
    public interface InstallListener {

        /**
         * Notify the listener that the installation has failed
         *
         * @param errorCode - Error code
         */
        void onFailure(int errorCode);

        /**
         * Notify the listener that the installation has succeeded
         */
        void onSuccess();
    }

    /**
     * ApkManager Constructor
     *
     * @param listener The callback to indicate install result
     */
    public ApkManager(InstallListener listener) {
        this.listener = listener;
    }

    /**
     * Get package info for the specified package
     * @return a {@link PackageInfo} object, null if the specified package is not installed
     */
    public static PackageInfo getPackageInfo2(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        // Any failure, including PackageManager.NameNotFoundException for a missing package, is
        // logged and leaves packageInfo null.
        try {
            packageInfo = pm.getPackageInfo(packagename, 0);
        } catch (Exception e) {
            AppLogger6.info("package not exist", e.getMessage());
        }
        return packageInfo;
    }

    /**
     * Check if the package is installed
     */
    public static synchronized boolean isPackageInstalled(Context context, String packageName) {
        // Synchronized on the ApkManager class. Presence is inferred from getPackageInfo not
        // throwing, and any Throwable, not only NameNotFoundException, yields false.
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }


    /**
     * Receiver that can remove itself; cancel should run once per registration, because
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     */
    private static abstract class CancelableBroadcastReceiver extends BroadcastReceiver {
        void cancel() {
            getContext().unregisterReceiver(this);
        }
    }

    /**
     * Listen package install event
     * @param packageName target package name
     * @param callback callback
     */
    private static CancelableBroadcastReceiver listenPackageInstall(
            final String packageName, final InstallCallback callback) {
        // Each listener owns its own Timer thread, stopped either by a matching broadcast or by
        // cancel.
        final Timer timer = new Timer();
        IntentFilter action = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        action.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        action.addDataScheme("package");
        final CancelableBroadcastReceiver receiver = new CancelableBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getData() != null) {
                    String packageStr = intent.getData().getSchemeSpecificPart();
                    AppLogger6.info("onReceive app installed: " + packageStr);
                    // Events for other packages are ignored and the receiver keeps waiting until
                    // the timeout.
                    if (packageName.equals(packageStr)) {
                        timer.cancel();
                        // Unregisters directly instead of calling cancel, since the timer is
                        // already stopped; code 1 then reaches the callback as success.
                        getContext().unregisterReceiver(this);
                        callback.onInstallFinished(packageName, 1);
                    }
                }
            }

            @Override
            void cancel() {
                // Unregisters, then stops the timer so a later timeout cannot report -305 after
                // the install has been settled.
                super.cancel();
                timer.cancel();
            }
        };
        getContext().registerReceiver(receiver, action);

        //timeout in 10 secs
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // After 10000 ms with no matching broadcast this reports -305, then unregisters;
                // it runs on the Timer thread.
                callback.onInstallFinished(packageName, -305);
                receiver.cancel();
            }
        }, 10000L);
        return receiver;
    }

    /**
     * Returns the cached backend or builds one by priority: system service first, cloud service
     * second, SilenceInstaller otherwise, so the result is never null.
     */
    protected Installer2 getInstaller() {

        if (installer == null) {
            boolean hasSystemService = ApkManager.isPackageInstalled(getContext(),
                    "com.sankuai.hardware.mtsystemservice");
            boolean hasCloudService = ApkManager.isPackageInstalled(getContext(),
                    "com.landicorp.zacloud.service");
            if (hasSystemService) {
                installer = new SystemServiceManager();
            } else if (hasCloudService) {
                installer = new CloudServiceManager();
            }
            if (installer == null) {
                //try to use built in installer
                installer = new SilenceInstaller();
            }
        }

        return installer;
    }

    /**
     * Every registration, binding and activity start here uses this application context, so
     * AppInitWaiter.appContext must be set before any install.
     */
    public static Context getContext() {
        return AppInitWaiter.appContext;
    }


    /**
     * 是否有能处理该Intent的Activity
     */
    private static boolean isIntentResolvable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY limits the query to activities accepting CATEGORY_DEFAULT, the set an
        // implicit startActivity resolves against.
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }


    /**
     * Backend contract: install reports its outcome through callback, and release frees whatever
     * the backend holds; installCallback calls release after each result.
     */
    public interface Installer2 {
        void install(File apkFile, String packageName, InstallCallback callback);


        void release();
    }

    //完全静默安装
    public static class SilenceInstaller implements Installer2 {

        @Override
        public void release() {
        }

        @Override
        public void install(File file, final String packageName, InstallCallback callback) {
            Uri uri = null;
            // A null file gives no URI and is reported at once as -302, without registering a
            // listener.
            if (file != null) {
                uri = Uri.fromFile(file);
            }
            if (uri == null) {
                callback.onInstallFinished(packageName, -302);
                return;
            }

            // Registered before starting the activity so a fast install broadcast is not missed;
            // this also arms the 10-second -305 timeout.
            CancelableBroadcastReceiver receiver = listenPackageInstall(packageName, callback);
            Intent intent = new Intent("android.intent.action.VIEW.HIDE");
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.setPackage("com.android.packageinstaller");
            intent.setDataAndType(uri,
                    "application/vnd.android.package-archive");
            // If nothing handles the intent, -304 is reported and the receiver is cancelled so its
            // timer cannot also report -305.
            if (isIntentResolvable(getContext(), intent)) {
                AppLogger6.info("silenceInstall--fileName = " + file + " uri = " + uri.toString());
                getContext().startActivity(intent);
            } else {
                callback.onInstallFinished(packageName, -304);
                if (receiver != null)
                    receiver.cancel();
            }
        }
    }

    /**
     * Binds to the cloud service, then runs the install through its SystemManager binder; the
     * binding is kept until release.
     */
    public static class CloudServiceManager implements Installer2 {


        /**
         * Non-null only between onServiceConnected and release; bindAndRun uses it to decide
         * whether to bind again.
         */
        SystemManager systemManager;
        private ServiceConnection connection;

        /**
         * Any exception from the remote call, or from a null apkFile, is reported as -303;
         * otherwise the observer forwards the service's result unchanged.
         */
        private void doInstall(File apkFile, final String packageName, final InstallCallback callback) {
            try {
                systemManager.installApp(apkFile.getAbsolutePath(), new IAppInstallObserver.Stub() {
                    @Override
                    public void onInstallFinished(String str, int code) throws RemoteException {
                        AppLogger6.info("cloudservice install finished, str=" + str + ", code=" + code);
                        callback.onInstallFinished(str, code);
                    }
                }, packageName);
            } catch (Exception e) {
                callback.onInstallFinished(packageName, -303);
                e.printStackTrace();
            }
        }

        /**
         * If not bound, the action waits for onServiceConnected and connectListener goes to
         * ServiceBinder.bindWithRetry; if bound, the action runs at once and connectListener hears
         * true.
         */
        private void bindAndRun(final Runnable action, final ServiceBinder.ResultCallback<Boolean> connectListener) {
            if (systemManager == null) {
                Intent intent = new Intent();
                intent.setAction("com.landicorp.zacloud.service.SYSTEM_MANAGER");
                intent.setPackage("com.landicorp.zacloud.service");
                connection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        systemManager = SystemManager.Stub.asInterface(service);

                        if (action != null) {
                            action.run();
                        }
                    }


                    @Override
                    public void onServiceDisconnected(ComponentName name) {

                    }
                };
                ServiceBinder.bindWithRetry(getContext(), intent, connection, connectListener);
            } else {

                if (action != null) {
                    action.run();
                }
                if (connectListener != null) {
                    connectListener.onResult(true);
                }
            }
        }

        @Override
        public void release() {
            // Unbinds, then clears both fields so the next bindAndRun builds a new connection.
            if (connection != null) {
                ServiceBinder.unbindQuietly(getContext(), connection);
            }
            connection = null;
            systemManager = null;
        }

        /**
         * A bind reported as unsuccessful gives -303, the same code doInstall uses for a failed
         * remote call.
         */
        @Override
        public void install(final File apkFile, final String packageName, final InstallCallback callback) {
            bindAndRun(new Runnable() {
                @Override
                public void run() {
                    doInstall(apkFile, packageName, callback);
                }
            }, new ServiceBinder.ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean connected) {
                    if (!connected) {
                        callback.onInstallFinished(packageName, -303);
                    }
                }
            });
        }

    }

    /**
     * Same bind-then-install flow as CloudServiceManager, against the ISystemManager binder, with
     * extra broadcast tracking when the installed package is the service itself.
     */
    public static class SystemServiceManager implements Installer2 {


        ISystemManager systemManager;
        private ServiceConnection connection;

        private void doInstall(final File apkFile, final String packageName, final InstallCallback callback) {
            // Holder read by the binder callback and the catch block; it stays empty for every
            // other package, so both skip the cancel.
            final AtomicReference<CancelableBroadcastReceiver> receiverRef
                    = new AtomicReference<>();
            try {
                if (packageName.equals("com.sankuai.hardware.mtsystemservice")) {
                    // the service installing itself: also watch the package broadcast
                    AppLogger6.info("listenPackageInstall mtsystemservice installing");
                    // This also arms the 10-second timeout, which reports -305 unless the service
                    // callback or the catch block cancels it first.
                    receiverRef.set(listenPackageInstall(packageName, callback));
                }
                systemManager.installApp(apkFile.getAbsolutePath(), new IAppInstallCallback.Stub() {
                    @Override
                    public void onInstallFinished(String str, int code) throws RemoteException {
                        AppLogger6.info("systemservice install finished, str=" + str + ", code=" + code);
                        CancelableBroadcastReceiver receiver = receiverRef.get();
                        if (receiver != null) {
                            // Cancelling first stops the timer so no -305 follows the service's
                            // own result.
                            receiver.cancel();
                        }
                        callback.onInstallFinished(str, code);
                    }
                });

            } catch (Exception e) {
                // Reports -303, then cancels any receiver so it cannot add a later success or
                // timeout.
                callback.onInstallFinished(packageName, -303);
                CancelableBroadcastReceiver receiver = receiverRef.get();
                if (receiver != null) {
                    receiver.cancel();
                }
                e.printStackTrace();
            }
        }

        private void bindAndRun(final Runnable action, final ServiceBinder.ResultCallback<Boolean> connectListener) {
            if (systemManager == null) {
                Intent intent = new Intent("com.sankuai.hardware.mtsystemservice.SYSTEM_MANAGER");
                intent.setPackage("com.sankuai.hardware.mtsystemservice");
                connection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        AppLogger6.info("mtsystemservice bound");
                        systemManager = ISystemManager.Stub.asInterface(service);
                        if (action != null) {
                            action.run();
                        }
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                };
                ServiceBinder.bindWithRetry(getContext(), intent, connection, connectListener);
            } else {
                if (action != null) {
                    action.run();
                }
                if (connectListener != null) {
                    connectListener.onResult(true);
                }
            }
        }

        @Override
        public void release() {
            if (connection != null) {
                ServiceBinder.unbindQuietly(getContext(), connection);
            }
            connection = null;
            systemManager = null;
        }

        @Override
        public void install(final File apkFile, final String packageName, final InstallCallback callback) {
            bindAndRun(new Runnable() {
                @Override
                public void run() {
                    doInstall(apkFile, packageName, callback);
                }
            }, new ServiceBinder.ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean connected) {
                    if (!connected) {
                        callback.onInstallFinished(packageName, -303);
                    }
                }
            });
        }
    }
}
