package com.talsaro.v2.gps.map.gpsutils;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-way lookup between keys and values, kept in two parallel lists where the key and value at
 * one index form a pair. Both lookups are linear searches using equals and return null when
 * nothing matches.
 */
public class KeyValueList<K, V> {

    private List<K> keyList;
    private List<V> valueList;

    public KeyValueList() {
        this.keyList = new ArrayList<>();
        this.valueList = new ArrayList<>();
    }

    public void put(K key, V value) {
        int ki = keyList.indexOf(key);
        int vi = valueList.indexOf(value);
        // A pair is accepted only when the key and value are both new or both sit at the same
        // index. With keys [a, b] and values [1, 2], put(a, 2) finds indices 0 and 1 and throws.
        if (ki != vi) {
            throw new RuntimeException("key:value不唯一" + key + "：" + ki + "；" + value + ":" + vi);
        }
        if (ki == -1) {
            keyList.add(key);
            valueList.add(value);
        } else {
            // Replacing at the same index keeps the pair's position in both lists.
            keyList.remove(ki);
            valueList.remove(ki);
            keyList.add(ki, key);
            valueList.add(ki, value);
        }
    }

    public K getKey(V value) {
        int index = valueList.indexOf(value);
        K result = null;
        if (-1 != index) {
            result = keyList.get(index);
        }
        return result;
    }

    public V getValue(K key) {
        int index = keyList.indexOf(key);
        V result = null;
        if (-1 != index) {
            result = valueList.get(index);
        }
        return result;
    }
}
