package unnamed;

import android.util.Log;

/**
 * 安全日志工具类
 * 根据日志开关控制是否输出日志
 */
public class SafeLog {
    
    /**
     * 输出错误日志（仅在开启日志输出时）
     * @param tag 日志标签
     * @param msg 日志内容
     */
    public static void logError(String tag, String msg) {
        // Writes the error only when LogGate allows the class that ClassLogReporter reports.
        if (LogGate.isLoggable(ClassLogReporter.getCurrentClass())) {
            Log.e(tag, msg);
        }
    }
}
