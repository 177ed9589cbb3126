/*
 * toObject needs a public no-argument constructor, and convert narrows map numbers to the int,
 * long or double a setter or field takes.
 */
package com.google.firebase;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the Firebase stand-ins (no Firebase package is served here): turns an object into a map
 * of its public fields and getter values, and a map back into an object through its public fields
 * and setters.
 */
public final class BeanMapper {

    private BeanMapper() {
    }

    public static Map<String, Object> toMap(Object value) {
        Map<String, Object> map = new HashMap<>();
        for (Field field : value.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                try {
                    map.put(field.getName(), field.get(value));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        for (Method method : value.getClass().getMethods()) {
            String name = method.getName();
            // Only get-prefixed getters are read; Firebase's own mapping also reads boolean
            // is-getters, which this skips.
            if (name.startsWith("get") && name.length() > 3 && method.getParameterTypes().length == 0
                    && method.getDeclaringClass() != Object.class && !Modifier.isStatic(method.getModifiers())) {
                try {
                    map.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), method.invoke(value));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }

    public static <T> T toObject(Map<String, Object> map, Class<T> type) {
        try {
            T object = type.getConstructor().newInstance();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
                for (Method method : type.getMethods()) {
                    if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                        method.invoke(object, convert(entry.getValue(), method.getParameterTypes()[0]));
                    }
                }
                for (Field field : type.getFields()) {
                    if (field.getName().equals(key) && !Modifier.isStatic(field.getModifiers())) {
                        field.set(object, convert(entry.getValue(), field.getType()));
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot map to " + type.getName(), e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            }
            if (type == long.class || type == Long.class) {
                return number.longValue();
            }
            if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
        }
        return value;
    }
}
