/*
 * Drives the quiz screen through Robolectric in its three modes, exam, test and answer. It writes
 * a mode and question count into the "settings" preferences, then builds the screen. Helpers tap
 * option tiles chosen from the screen's own correctAnswers and wrongAnswers lists. The tests then
 * check the counter text, the progress bar, the report lines with their result codes, the hint
 * panel, and how back presses close a hint before the screen.
 */
package com.mivenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenls.gunstests.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EndscreenTest {

    /**
     * Opening words of the hint shown for each keyword; tests compare only the start of the hint
     * view's text.
     */
    private static final Map<String, String> HINTS = Map.of("хранение", "Оружие хранят",
            "обращение", "Всякое оружие", "перевозка", "Оружие перевозят");

    /** Settings as Startscreen writes them, after Startscreen has copied the databases. */
    private static Endscreen quiz(String chose, int chislo) {
        Startscreen start = Robolectric.buildActivity(Startscreen.class).setup().get();
        // Written after Startscreen's setup so these values replace anything it stored; apply()
        // updates the in-memory preferences at once, so the Endscreen built next already reads
        // them.
        start.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("chose", chose).putInt("chislo", chislo).apply();
        return Robolectric.buildActivity(Endscreen.class).setup().get();
    }

    private static List<Button> tiles(Endscreen quiz) {
        return Screens.buttons(quiz.findViewById(R.id.MyRecycler));
    }

    private static String text(Endscreen quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    /** Taps the current question's options: the correct ones, or else the first wrong one. */
    private static void mark(Endscreen quiz, boolean right) {
        // A right answer taps every correct option of the current question; a wrong answer taps
        // only its first wrong option, so exactly one incorrect choice is made.
        List<String> wanted = Arrays.asList(right ? quiz.correctAnswers.get(0)
                : new String[]{quiz.wrongAnswers.get(0)[0]});
        for (Button tile : tiles(quiz)) {
            if (wanted.contains(tile.getText().toString())) tile.performClick();
        }
    }

    @Test
    public void examScoresRightWrongAndSkippedQuestionsAndListsTheResults() {
        Endscreen quiz = quiz("exam", 3);
        Button answer = quiz.findViewById(R.id.button4);
        assertEquals("Отвечено 0 из 3", text(quiz, R.id.textView3));
        assertEquals(quiz.instructions.get(0), text(quiz, R.id.textView5));
        // Tapping a tile twice toggles it: state 1 marks it chosen, and the second tap leaves no
        // option in state 1.
        Button tile = tiles(quiz).get(0);
        tile.performClick();
        assertEquals(Integer.valueOf(1), quiz.optionStates.get(0));
        tile.performClick();
        assertFalse(quiz.optionStates.contains(1));

        mark(quiz, true);
        answer.performClick();
        assertEquals("Отвечено 1 из 3", text(quiz, R.id.textView3));
        // Pressing answer with nothing chosen skips the question: the count stays at 1 and the
        // skipped question moves behind the one now shown.
        String skipped = quiz.questions.get(0);
        answer.performClick();
        assertEquals("Отвечено 1 из 3", text(quiz, R.id.textView3));
        assertEquals(Arrays.asList(quiz.questions.get(0), skipped), quiz.questions);
        // A wrong answer still counts, and the skipped question comes back last; the progress bar
        // stands at 2 answered.
        mark(quiz, false);
        answer.performClick();
        assertEquals(skipped, text(quiz, R.id.textView));
        assertEquals(2, ((ProgressBar) quiz.findViewById(R.id.progressBar)).getProgress());
        mark(quiz, true);
        answer.performClick();

        // After the third answer (right, wrong, right), the counter turns into the score, and the
        // question and answer button are hidden.
        assertEquals("Правильно 2 из 3", text(quiz, R.id.textView3));
        assertEquals(2, ((ProgressBar) quiz.findViewById(R.id.progressBar)).getProgress());
        assertEquals(View.GONE, quiz.findViewById(R.id.textView).getVisibility());
        assertEquals(View.GONE, answer.getVisibility());
        assertEquals(quiz.reportLines, Screens.texts(tiles(quiz)));
        // Report lines shaped "N) ..." are question headers; their codes read 0 for each right
        // answer and 1 for the wrong one.
        List<Integer> headerCodes = new ArrayList<>();
        for (int i = 0; i < quiz.reportLines.size(); i++) {
            if (quiz.reportLines.get(i).matches("\\d\\) .*")) headerCodes.add(quiz.resultCodes.get(i));
        }
        assertEquals(Arrays.asList(0, 1, 0), headerCodes);
        // The lines under the headers must include codes 3 and 4.
        assertTrue(quiz.resultCodes.contains(3) && quiz.resultCodes.contains(4));
    }

    @Test
    public void testModeAnswerButtonLoadsAFreshQuestionAfterItsOne() {
        // With one question, the first press scores it, and the second finishes this screen and
        // starts a new quiz holding one unanswered question.
        Endscreen quiz = quiz("test", 1);
        mark(quiz, true);
        quiz.findViewById(R.id.button4).performClick();
        assertEquals("Правильно 1 из 1", text(quiz, R.id.textView3));
        quiz.findViewById(R.id.button4).performClick();
        assertTrue(quiz.isFinishing());
        Endscreen fresh = Screens.next(quiz, Endscreen.class);
        assertEquals(1, fresh.questions.size());
        assertEquals("Отвечено 0 из 1", text(fresh, R.id.textView3));
    }

    @Test
    public void answerModeListsEveryQuestionWithItsHintsAndTheTextsButton() {
        // Answer mode shows the report at once, with no questions to answer.
        Endscreen quiz = quiz("answer", 1);
        List<Button> tiles = tiles(quiz);
        assertEquals(quiz.reportLines, Screens.texts(tiles));
        assertEquals("1) Где хранят оружие дома?", tiles.get(0).getText().toString());
        assertEquals(Arrays.asList(0, 5, 2, 2, 0, 5, 2, 5), quiz.resultCodes.subList(0, 8));
        // The twelfth header is third from the end, so two lines follow it.
        assertEquals("12) Где ключ от сейфа?", quiz.reportLines.get(quiz.reportLines.size() - 3));
        // The line under the first header cannot be tapped.
        assertFalse(tiles.get(1).isEnabled());

        // Tapping a header opens its hint; back hides it, and the answer button stays hidden in
        // this mode.
        tiles.get(0).performClick();
        assertTrue(text(quiz, R.id.textView4).startsWith(HINTS.get("хранение")));
        quiz.onBackPressed();
        assertEquals(View.GONE, quiz.findViewById(R.id.textView4).getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.button4).getVisibility());

        // button6 opens the texts browser; with no hint open, the next back press closes the quiz.
        quiz.findViewById(R.id.button6).performClick();
        Screens.next(quiz, MainActivityGrammar.class);
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void questionHintClosesWithBackAndTheAnswerButtonReturns() {
        // Exam runs with ten questions and test with one.
        for (String mode : new String[]{"exam", "test"}) {
            int count = mode.equals("exam") ? 10 : 1;
            Endscreen quiz = quiz(mode, count);
            // A first question with an empty keyword has no hint to check, so the screen is
            // rebuilt up to 100 more times until one has a keyword.
            for (int i = 0; i < 100 && quiz.keywords.get(0).isEmpty(); i++) quiz = quiz(mode, count);
            quiz.findViewById(R.id.textView).performClick();
            assertEquals(View.VISIBLE, quiz.findViewById(R.id.textView4).getVisibility());
            assertTrue(text(quiz, R.id.textView4).startsWith(HINTS.get(quiz.keywords.get(0))));
            assertEquals(View.GONE, quiz.findViewById(R.id.button4).getVisibility());
            // The first back press closes the hint and brings the answer button back; only the
            // second closes the screen.
            quiz.onBackPressed();
            assertFalse(quiz.isFinishing());
            assertEquals(View.GONE, quiz.findViewById(R.id.textView4).getVisibility());
            assertEquals(mode, View.VISIBLE, quiz.findViewById(R.id.button4).getVisibility());
            quiz.onBackPressed();
            assertTrue(quiz.isFinishing());
        }
    }
}
