/*
 * A LinkedList capped at a fixed capacity through its indexed add, which evicts the tail before
 * inserting. It renders itself as a JSON array of objects parsed from each element's toString.
 */
package com.meituan.passport.utils;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承LinkedList，使LinkedList具备队列的功能
 */
public class LimitedHistoryList<E> extends LinkedList<E> {

    private int capacity;

    public LimitedHistoryList(int capacity) {
        super();
        this.capacity = capacity;
    }

    //添加元素时，若长度已达到初始化时的长度(capacity)，先移除最后一个元素
    @Override
    public void add(int location, E object) {
        // Eviction happens before insertion, so with capacity 3 and list [a,b,c], add(0,d) removes
        // c and yields [d,a,b].
        if (size() >= capacity) {
            //如果添加元素时list长度超过了初始定义的长度则移除最后一个元素
            remove(size()-1);
        }
        super.add(location, object);
    }

    @Override
    public String toString() {
        Iterator<E> iterator = iterator();
        if (iterator.hasNext()) {
            JSONArray jsonArray = new JSONArray();
            while (true) {
                E e = iterator.next();
                if (e != null) {
                    try {
                        // Elements whose text is not a JSON object are reported through
                        // PassportDebugUtils and left out; null elements are skipped. An empty
                        // list renders as an empty string, not "[]".
                        jsonArray.put(new JSONObject(e.toString()));
                    } catch (JSONException ex) {
                        PassportDebugUtils.throwIfDebug(ex);
                    }
                }
                if (!iterator.hasNext()) {
                    break;
                }
            }
            return jsonArray.toString();
        }
        return "";
    }

}
