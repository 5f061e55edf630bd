/*
 * Reads a JSON null as "--" and writes a null Java string as JSON null, so a value that is parsed
 * and then serialized comes out as "--".
 */
package com.symera.innomaint.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class NullToDashStringAdapter extends TypeAdapter<String> {
    @Override
    public void write(JsonWriter out, String value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(value);
    }

    @Override
    public String read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            // Consumes the null token; without this the reader stays on it and the next read
            // fails.
            reader.nextNull();
            return "--";
        }
        return reader.nextString();
    }
}
