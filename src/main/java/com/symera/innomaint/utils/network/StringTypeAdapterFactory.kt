/*
 * Registers NullableStringAdapter with Gson for values whose raw type is exactly String. For every
 * other type the factory returns null, so Gson uses its other factories.
 */
package com.symera.innomaint.utils.network

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

internal class StringTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return if (type.rawType as Class<T> != String::class.java) {
            null
        } else {
            NullableStringAdapter() as TypeAdapter<T>?
        }
    }
}
