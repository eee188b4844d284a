/*
 * Reports whether the running process is 64-bit and maps that answer to an ABI directory name. The
 * answer is computed once and kept in a static flag for later calls.
 */
package unnamed;

import android.os.Build;
import android.os.Process;

/**
 * Cpu类型工具类
 */
public class CpuAbiUtil {

    /**
     * -1 means not yet computed, 0 means 32-bit and 1 means 64-bit; the first is64Bit call sets
     * it.
     */
    private static int cachedAbiFlag = -1;

    /**
     * 判断当前系统是否是64位os
     *
     * @return true代表64位，false代表32位
     */
    public static boolean is64Bit() {
        if (cachedAbiFlag >= 0) {
            return cachedAbiFlag == 1;
        }
        // From API 23 the process is asked directly; older releases check whether the primary ABI
        // string contains "64", as "arm64-v8a" does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cachedAbiFlag = Process.is64Bit() ? 1 : 0;
        } else {
            if (Build.CPU_ABI.contains("64")) {
                cachedAbiFlag = 1;
            } else {
                cachedAbiFlag = 0;
            }
        }
        return cachedAbiFlag == 1;
    }

    public static String getAbiName() {
        return is64Bit() ? "arm64-v8a" : "armeabi";
    }

    public static String getCpuAbi() {
        return Build.CPU_ABI;
    }
}
