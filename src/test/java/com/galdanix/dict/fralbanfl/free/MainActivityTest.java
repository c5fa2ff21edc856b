package com.galdanix.dict.fralbanfl.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Launches MainActivity as the launcher does; the README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsSearchHeaderAndTypeAWordMessage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListLayout list = ((ViewState) activity.navigator.states.get(0)).listLayout;

        assertEquals("Type a word here", list.headerLayout.searchEdit.getHint().toString());
        assertEquals(View.VISIBLE, list.headerLayout.dirLayoutButton.getVisibility());
        assertEquals(R.drawable.ic_code_black_36dp, shadowOf(list.headerLayout.dirImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
        assertEquals("Type a word to search", list.listIsEmptyText.getText().toString());
        assertTrue(list.isShown());
    }

}
