package com.sankuai.xm.base.entity;

/**
 * 一对 long 值
 */
public class LongPair {
    /**
     * Plain mutable pair; both values default to 0 until set.
     */
    public long first;
    public long second;
}
