package com.belvirex.bluechat.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.belvirex.bluechat.App;
import com.belvirex.bluechat.database.dao.ApplicationThemeDao;
import com.belvirex.bluechat.database.dao.DisabledPackageDao;
import com.belvirex.bluechat.database.dao.ThemeDao;
import com.belvirex.bluechat.database.entity.ApplicationTheme;
import com.belvirex.bluechat.database.entity.DisabledPackage;
import com.belvirex.bluechat.database.entity.Theme;
import com.belvirex.bluechat.model.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's database: the colour themes, each app's chosen theme and the apps switched off.
 */
@Database(entities = {Theme.class, ApplicationTheme.class, DisabledPackage.class}, version = 1,
        exportSchema = false)
@TypeConverters(ColorListConverter.class)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "bluechat.db";
    /**
     * The theme rows shipped with the app, with the version of that data.
     */
    private static final String THEMES_FILE = "themes.json";

    public abstract ThemeDao themeDao();

    public abstract ApplicationThemeDao applicationThemeDao();

    public abstract DisabledPackageDao disabledPackageDao();

    /**
     * Every caller queries on the main thread, so main-thread queries are allowed. The current
     * user must be loaded first: its theme version tells whether the theme rows are in, and it is
     * raised and saved once they are.
     */
    public static AppDatabase create(Context context) {
        AppDatabase database = Room.databaseBuilder(context.getApplicationContext(),
                AppDatabase.class, DATABASE_NAME)
                .allowMainThreadQueries()
                .build();

        try {
            JSONObject data = new JSONObject(readAsset(context, THEMES_FILE));
            int version = data.getInt("version");
            User user = App.getCurrentUser();
            if (user.getThemeVersion() < version) {
                database.themeDao().insertAll(parseThemes(data.getJSONArray("themes")));
                user.setThemeVersion(version);
                user.save();
            }
        } catch (IOException | JSONException e) {
            // The file ships inside the app, so this means a broken build.
            throw new IllegalStateException("Can't read " + THEMES_FILE, e);
        }
        return database;
    }

    private static List<Theme> parseThemes(JSONArray array) throws JSONException {
        List<Theme> themes = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            JSONArray colors = item.getJSONArray("backgroundColors");
            List<String> backgroundColors = new ArrayList<>();
            for (int j = 0; j < colors.length(); j++) {
                backgroundColors.add(colors.getString(j));
            }
            themes.add(new Theme(item.getInt("id"), item.getString("textColor"), backgroundColors));
        }
        return themes;
    }

    private static String readAsset(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
