/*
 * Builds a JSON string by hand from Java beans using reflection. toJson picks array or object
 * form; appendObject finds each non-final declared field, calls its public getter, and writes
 * non-null values. Nested beans recurse through appendObject and lists through appendList, all
 * appending into one shared StringBuffer.
 */
package com.mivirel.device.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    private static final String TAG = JsonUtils.class.getSimpleName();

    public static String toJson(Object object) {
        StringBuffer sb = new StringBuffer();
        // A null argument yields the empty string, not "null".
        if (object != null) {
            if (object instanceof List) {
                sb.append("[");
                List list = (List) object;
                for (int i = 0; i < list.size(); i++) {
                    // Every list element is written as an object through reflection, not as a bare
                    // value.
                    appendObject(sb, list.get(i));
                    if (i < list.size() - 1) {
                        sb.append(",");
                    }
                }
                sb.append("]");
            } else {
                appendObject(sb, object);
            }
        }
        return sb.toString();
    }

    private static void collectFields(Class<?> clazz, List<Field> fields) {
        if (clazz != null) {
            if (null == fields) {
                fields = new ArrayList<>();
            }
            // Only the class's own declared fields are read, so inherited fields never appear.
            // Final fields, including static final constants, are skipped, while non-final static
            // fields are kept.
            Field[] declaredFields = clazz.getDeclaredFields();
            for (Field field : declaredFields) {
                if (Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                fields.add(field);
            }
        }
    }

    private static void appendObject(StringBuffer sb, Object object) {
        if (sb != null && object != null) {
            sb.append("{");
            List<Field> fields = new ArrayList<>();
            collectFields(object.getClass(), fields);
            if (!fields.isEmpty()) {
                for (int n = 0; n < fields.size(); n++) {
                    Field field = fields.get(n);
                    String fieldName = field.getName();
                    //  反射获取字段方法名
                    String methodName = null;
                    Class<?> type = field.getType();
                    // The getter name comes from the field name: boolean "isOnline" stays
                    // "isOnline", boolean "online" becomes "isOnline", and "name" becomes
                    // "getName". Subtracting 32 turns a lowercase first letter into uppercase.
                    if (type == boolean.class || type == Boolean.class) {
                        if (!TextUtils.isEmpty(fieldName) && fieldName.startsWith("is")) {
                            methodName = fieldName;
                        } else {
                            methodName = "is" + (char) (fieldName.charAt(0) - 32) + fieldName.substring(1);
                        }
                    } else {
                        methodName = "get" + (char) (fieldName.charAt(0) - 32) + fieldName.substring(1);
                    }
                    Method method = null;
                    try {
                        // getMethod sees only public methods, so a field without a matching public
                        // getter is silently left out.
                        method = object.getClass().getMethod(methodName);
                    } catch (NoSuchMethodException e) { /* ignore */ }
                    //  获取字段值
                    Object value = null;
                    if (method != null) {
                        try {
                            value = method.invoke(object);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                    // Null values are omitted entirely, so a bean with name "a", age 3 and flag
                    // null gives {"name":"a","age":3}; key order follows getDeclaredFields, which
                    // Java does not guarantee.
                    if (value != null) {
                        // 开始解析字段，与前一个已写出的字段之间加逗号
                        if (sb.charAt(sb.length() - 1) != '{') {
                            sb.append(",");
                        }
                        sb.append("\"");
                        sb.append(fieldName);
                        sb.append("\":");

                        // Only these four wrapper types are written as bare literals. Strings go
                        // through fastjson for quoting and escaping, lists go through appendList,
                        // and every other type recurses as a nested object.
                        if (value instanceof Integer || value instanceof Double
                                || value instanceof Long || value instanceof Boolean) {
                            sb.append(value.toString());
                        } else if (value instanceof String) {
                            sb.append(JSON.toJSONString(value));
                        } else if (value instanceof List) {
                            appendList(sb, value);
                        } else {
                            appendObject(sb, value);
                        }
                    }
                }
            }
            sb.append("}");
        }
    }

    private static void appendList(StringBuffer sb, Object o) {
        if (sb != null && o != null) {
            // The caller has already checked that the value is a List; each element is written as
            // an object, with commas between elements.
            List list = (List) o;
            sb.append("[");
            for (int i = 0; i < list.size(); i++) {
                appendObject(sb, list.get(i));
                if (i < list.size() - 1) {
                    sb.append(",");
                }
            }
            sb.append("]");
        }
    }

    private JsonUtils() {
    }
}
