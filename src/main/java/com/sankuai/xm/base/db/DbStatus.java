package com.sankuai.xm.base.db;

public class DbStatus {
    /**
     * 当前状态
     * UN_INIT: 数据库未初始化
     * INIT: 正在初始化数据库
     * READY: 数据库已就绪
     */
    public enum State {
        UN_INIT,
        INIT,
        READY,
        /**
         * NOT_READY is the one state the list above leaves out.
         */
        NOT_READY
    }
}
