package com.belvirex.bluechat.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.belvirex.bluechat.database.entity.Theme;

import java.util.List;

@Dao
public interface ThemeDao {

    // Ordered by id, so a theme's list position equals its id.
    @Query("SELECT * FROM theme ORDER BY id")
    List<Theme> getAll();

    // Used when the themes are seeded; a newer data version overwrites rows with the same id.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Theme> themes);
}
