/*
 * Reads every row of the tests table and appends its parts to lists supplied by the caller,
 * keeping them aligned by index. loadTests makes one entry per question and splits its answer
 * columns into arrays of correct and wrong options. loadNumberedTests instead flattens each
 * question and its options into consecutive display rows, with a result code and a keyword for
 * each row. Both read the same columns and decode the "true" digits the same way.
 */
package com.mivenex;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

class TestDatabaseLoader extends SQLiteOpenHelper {

    private static String dbFileName = "baseSQL_90101_Guns_tests.db";
    private SQLiteDatabase database;
    private final Context context;
    private List<String> questions;
    private List<String[]> correctAnswers;
    private List<String[]> wrongAnswers;
    /**
     * loadNumberedTests writes one code per display row here: 0 for a question, 5 for a correct
     * option, 2 for a wrong one; loadTests leaves it untouched.
     */
    private List<Integer> optionStates;
    private List<String> optionTexts;
    private List<String> helpTexts;
    private List<String> instructions;

    TestDatabaseLoader(Context context, List<String> questions, List<String[]> correctAnswers,
                       List<String[]> wrongAnswers, List<Integer> optionStates, List<String> optionTexts,
                       List<String> helpTexts, List<String> instructions) {
        // БД версии 1
        super(context, dbFileName, null, 1);
        this.context = context;
        this.questions = questions;
        this.correctAnswers = correctAnswers;
        this.wrongAnswers = wrongAnswers;
        this.optionStates = optionStates;
        this.optionTexts = optionTexts;
        this.helpTexts = helpTexts;
        this.instructions = instructions;
    }

    void loadTests() {
        String dbPath = context.getDatabasePath(dbFileName).getPath();
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
        String query = "SELECT * FROM [table_90101_Guns_tests_tests]";
        Cursor queryCursor = database.rawQuery(query, null);
        while (queryCursor.moveToNext()) {
            // текст вопроса
            String question = queryCursor.getString(queryCursor.getColumnIndex("question"));
            // номера правильных вариантов ответов, по одной цифре на вариант
            String correctDigits = queryCursor.getString(queryCursor.getColumnIndex("true"));
            // ключевое слово дополнительной подсказки
            String help = queryCursor.getString(queryCursor.getColumnIndex("help"));
            // инструкция к вопросу
            String instruction = queryCursor.getString(queryCursor.getColumnIndex("instruction"));
            instructions.add(instruction);
            if (help != null) helpTexts.add(help); else helpTexts.add("");
            questions.add(question);
            List<String> correctList = new ArrayList<>();
            List<String> wrongList = new ArrayList<>();
            // Only answer1 to answer3 are read; the first null column ends the loop by setting i
            // to 4, so any later columns are ignored.
            for (int i = 1; i < 4; i++) {
                String answer = queryCursor.getString(queryCursor.getColumnIndex("answer" + i));
                if (answer == null) i = 4; // вариантов больше нет - выход из цикла
                else {
                    // Correct option numbers are taken from the front of the digit string, so they
                    // must be in ascending order. For "13": answer1 matches 1 and leaves "3",
                    // answer2 does not match and is wrong, and answer3 matches and leaves "". A
                    // non-digit first character makes parseInt throw.
                    if (correctDigits.length() != 0 && Integer.parseInt(correctDigits.substring(0, 1)) == i) {
                        correctList.add(answer);
                        correctDigits = correctDigits.substring(1);
                    } else wrongList.add(answer);
                }
            }
            // Either array can be empty: a question with no digits has no correct options, and one
            // whose digits cover every answer has no wrong options.
            correctAnswers.add(correctList.toArray(new String[0]));
            wrongAnswers.add(wrongList.toArray(new String[0]));
        }
        queryCursor.close();
        database.close();
    }

    void loadNumberedTests() {
        String dbPath = context.getDatabasePath(dbFileName).getPath();
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
        String query = "SELECT * FROM [table_90101_Guns_tests_tests]";
        Cursor queryCursor = database.rawQuery(query, null);
        int position = 0;
        while (queryCursor.moveToNext()) {
            String question = queryCursor.getString(queryCursor.getColumnIndex("question"));
            String correctDigits = queryCursor.getString(queryCursor.getColumnIndex("true"));
            String help = queryCursor.getString(queryCursor.getColumnIndex("help"));
            String instruction = queryCursor.getString(queryCursor.getColumnIndex("instruction"));
            instructions.add(instruction);
            if (help != null) helpTexts.add(help); else helpTexts.add("");
            questions.add(question);
            position++;
            // Question rows carry a running number starting at 1 and result code 0; their help
            // keyword was added above, so all three row lists grow together.
            optionTexts.add(position + ") " + question);
            optionStates.add(0);
            for (int i = 1; i < 4; i++) {
                String answer = queryCursor.getString(queryCursor.getColumnIndex("answer" + i));
                if (answer == null) i = 4; // вариантов больше нет - выход из цикла
                else {
                    // правильный вариант ответа
                    if (correctDigits.length() != 0 && Integer.parseInt(correctDigits.substring(0, 1)) == i) {
                        optionTexts.add(answer);
                        optionStates.add(5); // 5 - правильный ответ
                        correctDigits = correctDigits.substring(1);
                    } else {
                        optionTexts.add(answer);
                        optionStates.add(2); // 2 - неправильный ответ
                    }
                    // One empty keyword per option row keeps helpTexts the same length as
                    // optionTexts. For a question with three answers and "true" = "2", the texts
                    // are "n) question", answer1, answer2, answer3; the codes are 0, 2, 5, 2; and
                    // the keywords are help, "", "", "".
                    helpTexts.add(""); // пустое ключевое слово для строки варианта ответа
                }
            }
        }
        queryCursor.close();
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
