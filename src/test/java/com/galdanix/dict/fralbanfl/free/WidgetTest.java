/*
 * Exercises the home-screen widget through Robolectric's app widget shadow. Each widget is
 * created, rendered, and its title and article text read back. Tests check which entry is chosen,
 * title cutting, the error view when the words table is empty, the next button refreshing every
 * widget, and a tap launching MainActivity at the shown word.
 */
package com.galdanix.dict.fralbanfl.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest extends AppTest {

    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));

    @Test
    public void updateShowsTheLongestDescription() {
        // With the shipped data the widget shows maison and its description.
        View view = widgets.getViewFor(widgets.createWidget(Widget.class, R.layout.layout_widget));
        assertEquals("maison", text(view, R.id.widget_titleTextView));
        assertTrue(text(view, R.id.widget_articleTextView).contains("une maison de campagne"));
    }

    @Test
    public void longTitleIsCutAndNoDataShowsTheError() {
        // A 46-character title is cut to its first 40 characters plus "...", 43 characters in all.
        insertLongEntry("x".repeat(46));
        View view = widgets.getViewFor(widgets.createWidget(Widget.class, R.layout.layout_widget));
        assertEquals("x".repeat(40) + "...", text(view, R.id.widget_titleTextView));

        // With the words table emptied, a new widget shows the error title and error message.
        activity.app.database.getWritableDatabase().execSQL("DELETE FROM words");
        view = widgets.getViewFor(widgets.createWidget(Widget.class, R.layout.layout_widget));
        assertEquals("Error", text(view, R.id.widget_titleTextView));
        assertTrue(text(view, R.id.widget_articleTextView).startsWith("Error while opening database."));
    }

    @Test
    public void nextButtonUpdatesEveryWidget() {
        int[] ids = widgets.createWidgets(Widget.class, R.layout.layout_widget, 2);
        // Word 2 is deleted, then one tap on the first widget's next button must leave both
        // widgets showing ville.
        activity.app.database.getWritableDatabase().execSQL("DELETE FROM words WHERE _id = 2");
        widgets.getViewFor(ids[0]).findViewById(R.id.widget_nextButton).performClick();
        // The looper is drained so queued work from the click runs before the titles are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ville", text(widgets.getViewFor(ids[0]), R.id.widget_titleTextView));
        assertEquals("ville", text(widgets.getViewFor(ids[1]), R.id.widget_titleTextView));
    }

    @Test
    public void tapOpensTheWordInTheApp() {
        View view = widgets.getViewFor(widgets.createWidget(Widget.class, R.layout.layout_widget));
        insertLongEntry("a");
        // The long entry is added after the first widget is made, so only the second widget can
        // show it. The tap on the first must still open maison.
        widgets.createWidget(Widget.class, R.layout.layout_widget);
        view.findViewById(R.id.widget_articleTextView).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Replacing activity lets the AppTest helpers read the newly launched one.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(Integer.valueOf(1), activity.navigator.position);
        assertEquals("Fjalor Frëngjisht-Shqip › maison", state(1).articleLayout.headerLayout.pathTextView.getText().toString());
        assertTrue(html(state(1).articleLayout).contains("shtëpi"));
    }

    /**
     * Adds a word whose description is longer than any in the data file, so the widget picks it.
     */
    void insertLongEntry(String caseword) {
        // The id is left to the table, direction is 1 and the description is 2000 bytes of y, both
        // values bound as arguments.
        activity.app.database.getWritableDatabase().execSQL("INSERT INTO words (word, caseword, direction, descrblob) VALUES ('a', ?, 1, ?)",
                new Object[]{caseword, "y".repeat(2000).getBytes(StandardCharsets.UTF_8)});
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

}
