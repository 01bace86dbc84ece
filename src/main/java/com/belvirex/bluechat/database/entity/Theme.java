package com.belvirex.bluechat.database.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * A colour theme for message rows and toolbars. The id equals the theme's position in the list
 * from getAll(). One background colour gives a flat fill, several a left-to-right gradient.
 * Colours are "#RRGGBB" strings for Color.parseColor.
 */
@Entity(tableName = "theme")
public class Theme {

    @PrimaryKey
    private int id;

    @NonNull
    private String textColor;

    @NonNull
    private List<String> backgroundColors;

    public Theme(int id, @NonNull String textColor, @NonNull List<String> backgroundColors) {
        this.id = id;
        this.textColor = textColor;
        this.backgroundColors = backgroundColors;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public String getTextColor() {
        return textColor;
    }

    @NonNull
    public List<String> getBackgroundColors() {
        return backgroundColors;
    }
}
