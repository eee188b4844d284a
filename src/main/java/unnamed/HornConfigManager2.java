/*
 * Persists string maps as files under the app's files directory, one file per key, with a copy in
 * a "horn" folder and one in a "hornTest" folder, and lists, copies, deletes and reads them back.
 * init must run first, because it creates the single instance, stores its context and sets the two
 * static folder paths the helpers use. Each file holds the app version name, an entry count and
 * then each key and value object in turn. saveCustomer chains a read and a write, and
 * listConfigNamesAsync moves listing onto a background thread.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sankuai.android.jarvis.Jarvis;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class HornConfigManager2 {
    /**
     * There is one worker thread, so queued listing jobs run one at a time in the order they were
     * submitted.
     */
    private static final Executor executor = Jarvis.newSingleThreadExecutor("Devtools-HornDebug");
    private static String hornDir;
    private static String hornTestDir;

    private static volatile HornConfigManager2 instance;

    private Context context;

    /**
     * Rewrites the hornTest file for the key from scratch, and an empty key or a null map leaves
     * the disk untouched. Errors are printed and swallowed, so callers get no signal of failure.
     */
    private void saveConfig(@Nullable Map<String, String> newMap, String key) {
        ObjectOutputStream oos = null;
        try {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            if (newMap == null) {
                return;
            }
            File file = new File(context.getFilesDir() + "/hornTest",
                    "final_horn_config_" + key);
            if(file.exists()){
                file.delete();
            }
            file.getParentFile().mkdirs();
            file.createNewFile();
            oos = new ObjectOutputStream(new FileOutputStream(file));
            // This header is written before the entries and readConfig reads and discards it, so
            // the field order here and there must match.
            oos.writeUTF(getAppVersion(context));
            int externalCount = newMap.size();
            oos.writeInt(externalCount);
            for (Map.Entry<String, String> entry : newMap.entrySet()) {
                oos.writeObject(entry.getKey());
                oos.writeObject(entry.getValue());
            }
            oos.flush();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
            } catch (Throwable e) {
                // No-op
            }
        }
    }

    public static void copyToTestDir(String fileName) {
        try {
            File file = new File(hornDir,
                    "final_horn_config_" + fileName);
            File fileDir = new File(hornTestDir,
                    "final_horn_config_" + fileName);
            // A missing source file makes this a no-op rather than an error.
            if(file.exists()){
                FileUtils12.copyRecursively(file, fileDir);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void deleteConfig(String key, boolean isTest){
        File file = new File(isTest ? hornTestDir : hornDir,
                "final_horn_config_" + key);
        if(file.exists()){
            file.delete();
        }
    }

    /**
     * Returns null only when readConfig throws, for example before init when instance is still
     * null. A missing file yields an empty map instead.
     */
    public static Map<String, String> getConfig(@NonNull String key, Boolean isTest, boolean findInTestDir) {
        if(key == null){
            return null;
        }
        Map<String, String> result = null;
        try {
            result = instance.readConfig(key, isTest, findInTestDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static List<String> listConfigNames(boolean isTest) {
        String targetPath = isTest ? hornTestDir : hornDir;
        List<String> names = new ArrayList<>();
        List<String> fileNames = FileUtils12.listFileNames(new File(targetPath));
        if (fileNames == null) {
            return names;
        }
        for (String fileName : fileNames) {
            if (fileName != null) {
                if (fileName.startsWith("final_horn_config_")) {
                    // Strips the prefix to recover the key, so "final_horn_config_pay" becomes
                    // "pay". replaceAll removes every occurrence, not just the leading one.
                    names.add(fileName.replaceAll("final_horn_config_", ""));
                }
            }
        }
        return names;
    }

    /**
     * Falls back to an empty string when the context is null or the package lookup throws.
     */
    private static String getAppVersion(Context context) {
        if (context == null) {
            return "";
        }
        String vName = "";
        try {
            vName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (Throwable e) {
            // No-Op
        }
        return vName;
    }

    public static void init(Context context) {
        // Keeps the application context when there is one, so the stored context outlives the
        // caller's component.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        if (instance == null) {
            instance = new HornConfigManager2();
        }
        instance.context = context;
        hornDir = instance.context.getFilesDir() + "/horn";
        hornTestDir = instance.context.getFilesDir() + "/hornTest";
    }

    /**
     * useGeneralOrder selects findConfigFile's hornTest-then-horn lookup, and otherwise isTest
     * picks the folder directly. A missing context, an empty key or a missing file each give an
     * empty map.
     */
    private Map<String, String> readConfig(String key, boolean isTest, boolean useGeneralOrder) {
        if (context == null) {
            return new HashMap<>();
        }
        if (TextUtils.isEmpty(key)) {
            return new HashMap<>();
        }
        ObjectInputStream inputStream = null;
        FileInputStream fileInputStream = null;
        Map<String, String> newMap = new HashMap<>();
        try {
            File file;
            if(useGeneralOrder){
                file = findConfigFile(key);
            } else {
                file = getConfigFile(key, isTest);
            }
            if (!file.exists()) {
                return new HashMap<>();
            }
            fileInputStream = new FileInputStream(file);
            inputStream = new ObjectInputStream(fileInputStream);
            inputStream.readUTF();
            int externalCount = inputStream.readInt();
            // i counts objects read, two per entry. With externalCount 3 it takes 0, 2 and 4,
            // stops at 6 and reads three pairs. A failure mid-loop is swallowed and the entries
            // read so far are returned.
            for (int i = 0; i < externalCount * 2; ) {
                newMap.put((String) inputStream.readObject(), (String) inputStream.readObject());
                i = i + 2;
            }
        } catch (Throwable e) {
            // No-op
        } finally {
            try {
                // Closing the object stream also closes the file stream beneath it, so the file
                // stream is closed directly only when the object stream was never created.
                if (inputStream != null) {
                    inputStream.close();
                } else if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (Exception e) {
            }
        }
        return newMap;
    }

    public static void saveCustomer(String key, String customer) {
        // Reads only the hornTest file, so the customer entry is merged into the test copy and
        // saveConfig writes it back there.
        Map<String, String> config = getConfig(key, true, false);
        if(config != null){
            // Spaces and newlines are stripped, so "a b\nc" is stored as "abc".
            config.put("customer", customer.replaceAll(" ", "").replaceAll("\n", ""));
            instance.saveConfig(config, key);
        }
    }

    File getConfigFile(String key, boolean isTest) {
        if(isTest){
            return new File(context.getFilesDir() + "/hornTest",
                    "final_horn_config_" + key);
        } else {
            return new File(context.getFilesDir() + "/horn",
                    "final_horn_config_" + key);
        }
    }

    /**
     * Prefers the hornTest file when it exists. Otherwise it returns the horn path even if that
     * file is missing, which readConfig turns into an empty map.
     */
    File findConfigFile(String key) {
        File file = new File(context.getFilesDir() + "/hornTest",
                "final_horn_config_" + key);
        if(file.exists()){
            return new File(context.getFilesDir() + "/hornTest",
                    "final_horn_config_" + key);
        } else {
            return new File(context.getFilesDir() + "/horn",
                    "final_horn_config_" + key);
        }
    }

    private HornConfigManager2() {
    }

    public interface ConfigListCallback {
        void onConfigsLoaded(List<String> names);
    }

    public static void listConfigNamesAsync(boolean isTest, final ConfigListCallback callback) {
        executor.execute(new Runnable() {
            @Override
                public void run() {
                    // Runs on the executor thread, and the callback is invoked on that same thread
                    // rather than the caller's.
                    List<String> result = listConfigNames(isTest);
                    if (callback != null) {
                        callback.onConfigsLoaded(result);
                    }
                }
        });
    }
}
