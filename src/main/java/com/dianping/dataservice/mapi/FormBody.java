/*
 * Builds a form stream from alternating key and value strings. It hands the resulting map and the
 * "UTF-8" charset name to FormInputStream.
 */
package com.dianping.dataservice.mapi;

import com.dianping.util.FormInputStream;

import java.util.HashMap;

public class FormBody extends FormInputStream {

    public FormBody(String... params) {
        super(buildMap(params), "UTF-8");
    }

    private static HashMap<String, String> buildMap(String... str) {
        // An odd trailing argument is ignored: ("a","1","b") gives count 1 and the map {a=1}. A
        // repeated key keeps its last value.
        int count = str.length / 2;
        HashMap<String, String> keyValues = new HashMap<String, String>(count);
        for (int i = 0; i < count; i++) {
            int j = i * 2;
            String key = str[j];
            String value = str[j + 1];
            keyValues.put(key, value);
        }
        return keyValues;
    }

}
