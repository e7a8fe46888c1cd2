/*
 * Checks the start menu. On creation it copies the tests and texts databases into the app's
 * database path. Its first three buttons store a mode and question count in the "settings"
 * preferences and start the quiz screen. The fourth opens a row for typing an exam length, which
 * is accepted only from 1 to 12.
 */
package com.mivenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenls.gunstests.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartscreenTest {

    /**
     * JUnit makes a new instance per test, so each test gets a freshly set-up screen, with its
     * views looked up once.
     */
    private final Startscreen start = Robolectric.buildActivity(Startscreen.class).setup().get();
    private final LinearLayout menu = start.findViewById(R.id.linearLayout);
    private final LinearLayout inputRow = start.findViewById(R.id.linearLayout2);

    @Test
    public void startCopiesBothDatabasesAndShowsTheMenu() {
        // A non-zero file length shows that each copy wrote data.
        assertTrue(start.getDatabasePath("baseSQL_90101_Guns_tests.db").length() > 0);
        assertTrue(start.getDatabasePath("baseSQL_90101_Guns_texts.db").length() > 0);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, inputRow.getVisibility());
    }

    @Test
    public void eachModeButtonShowsTheAdThenStartsItsModeFromTheCloseCallback() {
        String[] modes = {"exam", "test", "answer"};
        int[] counts = {10, 1, 1};
        SharedPreferences settings = start.getSharedPreferences("settings", Context.MODE_PRIVATE);
        for (int i = 0; i < modes.length; i++) {
            // Menu child i matches modes[i]; the quiz is started from the ad's close callback, so
            // its intent must already exist when the click returns.
            menu.getChildAt(i).performClick();
            assertEquals(modes[i], settings.getString("chose", ""));
            // answer mode leaves the last "chislo" (the test mode's 1) in place
            assertEquals(counts[i], settings.getInt("chislo", 0));
            Endscreen quiz = Screens.next(start, Endscreen.class);
            assertEquals(modes[i], quiz.mode);
        }
    }

    @Test
    public void ownLengthExamStartsWithThatManyQuestions() {
        // The fourth menu button swaps the menu for the input row.
        menu.getChildAt(3).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(View.VISIBLE, inputRow.getVisibility());
        ((EditText) start.findViewById(R.id.plain_text_input)).setText("12");
        // The second child of the input row submits the typed length; 12, the upper limit, is
        // accepted.
        inputRow.getChildAt(1).performClick();
        Endscreen quiz = Screens.next(start, Endscreen.class);
        assertEquals("exam", quiz.mode);
        assertEquals(12, quiz.questions.size());
    }

    @Test
    public void ownLengthRefusesEmptyZeroAndOverTheLimit() {
        EditText input = start.findViewById(R.id.plain_text_input);
        // Empty, 0 and 13 cover missing, too-low and too-high input; each is refused with a dialog
        // quoting the typed text, and the menu comes back.
        for (String typed : new String[]{"", "0", "13"}) {
            menu.getChildAt(3).performClick();
            assertTrue(input.isEnabled());
            input.setText(typed);
            inputRow.getChildAt(1).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
            assertEquals("Введите число от 1 до 12. Вы ввели: " + typed, message);
            assertEquals(View.VISIBLE, menu.getVisibility());
            assertEquals(View.GONE, inputRow.getVisibility());
            // A refusal disables the input, yet the next click on the fourth button enables it
            // again, as the loop's first check shows.
            assertTrue(!input.isEnabled());
        }
    }
}
