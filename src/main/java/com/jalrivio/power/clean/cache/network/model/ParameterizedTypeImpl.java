/*
 * Describes a generic type such as ApiResponse<String> at runtime, so Gson can deserialize with
 * type arguments that erasure would otherwise drop.
 */
package com.jalrivio.power.clean.cache.network.model;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ParameterizedTypeImpl implements ParameterizedType {
    private final Type[] typeArguments;
    private final Class rawType;

    public ParameterizedTypeImpl(Class cls, Type[] typeArr) {
        this.rawType = cls;
        this.typeArguments = typeArr;
    }

    @Override
    public final Type[] getActualTypeArguments() {
        return this.typeArguments;
    }

    @Override
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final Type getOwnerType() {
        // A null owner marks a top-level class, as ApiResponse is.
        return null;
    }
}
