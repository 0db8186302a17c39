/*
 * Keeps at most a fixed number of input panels, evicting the least recently used one and releasing
 * it first. It also observes the owner's lifecycle and releases every cached panel on destroy.
 */
package com.lanlatra.xlabel.widget.drawingboard.input;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.library.base.util.LogUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class LabelInputLRUCache<K, V extends ILabelInput> implements LifecycleObserver {
    private final int MAX_ENTRIES;
    private LinkedHashMap<K, V> map;

    public LabelInputLRUCache(int maxEntries, Lifecycle lifecycle) {
        MAX_ENTRIES = maxEntries;
        // Capacity maxEntries + 1 with load factor 1.0 avoids a resize while one extra entry
        // exists. Access order makes get() move an entry to the end: with max 3, putting A, B, C,
        // reading A, then putting D evicts B.
        map = new LinkedHashMap<K, V>(maxEntries + 1, 1.0f, true) {

            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                // The evicted panel gets onDestroyView and then onDestroy before it leaves the
                // map.
                if (size() > MAX_ENTRIES) {
                    eldest.getValue().onDestroyView();
                    eldest.getValue().onDestroy();
                    return true;
                }
                return false;
            }
        };

        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    public void put(K key, V value) {
        map.put(key, value);
    }

    public V get(K key) {
        return map.get(key);
    }

    public boolean containsKey(K key) {
        return map.containsKey(key);
    }

    public int size() {
        return map.size();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        LogUtil.d(LabelInputLRUCache.class.getSimpleName(), "onDestroy");
        // Panels are released but stay in the map.
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<K, V> kv : map.entrySet()) {
                kv.getValue().onDestroyView();
                kv.getValue().onDestroy();
            }
        }
    }
}
