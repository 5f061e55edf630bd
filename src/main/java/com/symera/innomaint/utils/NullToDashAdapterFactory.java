/*
 * Gson factory that hands out a NullToDashStringAdapter for String-typed values and returns null
 * for every other type, which tells Gson to use its other factories.
 */
package com.symera.innomaint.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class NullToDashAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() != String.class) return null;
        //noinspection unchecked
        return (TypeAdapter<T>) new NullToDashStringAdapter();
    }
}
