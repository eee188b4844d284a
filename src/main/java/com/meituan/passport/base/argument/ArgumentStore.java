/*
 * Wraps a map from string keys to values of any type.
 */
package com.meituan.passport.base.argument;

import java.util.HashMap;
import java.util.Map;

/***
 *
 *参数所真正用来存储参数的类。
 */
public class ArgumentStore {
    private Map<String,Object> values = new HashMap<>();
}
