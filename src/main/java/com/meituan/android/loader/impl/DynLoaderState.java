/*
 * Keeps an integer state per key in one of two concurrent maps chosen by type 1 or 2; setState
 * reads the current value through getState so a stored state never goes down.
 */
package com.meituan.android.loader.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DynLoaderState {

    private static Map<String, Integer> stateByTypeOne = new ConcurrentHashMap<>();
    private static Map<String, Integer> stateByTypeTwo = new ConcurrentHashMap<>();
    public static void setState(String key, Integer value, int type){
        int current = DynLoaderState.getState(key, type);
        // Equal values still pass; with current 3, value 2 returns early, while 3 or 5 is stored.
        if((current > value)) {
            return;
        }
        if(type == 1) {
            DynLoaderState.stateByTypeOne.put(key, value);
        }else if(type == 2) {
            DynLoaderState.stateByTypeTwo.put(key, value);
        }
        DynLog.debug(("DynLoaderState setState " + key) + ":" + value);
    }

    public static int getState(String key, int type) {
        Integer value = null;
        if (type == 1) {
            value = stateByTypeOne.get(key);
        }else if(type == 2) {
            value = stateByTypeTwo.get(key);
        }
        // Unknown keys and types other than 1 or 2 read as 0.
        if(value == null) {
            value = 0;
        }
        return ((int)value);
    }


}
