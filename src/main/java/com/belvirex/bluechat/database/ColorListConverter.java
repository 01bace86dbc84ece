package com.belvirex.bluechat.database;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores a theme's background colours as one comma-separated column, e.g. "#FF512F,#DD2476".
 * Colour strings never hold a comma.
 */
public class ColorListConverter {

    @TypeConverter
    public static String fromList(List<String> colors) {
        return TextUtils.join(",", colors);
    }

    @TypeConverter
    public static List<String> toList(String colors) {
        return new ArrayList<>(Arrays.asList(colors.split(",")));
    }
}
