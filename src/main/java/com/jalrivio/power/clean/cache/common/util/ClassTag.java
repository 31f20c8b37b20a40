/*
 * Stores a class's simple name; forClass does the same as the constructor.
 */
package com.jalrivio.power.clean.cache.common.util;

public final class ClassTag {

    private String simpleName;

    public ClassTag(Class<?> clazz) {
        this.simpleName = clazz.getSimpleName();
    }

    public static ClassTag forClass(Class<?> clazz) {
        return new ClassTag(clazz);
    }

}
