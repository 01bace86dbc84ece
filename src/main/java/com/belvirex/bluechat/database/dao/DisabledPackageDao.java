/*
 * Room queries over the apps switched off, where each row's title column holds the package name
 * that getByPackage matches against.
 */
package com.belvirex.bluechat.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.belvirex.bluechat.database.entity.DisabledPackage;

import java.util.List;

@Dao
public interface DisabledPackageDao {

    @Query("SELECT * FROM disabled_package")
    List<DisabledPackage> getAll();

    @Query("SELECT * FROM disabled_package WHERE title = :packageName")
    List<DisabledPackage> getByPackage(String packageName);

    @Insert
    void insert(DisabledPackage... disabledPackages);

    @Delete
    void delete(DisabledPackage... disabledPackages);

    /**
     * Clears every row without needing entities, unlike delete, which matches rows by their
     * primary key.
     */
    @Query("DELETE FROM disabled_package")
    void deleteAll();
}
