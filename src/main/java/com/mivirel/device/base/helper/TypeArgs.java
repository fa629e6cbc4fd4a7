package com.mivirel.device.base.helper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 按父类的泛型参数创建实例
 */
public class TypeArgs {

    /**
     * @return 第i个泛型参数的实例；父类未指定泛型参数时返回null
     */
    @SuppressWarnings("unchecked")
    public static <T> T getTypeArgument(Object o, int i) {
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            Class<T> clazz = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[i];
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
