package com.welritro.hqeastertopicclockwidget.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welritro.hqeastertopicclockwidget.model.City;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The city list that ships with the app (assets/cities.csv: id,name,country code), loaded into
 * SQLite when the database is created, for finding a city by the name typed or suggested.
 */
public class DatabaseManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "cities.db";
    private static final String CITIES_FILE = "cities.csv";

    private Context context;

    public DatabaseManager(Context context) {
        // The table is built and filled only when the database file is first created. Editing
        // cities.csv does not reach a database that already exists.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE city (id TEXT PRIMARY KEY, name TEXT NOT NULL, code TEXT NOT NULL)");
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(CITIES_FILE), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line needs at least three comma-separated columns, or the index throws.
                String[] cols = line.split(",");
                ContentValues values = new ContentValues();
                values.put("id", cols[0].trim());
                values.put("name", cols[1].trim());
                values.put("code", cols[2].trim());
                db.insert("city", null, values);
            }
            reader.close();
        } catch (IOException e) {
            // onCreate runs inside SQLiteOpenHelper's transaction, so throwing leaves no
            // half-filled table and the next open tries again.
            throw new RuntimeException("Cannot read " + CITIES_FILE, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The city named by "Name" or "Name, CC" (as the suggestions show it), in any case; null when
     * there is none.
     */
    public City getCityFromAutocomplete(String text) {
        // "Paris, FR" gives the name "Paris" and the code "FR", while "Paris" alone matches by
        // name only. Parts after the second are ignored.
        String[] parts = text.split(",");
        String sql = "SELECT id, name, code FROM city WHERE name = ? COLLATE NOCASE";
        String[] args = {parts[0].trim()};
        if (parts.length > 1) {
            sql += " AND code = ? COLLATE NOCASE";
            args = new String[]{parts[0].trim(), parts[1].trim()};
        }
        // A name alone may match cities in several countries; LIMIT 1 then returns any one of
        // them.
        Cursor cursor = getReadableDatabase().rawQuery(sql + " LIMIT 1", args);
        try {
            return cursor.moveToFirst()
                    ? new City(cursor.getString(0), cursor.getString(1), cursor.getString(2))
                    : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * "Name, CC" of each city whose name starts with the prefix, in name order.
     */
    public ArrayList<String> getCityNames(String prefix) {
        ArrayList<String> names = new ArrayList<String>();
        // SQLite's LIKE ignores case for ASCII letters, so "par" finds "Paris", and an empty
        // prefix matches every city. The database stays open until the caller closes this helper.
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT name, code FROM city WHERE name LIKE ? ORDER BY name", new String[]{prefix.trim() + "%"});
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0) + ", " + cursor.getString(1));
        }
        cursor.close();
        return names;
    }
}
