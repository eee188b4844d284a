/*
 * HashMap with an extra compute-if-absent variant that is driven by a caller-supplied mapping
 * function.
 */
package org.apache.flink.cep.common.collections;

import java.util.HashMap;
import java.util.Objects;

import unnamed.MappingFunction;

public class NewHashMap<K,V> extends HashMap<K, V> {

    public V computeIfAbsentNew(K key, MappingFunction<K, V> mappingFunction) {
        Objects.requireNonNull(mappingFunction);
        // A key explicitly mapped to null counts as absent here, so the function runs for it too.
        V v = get(key); // 先用get函数获取值，然后判断是否空。
        V newValue = null;
        if (v == null) {
            // 如果真的空了，则直接调用我们的mappingFunction.
            newValue = mappingFunction.apply(key);
            // A null result is not stored, so null is returned and the next call for that key runs
            // the function again.
            if (newValue != null) {
                put(key, newValue); // 新值则put到map里。
                return newValue;
            }
        }
        return v;
    }
}
