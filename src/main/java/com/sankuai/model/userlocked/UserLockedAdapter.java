/*
 * Holds only a nested enum of three API kinds, with no state or behavior.
 */
package com.sankuai.model.userlocked;

public class UserLockedAdapter {
    public static enum ApiType{
        PASSPORT,//passport
        RPC,
        GENERAL//普通接口
    }
}
