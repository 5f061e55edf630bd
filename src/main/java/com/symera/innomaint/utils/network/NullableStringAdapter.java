package com.symera.innomaint.utils.network;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import h.j.c.h_2;

import java.io.IOException;

public final class NullableStringAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter jsonWriter, String s) throws IOException {
        if (s == null) {
            jsonWriter.K();
            return;
        }

        jsonWriter.A0(s);
    }

    @Override
    public String read(JsonReader jsonReader) {
        h_2.c(jsonReader, "reader");
        if (jsonReader.u0() == JsonToken.NULL) {
            jsonReader.j0();
            // A JSON null reads back as "--" and never as null, so a value that was read and then
            // written again comes out as "--".
            return "--";
        } else {
            String value = jsonReader.n0();
            h_2.b(value, "reader.nextString()");
            return value;
        }
    }
}
