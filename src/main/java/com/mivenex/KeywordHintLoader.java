/*
 * Looks up the hint for one keyword in the tests database and passes it straight to the quiz
 * screen instead of returning it. The context passed in must be an Endscreen, because each
 * matching row is delivered through a cast to that class.
 */
package com.mivenex;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class KeywordHintLoader extends SQLiteOpenHelper {

    private static String dbFileName = "baseSQL_90101_Guns_tests.db";
    private SQLiteDatabase database;
    private final Context context;
    String keyword;

    KeywordHintLoader(Context context, String keyword) {
        // БД версии 1
        super(context, dbFileName, null, 1);
        this.context = context;
        this.keyword = keyword;
    }

    // находит подсказку по ключевому слову и показывает её на экране опроса
    void loadHelpText() {
        String dbPath = context.getDatabasePath(dbFileName).getPath();
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor;
        String selectQuery = "SELECT * FROM [table_90101_Guns_tests_tests] WHERE [keyword] IS ?";
        cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(keyword)});
        // Each matching row calls showHelpText, which replaces the shown text, so with several
        // matches the last row stays on screen; with no match nothing is shown.
        while (cursor.moveToNext()) {
            String helpText = cursor.getString(cursor.getColumnIndex("text"));
            ((Endscreen) context).showHelpText(helpText);
        }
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
