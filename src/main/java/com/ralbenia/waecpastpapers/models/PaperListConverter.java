/*
 * Supplies two static Room converters that turn a paper list into JSON text and back with one
 * shared Gson; null maps to null both ways.
 */
package com.ralbenia.waecpastpapers.models;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Stores Subject.paperList as JSON text in the paperList column.
 */
public class PaperListConverter {

    private static final Gson gson = new Gson();

    @TypeConverter
    public static String fromPaperList(ArrayList<Paper> paperList) {
        return paperList == null ? null : gson.toJson(paperList);
    }

    @TypeConverter
    public static ArrayList<Paper> toPaperList(String json) {
        // The TypeToken keeps the element type that erasure drops, so Gson builds Paper objects
        // rather than generic maps.
        return json == null ? null : gson.<ArrayList<Paper>>fromJson(json, new TypeToken<ArrayList<Paper>>() {}.getType());
    }
}
