/*
 * Gson adapter for String values that writes a null as JSON null but reads a JSON null back as the
 * placeholder "--", so parsing through it never yields a null string.
 */
package com.symera.innomaint.utils.network;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class NullableStringAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter jsonWriter, String s) throws IOException {
        if (s == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.value(s);
    }

    @Override
    public String read(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        // Peek first, because nextString throws on a null token; nextNull is what moves the reader
        // past that token.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return "--";
        } else {
            String value = jsonReader.nextString();
            Intrinsics.checkNotNullExpressionValue(value, "reader.nextString()");
            return value;
        }
    }
}
