/*
 * Reports negative logout events and finds, from the current stack, the first frame outside a
 * three-segment package prefix. The instance is a lazily created singleton that holds one tag
 * string set and read by callers. reportNegativeLogout is static and needs no instance.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.passport.pojo.LogoutInfo;

import java.util.HashMap;
import java.util.Map;

public class LogoutTracker {

    private static LogoutTracker instance;

    private String tag;

    private LogoutTracker() {
    }

    public static LogoutTracker getInstance() {
        // Checked again inside the class lock so two threads racing here create only one instance.
        if (instance == null) {
            synchronized (LogoutTracker.class) {
                if (instance == null) {
                    instance = new LogoutTracker();
                }
            }
        }
        return instance;
    }

    public static void reportNegativeLogout(String state, LogoutInfo logoutInfo) {
        if (logoutInfo == null) {
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("component", logoutInfo.getComponentName());
        hashMap.put("type", logoutInfo.getLogoutScene());
        hashMap.put("state", state);
        // isMSI is "1" only when the extra info is an MSIData instance; any other value, null
        // included, gives "0".
        if (logoutInfo.getExtraInfo() instanceof LogoutInfo.MSIData) {
            hashMap.put("isMSI", "1");
        } else {
            hashMap.put("isMSI", "0");
        }
        BabelReporter.logRt("biz_passport_negative_logout", hashMap, 1.0d, hashMap, false);
    }

    // Returns "class_method" of the first stack frame at or after the given class that lies outside this SDK's package.
    public String getCallerName(String anchorClass) {
        StackTraceElement stackTraceElement;
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace.length == 0) {
            return null;
        }
        int index = 0;
        while (true) {
            // If the anchor class is not on the stack, the scan below starts again from frame 0.
            if (index >= stackTrace.length) {
                index = 0;
                break;
            } else if (stackTrace[index] != null && TextUtils.equals(stackTrace[index].getClassName(), anchorClass)) {
                break;
            } else {
                index++;
            }
        }
        while (true) {
            if (index >= stackTrace.length) {
                stackTraceElement = null;
                break;
            }
            if (stackTrace[index] != null) {
                String className = stackTrace[index].getClassName();
                // The prefix is the first three segments of this class's package, e.g. a.b.c for
                // a.b.c.d; a package with fewer segments, such as the single-segment one here,
                // falls back to the literal prefix.
                String[] split = getClass().getPackage().getName().split("[.]");
                String name = "com.meituan.passport";
                if (split.length >= 3) {
                    name = split[0] + "." + split[1] + "." + split[2];
                }
                if (!TextUtils.isEmpty(className) && !className.contains(name)) {
                    stackTraceElement = stackTrace[index];
                    break;
                }
            }
            index++;
        }
        // Null is returned only for an empty stack; an empty string means every frame from the
        // start point on lay inside the prefix.
        if (stackTraceElement == null) {
            return "";
        }
        return stackTraceElement.getClassName() + "_" + stackTraceElement.getMethodName();
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
