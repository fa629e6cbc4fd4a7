/*
 * Forwards each type lookup to SingletonRegistry's getOrCreate and returns whatever instance that
 * yields for the class.
 */
package com.mivirel.device.fragment.registry;

public class ServiceLocator {

    public static <T> T getInstance(Class<T> clazz){
        return SingletonRegistry.getInstance().getOrCreate(clazz);
    }
}
