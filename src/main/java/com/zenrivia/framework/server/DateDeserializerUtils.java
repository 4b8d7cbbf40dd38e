/*
 * Gson deserializer that turns a JSON string into a Date. It picks a date-only or a date-time
 * pattern by the string's length, then retries as a date-time with 'T' replaced by a space when
 * the first parse fails.
 */
package com.zenrivia.framework.server;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateDeserializerUtils implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        String jsonVal = json.getAsString();

        String formatStr = "";
        // Ten characters or fewer, the length of yyyy-MM-dd text, selects the date-only pattern;
        // anything longer is read as a full timestamp.
        if (jsonVal != null && jsonVal.length() <= 10) {
            formatStr = "yyyy-MM-dd";
        } else {
            formatStr = "yyyy-MM-dd HH:mm:ss";
        }

        Date date = null;
        try {
            date = new SimpleDateFormat(formatStr).parse(jsonVal);
        } catch (ParseException e) {
            // The retry turns text like yyyy-MM-ddTHH:mm:ss into the space-separated form. If this
            // parse also fails, the stack trace is printed and null is returned.
            formatStr = "yyyy-MM-dd HH:mm:ss";
            try {
                date = new SimpleDateFormat(formatStr).parse(jsonVal.replaceAll("T"," "));
            } catch (ParseException pe) {
                pe.printStackTrace();
            }
        }

        return date;
    }
}
