/*
 * Holds one process-wide registry that maps each class name to a single instance built through
 * that class's public no-argument constructor. getInstance uses double-checked locking on a
 * volatile field. getOrCreate uses putIfAbsent, so callers racing on the same class all get one
 * object.
 */
package com.mivirel.device.fragment.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SingletonRegistry {

    private static volatile SingletonRegistry instance;
    private Map<String, Object> instances = new ConcurrentHashMap<>();

    private SingletonRegistry() {
    }

    public static SingletonRegistry getInstance() {
        if (instance == null) {
            synchronized (SingletonRegistry.class) {
                if (instance == null) {
                    instance = new SingletonRegistry();
                }
            }
        }
        return instance;
    }

    public <T> T getOrCreate(Class<T> clazz) {
        String key = clazz.getName();
        Object object = instances.get(key);
        T data = null;
        if (object != null) {
            data = clazz.cast(object);
        } else {
            try {
                data = clazz.getConstructor().newInstance();
                // If another thread stored an instance first, that one is returned and the one
                // built here is dropped.
                Object created = instances.putIfAbsent(key, data);
                data = clazz.cast(created != null ? created : data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }
}
