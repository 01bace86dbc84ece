package com.belvirex.bluechat.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The theme chosen for one app package. Callers delete the package's rows before inserting, so
 * at most one row per package remains.
 */
@Entity(tableName = "application_theme")
public class ApplicationTheme {

    @PrimaryKey(autoGenerate = true)
    private int id;

    private int currentTheme;

    private String packageName;

    public ApplicationTheme(int currentTheme, String packageName) {
        this.currentTheme = currentTheme;
        this.packageName = packageName;
    }

    public int getId() {
        return id;
    }

    // Room sets the generated id through this.
    public void setId(int id) {
        this.id = id;
    }

    public int getCurrentTheme() {
        return currentTheme;
    }

    public String getPackageName() {
        return packageName;
    }
}
