package com.belvirex.bluechat.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An app package whose notifications are not forwarded. The title holds the package name.
 */
@Entity(tableName = "disabled_package")
public class DisabledPackage {

    @PrimaryKey(autoGenerate = true)
    private int id;

    private String title;

    // The parameter is named after the field so that Room can use this constructor.
    public DisabledPackage(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    // Room sets the generated id through this.
    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }
}
