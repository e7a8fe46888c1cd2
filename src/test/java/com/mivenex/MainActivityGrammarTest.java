/*
 * Checks the texts browser opened from the start menu. A single recycler first lists three
 * categories, then the chosen category's articles. An article opens in a text view that hides the
 * list. Each back press climbs one level, from text to articles to categories, and only the third
 * press closes the screen.
 */
package com.mivenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenls.gunstests.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityGrammarTest {

    /**
     * Returns the first exact label match and fails the test with the missing label instead of
     * returning null.
     */
    private static Button find(List<Button> buttons, String label) {
        for (Button button : buttons) if (button.getText().toString().equals(label)) return button;
        throw new AssertionError("no button " + label);
    }

    @Test
    public void browsesCategoriesArticlesAndOneTextThenBacksOut() {
        Startscreen start = Robolectric.buildActivity(Startscreen.class).setup().get();
        ((LinearLayout) start.findViewById(R.id.linearLayout)).getChildAt(4).performClick();
        // The fifth menu child, index 4, starts this browser; the started intent is rebuilt as the
        // next screen.
        MainActivityGrammar texts = Screens.next(start, MainActivityGrammar.class);
        RecyclerView list = texts.findViewById(R.id.Myrecycler1);
        TextView article = texts.findViewById(R.id.textView2);
        List<String> categories = Arrays.asList("Хранение", "Обращение", "Перевозка");
        assertEquals(categories, Screens.texts(Screens.buttons(list)));

        find(Screens.buttons(list), "Хранение").performClick();
        List<String> names = Arrays.asList("Патроны", "Сейф", "Дети в доме");
        assertEquals(names, Screens.texts(Screens.buttons(list)));
        find(Screens.buttons(list), "Сейф").performClick();
        // Opening an article hides the list rather than replacing its items.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, article.getVisibility());
        assertTrue(article.getText().toString().startsWith("Оружие хранят разряженным в запирающемся"));

        // Back from an article restores the list with the names of the category just left.
        texts.onBackPressed();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, article.getVisibility());
        assertEquals(names, Screens.texts(Screens.buttons(list)));
        // Back from the article names returns to the categories without closing the screen.
        texts.onBackPressed();
        assertEquals(categories, Screens.texts(Screens.buttons(list)));
        assertFalse(texts.isFinishing());
        texts.onBackPressed();
        assertTrue(texts.isFinishing());
    }
}
