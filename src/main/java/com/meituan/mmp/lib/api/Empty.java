package com.meituan.mmp.lib.api;

import com.meituan.mmp.main.ApiData;

/**
 * Implements ApiData and adds no members of its own.
 */
public class Empty implements ApiData {
}
