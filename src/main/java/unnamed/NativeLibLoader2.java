/*
 * Loads native .so libraries by name, preferring copies packed in the APK and otherwise fetching
 * them through DynLoader. loadSoLibraries sorts each name into a local group, loaded at once via
 * loadLocalLibrary, or a remote list handed to loadLibrariesOrDownload, which loads what DynLoader
 * already has and asks it to download the rest. The boolean returned only reports what loaded
 * synchronously; the outcome of a download arrives later through the LoadCallback.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.meituan.android.loader.DynLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

public class NativeLibLoader2 {
    /**
     * Looks inside the installed APK for lib/<Build.CPU_ABI>/lib<name>.so, then
     * lib/armeabi/lib<name>.so; for example name "foo" on an arm64-v8a device checks
     * lib/arm64-v8a/libfoo.so first. A missing context or ApplicationInfo, or any exception while
     * opening the zip, gives false.
     */
    private static boolean hasNativeLibInApk(String libName) {
        Context context = AppContextHolder3.getContext();
        if (context == null)
            return false;

        ApplicationInfo applicationInfo = AppContextHolder3.getContext().getApplicationInfo();
        if (applicationInfo == null) {
            return false;
        }
        boolean result = false;
        // try-with-resources closes the zip whether or not an entry is found.
        try (ZipFile zipFile = new ZipFile(applicationInfo.sourceDir)) {
            if (zipFile.getEntry("lib/" + Build.CPU_ABI + "/lib" + libName + ".so") != null ||
                    zipFile.getEntry("lib/armeabi/lib" + libName + ".so") != null) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Mutates the caller's list: each name that loads is removed from the front, so afterwards it
     * holds only names still to fetch. Works strictly in order and stops at the first name
     * DynLoader reports unavailable, even if later ones are available; a name that is available
     * but fails both DynLoader.load and System.loadLibrary ends the call with false and no
     * download.
     */
    private static boolean loadLibrariesOrDownload(List<String> soNames,
                                                   final LoadCallback callback) {
        LogUtils4.e("DynLoader load so [" + soNames + "]");
        while (soNames.size() > 0) {
            boolean status = true;
            String soName = soNames.get(0);
            boolean available = false;
            // With a context the context-taking availability check is used, otherwise the overload
            // without one.
            if (AppContextHolder3.getContext() != null) {
                available = DynLoader.available(AppContextHolder3.getContext(), soName, 1);
                LogUtils4.e("DynLoader load so [" + soName + "], judge so by DynLoader.available(context, name, Type_LIB), available = " + available);
            } else {
                available = DynLoader.available(soName, 1);
                LogUtils4.e("DynLoader load so [" + soName + "], judge so by DynLoader.available(name, Type_LIB), available = " + available);

            }
            if (available) {
                status = DynLoader.load(soName);
                // Falls back to System.loadLibrary; only an Error thrown by it marks the name as
                // failed.
                if (!status) {
                    // Dynloader 加载 so 失败， 尝试用系统提供的 API 加载
                    LogUtils4.e("DynLoader load so [" + soName + "], load failed! try to load by System API");
                    try {
                        System.loadLibrary(soName);
                        status = true;
                    } catch (Error error) {
                        error.printStackTrace();
                        status = false;
                    }
                }
                LogUtils4.e("DynLoader load so [" + soName + "], status:" + status);

                if (status) {
                    // soName is element 0, so this removes the head; a duplicate later in the list
                    // stays and is loaded again on its own turn.
                    soNames.remove(soName);
                } else {
                    return false;
                }
            } else {
                break;
            }
        }
        // Here the list holds the first unavailable name and every name after it; for example with
        // [a, b, c] where b is unavailable, a loads and [b, c] is requested.
        if (soNames.size() > 0) {
            LogUtils4.e("DynLoader load so [" + soNames + "], but so file not exist, try to download from server");
            DynParams params = new DynParams.Builder().setSoFileParams(soNames).build();
            DynDownloadListener listener = new DynDownloadListener() {
                @Override
                public void onDynDownloadSuccess() {
                    LogUtils4.e("DynLoader download so [" + soNames + "]: success!");
                    if (callback != null) {
                        LogUtils4.e("DynLoader try to reload so [" + soNames + "]");
                        // Retries on the same list with a null callback, so if that pass needs
                        // another download its outcome reaches no one; this pass's result goes to
                        // the caller's callback, with an empty message on success.
                        boolean result = loadLibrariesOrDownload(soNames, null);
                        callback.loadCallback(result, result ? "" : "加载失败！");
                    }
                }

                @Override
                public void onDynDownloadFailure() {
                    LogUtils4.e("DynLoader download so [" + soNames + "]: failed!");
                    if (callback != null) {
                        callback.loadCallback(false, "so 下载失败！");
                    }
                }
            };
            DynLoader.toggleDownload(listener, params, true);
            // false here means the load is pending on the download, not that it failed; the
            // callback carries the final outcome.
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true only if every local name loaded and every remote name was already available and
     * loaded; with no names at all it returns false because localStatus starts at 0.
     */
    public static boolean loadSoLibraries(LoadCallback callback, String... soNames) {
        boolean loadStatus = false;
        int localStatus = soNames.length > 0 ? 1 : 0;
        List<String> remoteNames = new ArrayList<>();
        for (String soName : soNames) {
            if (hasNativeLibInApk(soName)) {
                // Once one local load fails, localStatus is 0 and && short-circuits, so later
                // local names are not attempted; for example local [a, b] with a failing leaves b
                // unloaded.
                localStatus = localStatus > 0 && loadLocalLibrary(soName) ? 1 : 0;
            } else {
                remoteNames.add(soName);
            }
        }
        boolean remoteStatus = true;
        if (remoteNames.size() > 0) {
            remoteStatus = loadLibrariesOrDownload(remoteNames, callback);
        }
        if (localStatus > 0 && remoteStatus) {
            loadStatus = true;
        }
        return loadStatus;
    }

    /**
     * Tries com.meituan.android.soloader.g.o first and falls back to System.loadLibrary if it
     * throws anything; true if either call succeeds.
     */
    private static boolean loadLocalLibrary(String soName) {
        LogUtils4.e("Local load so [" + soName + "] by SoLoader");
        boolean status;
        try {
            com.meituan.android.soloader.g.o(soName);
            status = true;
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils4.e("Local load [" + soName + "] failed, function: SoLoader.loadLibraryWithRelink, throwable message: " + e.getMessage());
            status = false;
        }
        if (!status) {
            LogUtils4.e("Local load [" + soName + "] by SoLoader load failed! try to load by System API");
            try {
                // System.loadLibrary takes the bare name, as in "foo" for libfoo.so.
                System.loadLibrary(soName);
                status = true;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                LogUtils4.e("Local load [" + soName + "] failed, function：System.loadLibrary, throwable message: " + throwable.getLocalizedMessage());
                status = false;
            }
        }
        LogUtils4.e("Local load so [" + soName + "], status: " + status);
        return status;
    }
}
