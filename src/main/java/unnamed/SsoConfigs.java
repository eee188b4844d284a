/*
 * Static key-value store over Android SharedPreferences in which every key passes through
 * Md5Util.md5 before it is read or written. Getters and writers apply the same mapping, so a value
 * is found again with the caller's original key. init must run first, because every accessor reads
 * the saved application context. Most methods use one default preferences file, and the From
 * variants take a file name. Writes go through the Editor wrapper or through one-shot helpers that
 * commit at once.
 */
package unnamed;

import com.dianping.nvnetwork.cache.Md5Util;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

@SuppressLint("ApplySharedPref")
public class SsoConfigs {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private static final String CONFIG_NAME = "ssoconfigs";

    public static class Editor {

        /**
         * Each put or remove maps the key through Md5Util.md5, so values written here are read
         * back by the static getters using the original key.
         */
        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor edit) {
            editor = edit;
        }

        /**
         * apply writes asynchronously, while commit2 writes on the calling thread and waits for it
         * to finish.
         */
        public void apply() {
            editor.apply();
        }

        public void remove7(String key) {
            editor.remove(Md5Util.md5(key));
        }

        public void putInt(String key, int value) {
            editor.putInt(Md5Util.md5(key), value);
        }

        public void putLong(String key, long value) {
            editor.putLong(Md5Util.md5(key), value);
        }

        public void putString5(String key, String value) {
            editor.putString(Md5Util.md5(key), value);
        }

        public void commit2() {
            editor.commit();
        }

        /**
         * Once applied or committed, removes every entry in the file, whatever key mapping was
         * used.
         */
        public void clear() {
            editor.clear();
        }
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static int getInt3(String key, int defValue) {
        SharedPreferences sp = appContext.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        return sp.getInt(Md5Util.md5(key), defValue);
    }

    /**
     * Reads from the named preferences file instead of the default one, using the same key
     * mapping.
     */
    public static int getIntFrom(String fileName, String key, int defValue) {
        SharedPreferences sp = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getInt(Md5Util.md5(key), defValue);
    }

    public static long getLong2(String key, long defValue) {
        SharedPreferences sp = appContext.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        return sp.getLong(Md5Util.md5(key), defValue);
    }

    public static long getLongFrom(String fileName, String key, long defValue) {
        SharedPreferences sp = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getLong(Md5Util.md5(key), defValue);
    }

        public static String getString5(String key, String defValue) {
        SharedPreferences sp = appContext.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        return sp.getString(Md5Util.md5(key), defValue);
    }

    public static String getStringFrom(String fileName, String key, String defValue) {
        SharedPreferences sp = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString(Md5Util.md5(key), defValue);
    }

    public static Editor edit2() {
        SharedPreferences sp = appContext.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        return new Editor(sp.edit());
    }

    public static Editor editFrom(String fileName) {
        SharedPreferences sp = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return new Editor(sp.edit());
    }

    public static void remove6(String key) {
        SharedPreferences sp = appContext.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        String md5Key = Md5Util.md5(key);
        // Uses commit rather than apply, so the removal is on disk when the method returns.
        sp.edit().remove(md5Key).commit();
    }

    public static void putString4(String key, String value) {
        SharedPreferences sp = appContext.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        String md5Key = Md5Util.md5(key);
        sp.edit().putString(md5Key, value).commit();
    }

    public static void putAll(Map<String, Object> map) {
        // A null or empty map returns before any preferences file is opened.
        if (map == null || map.isEmpty()) {
            return;
        }

        SharedPreferences sp = appContext.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        for (String key : map.keySet()) {
            Object value = map.get(key);
            String md5Key = Md5Util.md5(key);
            // Only String, Integer, Long and Boolean values are stored; values of other types,
            // such as Float, and null values are skipped without notice.
            if (value instanceof String) {
                editor.putString(md5Key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(md5Key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(md5Key, (Long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(md5Key, (Boolean) value);
            }
        }
        // A single commit for the whole batch, so all entries are written together.
        editor.commit();
    }
}
