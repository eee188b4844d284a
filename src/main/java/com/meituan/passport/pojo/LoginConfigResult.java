package com.meituan.passport.pojo;

/**
 * The log-in configuration handed to a listener once the compass data has loaded.
 */
public class LoginConfigResult {

    public OperatorSwitchData operatorSwitchData;

    /**
     * Which carriers' one-tap log-in is open.
     */
    public static class OperatorSwitchData {

        public boolean mobileOperatoeOpen;

        public boolean unicomOperatorOpen;

        public boolean telecomOperatorOpen;
    }
}
