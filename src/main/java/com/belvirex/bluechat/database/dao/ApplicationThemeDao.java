/*
 * Reads, adds and removes the rows in application_theme that record which theme each app package
 * uses.
 */
package com.belvirex.bluechat.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.belvirex.bluechat.database.entity.ApplicationTheme;

import java.util.List;

@Dao
public interface ApplicationThemeDao {

    @Query("SELECT * FROM application_theme WHERE packageName = :packageName")
    List<ApplicationTheme> getByPackage(String packageName);

    @Insert
    void insert(ApplicationTheme... applicationThemes);

    /**
     * Room matches rows by primary key, so pass rows read through getByPackage; a newly built row
     * still has id 0.
     */
    @Delete
    void delete(ApplicationTheme... applicationThemes);
}
