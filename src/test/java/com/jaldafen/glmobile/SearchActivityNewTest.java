/*
 * Drives the search screen against the dictionary service that TestService runs. Each test opens a
 * tile on DrawerActivity and fills the box, either key by key through type() or all at once
 * through setText. It then waits for the result rows, which arrive asynchronously, and searches by
 * button, IME action or row tap. opened() checks the WordDetailsActivity intent that the search
 * starts. The fields a, edit and next hold the current screen, and each open() call replaces them.
 * The tests pair each tab with a category extra: 0 for English to Gujarati, 1 for Gujarati to
 * English and 2 for Gujarati to Gujarati.
 */
package com.jaldafen.glmobile;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldafen.glmobile.activities.DrawerActivity;
import com.jaldafen.glmobile.activities.SearchActivityNew;
import com.jaldafen.glmobile.activities.WordDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen reached from the home tiles, and Latin typing on the Gujarati tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class SearchActivityNewTest extends TestService {
    private SearchActivityNew a;
    private EditText edit;
    private Intent next;

    @Test
    public void typingSuggestsAndTapOpensDetails() {
        open(R.id.ll_eng_to_guj);
        assertEquals("English to Gujarati", text(R.id.toolbar_title));
        type("wat");
        TestService.waitFor(() -> rows(R.id.rv_searchresult).size() == 5);
        assertEquals(Arrays.asList("water", "water", "watch", "watch", "watchman"), rows(R.id.rv_searchresult));
        // Duplicate words such as water come through as separate rows, so row 2 is the first
        // watch; tapping it opens watch in category 0.
        tap(R.id.rv_searchresult, 2);
        opened("watch", 0);
        // After the tap, the word becomes the only recent entry and the suggestion list is hidden.
        assertEquals(Arrays.asList("watch"), rows(R.id.rv_recent));
        assertFalse(a.findViewById(R.id.rv_searchresult).isShown());
    }

    @Test
    public void recentsKeepFiveNewestFirstWithoutRepeats() {
        open(R.id.ll_eng_to_guj);
        edit.setText("ele");
        TestService.waitFor(() -> rows(R.id.rv_searchresult).size() == 4);
        // With only the partial text ele in the box, the button opens elephant rather than the
        // typed text.
        click(R.id.img_search);
        opened("elephant", 0);
        // These six words are searched after elephant, and elevate comes twice.
        String[] words = {"element", "elegant", "elevate", "watchman", "book", "elevate"};
        for (int i = 0; i < words.length; i++) {
            String w = words[i];
            edit.setText(w);
            TestService.waitFor(() -> rows(R.id.rv_searchresult).size() == 1 && rows(R.id.rv_searchresult).get(0).equals(w));
            // Even indexes search by IME action and odd ones by button, so both paths feed the
            // recent list.
            if (i % 2 == 0) {
                imeSearch();
            } else {
                click(R.id.img_search);
            }
            opened(w, 0);
        }
        // Newest first, the distinct words searched are elevate, book, watchman, elegant, element
        // and elephant. The repeated elevate moves to the front instead of appearing twice. Only
        // five are kept, so elephant, the oldest, drops out, and row 3 is elegant.
        TestService.waitFor(() -> rows(R.id.rv_recent).equals(Arrays.asList("elevate", "book", "watchman", "elegant", "element")));
        tap(R.id.rv_recent, 3);
        opened("elegant", 0);
    }

    @Test
    public void tabsSwitchDirectionTitleHintAndRecents() {
        open(R.id.ll_eng_to_guj);
        edit.setText("work");
        TestService.waitFor(() -> rows(R.id.rv_searchresult).size() == 3);
        imeSearch();
        opened("work", 0);
        // Switching tabs resets the title, hint and box, and recents are kept per direction: this
        // tab has none yet, while work reappears on returning to English to Gujarati.
        click(R.id.ll_guj_to_eng);
        assertEquals("Gujarati to English", text(R.id.toolbar_title));
        assertEquals("Search Gujarati to English", edit.getHint().toString());
        assertEquals("", edit.getText().toString());
        assertTrue(a.findViewById(R.id.txt_no_recent).isShown());
        a.onWindowFocusChanged(true);
        type("ખેતર");
        // Gujarati characters typed on a Gujarati tab pass through unchanged.
        assertEquals("ખેતર", edit.getText().toString());
        TestService.waitFor(() -> rows(R.id.rv_searchresult).equals(Arrays.asList("ખેતર")));
        click(R.id.img_search);
        opened("ખેતર", 1);
        assertEquals(Arrays.asList("ખેતર"), rows(R.id.rv_recent));
        click(R.id.ll_guj_to_guj);
        assertEquals("Search Gujarati to Gujarati", edit.getHint().toString());
        // On the Gujarati to Gujarati tab the recent list is hidden.
        assertFalse(a.findViewById(R.id.rv_recent).isShown());
        click(R.id.ll_eng_to_guj);
        assertEquals("English to Gujarati", text(R.id.toolbar_title));
        assertEquals(Arrays.asList("work"), rows(R.id.rv_recent));
    }

    @Test
    public void latinTypingOnGujaratiTabsIsTransliterated() {
        open(R.id.ll_guj_to_eng);
        a.onWindowFocusChanged(true);
        type("kam");
        // Latin keys on a Gujarati tab are rewritten as they are typed, so the box holds Gujarati
        // text.
        assertEquals("કામ", edit.getText().toString());
        TestService.waitFor(() -> rows(R.id.rv_searchresult).size() == 5);
        imeSearch();
        opened("કામ", 1);
        click(R.id.ll_guj_to_guj);
        a.onWindowFocusChanged(true);
        type("khbr");
        assertEquals("ખબર", edit.getText().toString());
        TestService.waitFor(() -> rows(R.id.rv_searchresult).equals(Arrays.asList("ખબર")));
        imeSearch();
        opened("ખબર", 2);
        click(R.id.ll_eng_to_guj);
        a.onWindowFocusChanged(true);
        // The English tab leaves Latin text as typed.
        type("book");
        assertEquals("book", edit.getText().toString());
        // Each Gujarati tab is visited after the English one, so switching back must turn
        // transliteration on again.
        for (int tab : new int[]{R.id.ll_guj_to_eng, R.id.ll_guj_to_guj}) {
            click(tab);
            a.onWindowFocusChanged(true);
            type(" k"); // a leading space: the check restores the empty focus text
            type("kam");
            assertEquals("કામ", edit.getText().toString());
        }
        edit.setText("");
        a.onWindowFocusChanged(true);
        type("xa"); // x gives three characters, and the sign joins them
        assertEquals("ક્ષા", edit.getText().toString());
    }

    @Test
    public void topSearchesShowCachedThenFreshWordsAndTapSearches() {
        TestService.stop(); // fresh counts: the top list is this test's searches only
        open(R.id.ll_guj_to_guj);
        // The box is cleared and refocused before each word, so type() starts from empty text.
        for (String w : new String[]{"ખરું", "ખબર"}) {
            edit.setText("");
            a.onWindowFocusChanged(true);
            type(w);
            TestService.waitFor(() -> rows(R.id.rv_searchresult).equals(Arrays.asList(w)));
            imeSearch();
            opened(w, 2);
        }
        // The top list holds both words once the service has counted the two searches.
        TestService.waitFor(() -> rows(R.id.rv_top).equals(Arrays.asList("ખરું", "ખબર")));
        // With the service down, the English tab shows no top rows, while the Gujarati to Gujarati
        // tab still shows its earlier list. The finally block restarts the service even when an
        // assertion fails.
        TestService.stop();
        try {
            click(R.id.ll_eng_to_guj);
            assertEquals(new ArrayList<String>(), rows(R.id.rv_top));
            click(R.id.ll_guj_to_guj);
            assertEquals(Arrays.asList("ખરું", "ખબર"), rows(R.id.rv_top));
        } finally {
            TestService.start();
        }
        // Tapping top row 1 searches ખબર in category 2.
        tap(R.id.rv_top, 1);
        opened("ખબર", 2);
        TestService.waitFor(() -> rows(R.id.rv_top).equals(Arrays.asList("ખબર"))); // the restarted service counted it alone
    }

    @Test
    public void mistakesNoConnectionAndFailureShowTheirToasts() {
        open(R.id.ll_eng_to_guj);
        edit.setText("book");
        TestService.waitFor(() -> rows(R.id.rv_searchresult).size() == 1);
        click(R.id.img_search);
        opened("book", 0);
        // Waits for a top entry so that the later taps on top row 0 have a row to hit; book also
        // fills recent row 0.
        TestService.waitFor(() -> rows(R.id.rv_top).size() > 0);
        edit.setText("wat");
        TestService.waitFor(() -> rows(R.id.rv_searchresult).size() == 5);
        edit.setText("");
        toast(() -> click(R.id.img_search), a.getString(R.string.alert_without_text));
        toast(this::imeSearch, a.getString(R.string.alert_without_text));
        // Text with no match toasts No Result straight from the suggestion lookup and hides the
        // list. The button then toasts the same and opens nothing.
        toast(() -> edit.setText("xyz"), "No Result");
        assertFalse(a.findViewById(R.id.rv_searchresult).isShown());
        toast(() -> click(R.id.img_search), "No Result");
        assertNull(shadowOf(a).getNextStartedActivity());

        // The current network is saved so that it can be restored. With none active, typing, a
        // recent tap and a top tap each toast the internet alert and start no screen.
        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        toast(() -> edit.setText("wat"), a.getString(R.string.alert_internet));
        toast(() -> tap(R.id.rv_recent, 0), a.getString(R.string.alert_internet));
        toast(() -> tap(R.id.rv_top, 0), a.getString(R.string.alert_internet));
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(cm).setActiveNetworkInfo(network);

        // With the service stopped, a failed suggestion lookup toasts and empties the box, and a
        // top tap toasts without opening details. The finally block brings the service back for
        // the settle after the test and for later tests.
        TestService.stop();
        try {
            toast(() -> edit.setText("water"), "Please try Again");
            assertEquals("", edit.getText().toString());
            toast(() -> tap(R.id.rv_top, 0), "Please try Again");
            assertNull(shadowOf(a).getNextStartedActivity());
        } finally {
            TestService.start();
        }
    }

    /**
     * Starts the service if needed, builds the home screen and clicks the tile. Idling lets the
     * click start its activity, and that captured intent builds SearchActivityNew with the same
     * extras the home screen set.
     */
    private void open(int tile) {
        TestService.start();
        DrawerActivity home = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        home.findViewById(tile).performClick();
        idle();
        a = Robolectric.buildActivity(SearchActivityNew.class, shadowOf(home).getNextStartedActivity()).setup().get();
        edit = a.findViewById(R.id.edit);
    }

    /**
     * Inserts one character at a time at the cursor, so per-keystroke handling such as
     * transliteration sees each key.
     */
    private void type(String keys) {
        for (char c : keys.toCharArray()) {
            edit.getText().insert(edit.getSelectionStart(), String.valueOf(c));
            TestService.settle(); // a user types slower than the service answers
        }
    }

    /**
     * Sends the search action as the keyboard's search key would; idling then runs the work the
     * screen posts in response.
     */
    private void imeSearch() {
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Row indexes are child positions, so only rows laid out on screen can be tapped.
     */
    private void tap(int list, int row) {
        ((RecyclerView) a.findViewById(list)).getChildAt(row).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the tv_word text of each laid-out row. A hidden list yields an empty list, so a check
     * for no rows also passes when the list is hidden.
     */
    private List<String> rows(int list) {
        RecyclerView rv = a.findViewById(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; rv.isShown() && i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_word)).getText().toString());
        }
        return out;
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so the loop keeps the first non-null
     * one in next. The -1 default makes a missing currentItem extra fail, and no launch within ten
     * seconds fails through waitFor.
     */
    private void opened(String word, int category) {
        TestService.waitFor(() -> (next = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(WordDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(word, next.getStringExtra("name"));
        assertEquals(category, next.getIntExtra("currentItem", -1));
    }

    /**
     * Counts toasts before acting and waits for the count to rise, so a toast shown earlier cannot
     * satisfy the check; if no toast comes within ten seconds, waitFor fails the test.
     */
    private void toast(Runnable action, String expected) {
        int shown = ShadowToast.shownToastCount();
        action.run();
        TestService.waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Runs only the tasks already queued on the main looper; unlike waitFor, it does not wait for
     * replies from the service.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
