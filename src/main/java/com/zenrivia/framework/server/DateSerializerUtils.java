/*
 * Gson serializer that writes every Date as a JSON string in the yyyy-MM-dd HH:mm:ss pattern, the
 * one the deserializer uses for long values.
 */
package com.zenrivia.framework.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateSerializerUtils implements JsonSerializer<Date> {

    @Override
    public JsonElement serialize(Date date, Type type,
                                 JsonSerializationContext jsonSerializationContext) {
        // A new formatter is built for each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return new JsonPrimitive(format.format(date));
    }
}
