/*
 * Reports structured logs through Babel.logRT and prints debug logs to logcat and DebugLogDialog.
 * reportLog builds a Log from the given type and tag, a fixed report channel and tag, the optional
 * fields and an environment map; with withDuration it also adds the time since
 * TimingRecorder.start was called for that tag. debugLog prints only while DebugConfig reports
 * debug mode, prefixing each message with the class, method and line of a frame taken from the
 * stack. ParamsBuilder collects the optional fields.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;

import java.util.HashMap;
import java.util.Map;

public final class EhLogger {

    public static class TimingRecorder {

        /**
         * Shared static map with no locking; a repeated start for a tag overwrites the earlier
         * time, and entries stay until clear.
         */
        private static HashMap<String, Long> startTimes = new HashMap<>();

        public static Long getElapsed(String tag) {
            Long startTime = startTimes.get(tag);
            Long elapsed = 0L;
            // A tag never started yields 0, as does a clock that went backwards, since only
            // positive differences are kept.
            if (startTime == null) {
                return elapsed;
            }
            long time = System.currentTimeMillis() - startTime;
            if (time > 0) {
                elapsed = time;
            }
            return elapsed;
        }

        public static void clear() {
            startTimes.clear();
        }

        public static void start(String tag) {
            startTimes.put(tag, System.currentTimeMillis());
        }

    }

    private static Map<String, Object> buildEnv() {
        Map<String, Object> environment = new HashMap<>();
        environment.put("ehVersion", "5.1.1");
        environment.put("container", ContainerEnv.getContainer());
        environment.put("containerVersion", ContainerEnv.getContainerVersion());
        return environment;
    }

    /**
     * withDuration only adds the value field, the elapsed milliseconds for tag: started at 1000
     * and reported at 1250 gives 250.
     */
    public static void reportLog(String type, String tag, Map<String, Object> optionalFields, boolean withDuration) {
        Log log;
        if (withDuration) {
            log = new Log.Builder(tag)
                    .token(type)
                    .value(TimingRecorder.getElapsed(tag))
                    .reportChannel("fe_log_report")
                    .tag("eh")
                    .optional(optionalFields)
                    .env(buildEnv())
                    .build();
        } else {
            log = new Log.Builder(tag)
                    .token(type)
                    .reportChannel("fe_log_report")
                    .tag("eh")
                    .optional(optionalFields)
                    .env(buildEnv())
                    .build();

        }
        Babel.logRT(log);
    }


    private static void printLog(String level, String tag, String logs) {
        // Levels other than info and error skip logcat, but the text still reaches DebugLogDialog.
        switch (level) {
            case "info":
                android.util.Log.i(tag, logs);
                break;
            case "error":
                android.util.Log.e(tag, logs);
                break;
        }
        DebugLogDialog.appendLog(logs);
    }

    public static void debugLog(String tag, String logs, String logLevel) {
        logs = logs == null ? "" : logs;
        if (DebugConfig.getInstance().isDebugEnabled()) {
            // Texts over 4096 characters are replaced by a fixed notice; the caller prefix is
            // still added.
            if (logs.length() <= 4096) {
                printLog(logLevel, "EH_DEBUG_INFO", buildTag(tag) + logs);
            } else {
                printLog(logLevel, "EH_DEBUG_INFO", buildTag(tag) + "哎呀！超出长度限制了！请调试查看原始数据");
            }

        }
    }

    private static String buildTag(String tags) {
        try {
            // The frame picked depends on call depth: each wrapper between the caller and
            // buildTag, such as info or error, shifts it by one.
            StackTraceElement caller = Thread.currentThread().getStackTrace()[5];

            String callerClazzName = caller.getClassName();
            // Keeps only the simple class name, so a.b.Foo becomes Foo.
            callerClazzName = callerClazzName.substring(
                    callerClazzName.lastIndexOf(".") + 1);

            // Produces a prefix like Foo.bar(L:42)tag: followed by a newline, placed before the
            // message.
            tags = String.format("%s.%s(L:%d)", callerClazzName,
                    caller.getMethodName(), caller.getLineNumber())
                    + tags + ": \n";
        } catch (Exception e) {
            error(e.getMessage());
            return "Log Occur Exception";
        }
        return tags;
    }

    public static void error(String message) {
        debugLog("", message, "error");
    }

    public static void info(String message) {
        debugLog("", message, "info");
    }

    public static void infoWithTag(String tag, String message) {
        debugLog(tag, message, "info");
    }


    public static void init(Context context) {
        Babel.init(context);
    }

    public static class ParamsBuilder {
        private HashMap<String, Object> params = new HashMap<>();

        public ParamsBuilder put(String key, Object value) {
            // Empty keys and null values are dropped; putAll copies without that check.
            if (!TextUtils.isEmpty(key) && value != null)
                this.params.put(key, value);
            return this;
        }

        public ParamsBuilder putAll(Map<String, Object> mAny) {
            if (mAny != null) {
                this.params.putAll(mAny);
            }
            return this;
        }

        public Map<String, Object> build2() {
            // Returns the builder's own map, so later puts also change a map already handed out.
            return params;
        }
    }
}
