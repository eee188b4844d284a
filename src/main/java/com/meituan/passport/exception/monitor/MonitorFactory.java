/*
 * Static factories that return a base user monitor for any action code, or the dynamic-detail
 * monitor that also records signup versus login.
 */
package com.meituan.passport.exception.monitor;

import com.meituan.passport.pojo.User;

public class MonitorFactory {
    public static Monitor<User> createUserMonitor(int actionCode) {
        return new BaseUserMonitor(actionCode);
    }


    public static Monitor<User> createDynamicDetailMonitor(boolean signup) {
        return new DynamicDetailMonitor(signup);
    }

}
