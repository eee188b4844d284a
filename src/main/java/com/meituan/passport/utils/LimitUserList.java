/*
 * A LinkedList whose positional insert drops the tail once the size reaches a fixed limit. Its
 * string form is a JSON array built by parsing each element's own string as a JSON object.
 */
package com.meituan.passport.utils;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorReporter;

public class LimitUserList<E> extends LinkedList<E> {
    private int limit;

    public LimitUserList(int limit) {
        this.limit = limit;
    }

    @Override
    public void add(int location, E object) {
        // When the list is full, the last element is removed before inserting. With limit 3, [a,
        // b, c] followed by add(0, d) becomes [d, a, b].
        if (size() >= limit) {
            remove(size() - 1);
        }
        super.add(location, object);
    }

    @Override
    public String toString() {
        Iterator<E> iterator = iterator();
        // An empty list yields an empty string rather than "[]".
        if (!iterator.hasNext()) {
            return "";
        }
        JSONArray jsonArray= new JSONArray();
        while (true) {
            E element = iterator.next();
            // Null elements are skipped, and an element whose string is not a JSON object is
            // reported and left out of the array.
            if (element != null) {
                try {
                    jsonArray.put(new JSONObject(element.toString()));
                } catch (JSONException e) {
                    ErrorReporter.report(e);
                }
            }
            if (!iterator.hasNext()) {
                return jsonArray.toString();
            }
        }
    }
}
