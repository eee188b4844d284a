package com.meituan.mmp.main;

/**
 * Marks the parameter and result types of mini-program APIs.
 */
public interface ApiData {
}
