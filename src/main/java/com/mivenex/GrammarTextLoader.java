/*
 * Reads the read-only texts database copied from assets and appends one kind of string to a list
 * supplied by the caller, chosen by mode: distinct categories, the names within one category, or
 * the text of one named entry. The caller builds the loader with the target list and the filter
 * values, then calls loadTexts once; results arrive by filling that list, not through a return
 * value.
 */
package com.mivenex;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

class GrammarTextLoader extends SQLiteOpenHelper {

    private static String textDbFileName = "baseSQL_90101_Guns_texts.db";
    private SQLiteDatabase database;
    private final Context context;
    /**
     * Caller-owned list that loadTexts appends to; it is not cleared here, so new rows are added
     * after whatever it already holds.
     */
    ArrayList<String> results;
    int mode;
    String category;
    String entryName;

    GrammarTextLoader(Context context, ArrayList<String> texts, int mode, String category, String name) {
        // БД версии 1
        super(context, textDbFileName, null, 1);
        this.context = context;
        this.results = texts;
        this.mode = mode;
        this.category = category;
        entryName = name;
    }

    // 0 - список категорий, 1 - названия в категории, 2 - текст выбранной статьи
    void loadTexts() {
        String dbPath = context.getDatabasePath(textDbFileName).getPath();
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor;
        // Any mode other than 0, 1 or 2 reaches the final else and returns without running a
        // query.
        if (mode == 0) {
            String query = "SELECT DISTINCT [category] FROM [table_90101_Guns_texts_texts]";
            cursor = database.rawQuery(query, null);
            while (cursor.moveToNext()) {
                String categoryName = cursor.getString(cursor.getColumnIndex("category"));
                results.add(categoryName);
            }
        } else if (mode == 1) {
            // Names come back ordered by the sorting column, so a list built from them keeps that
            // stored order.
            String query = "SELECT * FROM [table_90101_Guns_texts_texts] WHERE [category] IS ?"
                    + " ORDER BY [sorting]";
            cursor = database.rawQuery(query, new String[]{String.valueOf(category)});
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                results.add(name);
            }
        } else if (mode == 2) {
            // Both category and name must match; if several rows match, each text is appended in
            // turn.
            String query = "SELECT * FROM [table_90101_Guns_texts_texts] WHERE [category] IS ?"
                    + " AND [name] IS ?";
            cursor = database.rawQuery(query, new String[]{String.valueOf(category), String.valueOf(entryName)});
            while (cursor.moveToNext()) {
                String text = cursor.getString(cursor.getColumnIndex("text"));
                results.add(text);
            }
        } else return;
        cursor.close();
        database.close();
    }

    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
