package com.mivenex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Test helper: starts screens as the app starts them and reads the buttons a RecyclerView binds. */
class Screens {

    /** Builds the activity that from started last, with its intent, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // This pops the intent, so each started screen can be taken once; with nothing started it
        // is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lays the list out tall enough that every item is bound, and returns its buttons in order. */
    static List<Button> buttons(RecyclerView recycler) {
        // Runs posted work so the adapter's data is in place before layout.
        shadowOf(Looper.getMainLooper()).idle();
        // A height of 100000 px binds every item rather than only those a screen would show.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 100000);
        List<Button> result = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            // Every item view must be a Button, otherwise the cast throws.
            result.add((Button) recycler.getChildAt(i));
        }
        return result;
    }

    static List<String> texts(List<Button> buttons) {
        List<String> result = new ArrayList<>();
        for (Button button : buttons) result.add(button.getText().toString());
        return result;
    }
}
