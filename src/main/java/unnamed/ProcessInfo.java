/*
 * Lazily creates one record per process holding the current process name without colons and
 * whether this is the main process. getStateCode encodes the main process as 0 and any other
 * process as 1.
 */
package unnamed;

import android.content.Context;

import com.sankuai.common.utils.ProcessUtils;

/**
 * 记录进程名称和状态码（0，1）
 */

public class ProcessInfo {
    private static volatile ProcessInfo noProcessInfoCode;
    /**
     * 进程名称
     */
    private String processName;
    /**
     * 是否是主进程
     */
    private boolean flag;

    private ProcessInfo(Context ma) {
        String name = ProcessUtils.getCurrentProcessName(ma);
        // A null name becomes empty so that replace cannot fail. A name like "app:push" is stored
        // as "apppush".
        if (name == null) {
            name = "";
        }
        //去掉进程的冒号
        name = name.replace(":", "");
        this.processName = name;
        this.flag = ProcessUtils.isMainProcess(ma);
    }

    //实现类的单例
    public static ProcessInfo getInstance(Context ma) {
        // Uses double-checked locking on a volatile field. The Context passed to any call after
        // the first creation is ignored.
        if (noProcessInfoCode == null) {
            synchronized (ProcessInfo.class) {
                if (noProcessInfoCode == null) {
                    noProcessInfoCode = new ProcessInfo(ma);
                }
            }
        }
        return noProcessInfoCode;
    }

    public String getProcessName() {
        return processName;
    }

    /**
     * @return 主进程? 0 ： 1
     */
    public int getStateCode() {
        return flag ? 0 : 1;
    }

    public boolean isFlagSet() {
        return this.flag;
    }
}
