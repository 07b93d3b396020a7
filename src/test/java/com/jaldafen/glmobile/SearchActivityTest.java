/*
 * Drives SearchActivity, whose Gujarati tabs type through an in-window KeyboardView while its
 * English tab uses the system keyboard. open() builds the screen for a searchType with window
 * focus, and tapBox() focuses and clicks the box. type() presses keys by calling the activity's
 * keyboardActionListener directly with each key's codes. Searches are checked through the
 * WordDetailsActivity intents that opened() takes, and rows are located by their text with find().
 */
package com.jaldafen.glmobile;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldafen.glmobile.activities.SearchActivity;
import com.jaldafen.glmobile.activities.WordDetailsActivity;
import com.jaldafen.glmobile.utils.StringConstant.searchType;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SearchActivity: searches typed on the in-window Gujarati keyboard. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SearchActivityTest extends TestService {
    private SearchActivity a;
    private EditText edit;
    private KeyboardView kv;

    @Test
    public void gujaratiKeysTypeAWordAndSearchIt() {
        open(searchType.G2E);
        assertEquals(a.getString(R.string.guj_to_eng), ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        tapBox();
        assertEquals(View.VISIBLE, kv.getVisibility());
        // The Gujarati tab shows its own keyboard and keeps the system soft input hidden.
        assertFalse(shadowOf(a.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        // -1 switches pages to reach the vowel sign, and the next -1 switches back.
        type("ક", -1, "ા", -1, "મ");
        assertEquals("કામ", edit.getText().toString());
        TestService.waitFor(() -> find(R.id.rv_searchresult, "કામદાર") != null);
        // Clicking the row that holds the text hides the keyboard and opens that word in category
        // 1.
        click((View) find(R.id.rv_searchresult, "કામદાર").getParent());
        assertEquals(View.GONE, kv.getVisibility());
        Intent details = opened("કામદાર", 1);
        tapBox();
        // -4 searches the typed text.
        type("ખ", "બ", "ર", -4);
        opened("ખબર", 1);
        TestService.waitFor(() -> find(R.id.rv_recent, "કામદાર") != null);
        // In the recent row, the newer ખબર sits left of કામદાર.
        assertTrue(((View) find(R.id.rv_recent, "ખબર").getParent()).getX() < ((View) find(R.id.rv_recent, "કામદાર").getParent()).getX());
        // The intent from the first search builds the details screen, which then loads the meaning
        // from the service.
        WordDetailsActivity d = Robolectric.buildActivity(WordDetailsActivity.class, details).setup().get();
        TestService.waitFor(() -> find(d.getWindow().getDecorView(), "worker, labourer") != null);
    }

    @Test
    public void englishTabUsesSystemKeyboardAndChecksTheBox() {
        open(searchType.E2G);
        InputMethodManager imm = a.getSystemService(InputMethodManager.class);
        tapBox();
        assertEquals(View.GONE, kv.getVisibility());
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // Clicking the root view dismisses the system keyboard.
        click(a.findViewById(R.id.ll_root));
        assertFalse(shadowOf(imm).isSoftInputVisible());
        String empty = a.getString(R.string.alert_without_text);
        toast(empty, () -> click(a.findViewById(R.id.img_search)));
        toast(empty, () -> edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        edit.setText("zzz");
        toast("No Result", () -> click(a.findViewById(R.id.img_search)));
        edit.setText("book");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        opened("book", 0);
        TestService.waitFor(() -> find(R.id.rv_recent, "book") != null);
    }

    @Test
    public void keysEditAtTheCursorSwitchPagesAndSearch() {
        open(searchType.G2G);
        tapBox();
        // Trace of the box: -5 on empty text leaves it empty, then the keys give કમ. With the
        // cursor at 1, -1 moves to page 2 and ા makes કામ. Then -5 deletes the sign before the
        // cursor and 32 puts a space in its place, giving ક મ.
        type(-5, "ક", "મ");
        edit.setSelection(1);
        type(-1);
        page(2);
        type("ા");
        assertEquals("કામ", edit.getText().toString());
        type(-5, 32);
        assertEquals("ક મ", edit.getText().toString());
        // At cursor 0, -5 has nothing to delete, and codes 1 and 2 each insert a conjunct at the
        // front.
        edit.setSelection(0);
        type(-5, 1, 2);
        assertEquals("ક્ષજ્ઞક મ", edit.getText().toString());
        // -1 toggles between pages 1 and 2, while -2 goes from page 1 or 2 to page 3 and from page
        // 3 back to page 1, as each page() check confirms.
        type(-1);
        page(1);
        type(-2);
        page(3);
        // Page 3 labels ten keys with the consecutive characters from 0xAE6 on, and each key's
        // code equals its label's character.
        for (int d = 0; d < 10; d++) {
            assertEquals(String.valueOf((char) (0xAE6 + d)), String.valueOf(key(0xAE6 + d).label));
        }
        type(-2);
        page(1);
        type(-1, -2);
        page(3);
        // These keys insert at the cursor, which sits after the two conjuncts.
        type(105, 46, "૫");
        assertEquals("ક્ષજ્ઞ-.૫ક મ", edit.getText().toString());
        // The whole text has no match, so -4 toasts No Result.
        toast("No Result", () -> type(-4));
        edit.setText("ખબર");
        type(-4);
        opened("ખબર", 2);
        // Opening a word leaves the box empty, so -4 now toasts the empty-text alert.
        toast(a.getString(R.string.alert_without_text), () -> type(-4));
        edit.setText("ખરું");
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        toast(a.getString(R.string.alert_internet), () -> type(-4));
        // The keyboard hides on a root click and on the first back press, which leaves the screen
        // open; only the second back press finishes it.
        tapBox();
        click(a.findViewById(R.id.ll_root));
        assertEquals(View.GONE, kv.getVisibility());
        tapBox();
        a.onBackPressed();
        assertEquals(View.GONE, kv.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /**
     * Passes the searchType enum as the currentItem extra and gives the window focus before the
     * views are looked up.
     */
    private void open(searchType t) {
        TestService.start();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("currentItem", t);
        a = Robolectric.buildActivity(SearchActivity.class, i).setup().windowFocusChanged(true).get();
        edit = a.findViewById(R.id.edit);
        kv = a.findViewById(R.id.keyboard_view);
    }

    /** Two taps on the box: the first focuses it, the second clicks it. */
    private void tapBox() {
        for (int n = 0; n < 2; n++) {
            for (int act : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, act, 1, 1, 0));
            }
            // Sets what getCurrentFocus returns, so the activity sees the box as focused once the
            // touch has focused it.
            shadowOf(a).setCurrentFocus(edit.isFocused() ? edit : null);
            idle();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    /** Presses keys of the shown page as the KeyboardView would: by label, or by code (which must be on it). */
    private void type(Object... keys) {
        for (Object k : keys) {
            Keyboard.Key key = key(k);
            assertNotNull("no key " + k, key);
            // Calls onKey with the first code and the full code array, skipping the view's touch
            // handling; idling after each key runs any work the key posts.
            a.keyboardActionListener.onKey(key.codes[0], key.codes);
            idle();
        }
    }

    /**
     * An Integer argument can only equal a key's first code and a String only its label, so each
     * argument matches one way. The first matching key on the current keyboard wins, and null
     * means none matched.
     */
    private Keyboard.Key key(Object labelOrCode) {
        for (Keyboard.Key k : kv.getKeyboard().getKeys()) {
            if (labelOrCode.equals(k.codes[0]) || labelOrCode.equals(String.valueOf(k.label))) {
                return k;
            }
        }
        return null;
    }

    private void page(int p) {
        // Tells the shown page by which of three key codes it holds, checked in order; 0 means
        // none is present, which fails the assertion.
        assertEquals(p, key(2709) != null ? 1 : key(2693) != null ? 2 : key(2790) != null ? 3 : 0);
    }

    /**
     * Settling before the reset keeps a toast from an earlier request from counting. Settling
     * after the action lets its request reply and toast before the latest toast is read.
     */
    private static void toast(String s, Runnable action) {
        TestService.settle();
        ShadowToast.reset();
        action.run();
        TestService.settle();
        assertEquals(s, ShadowToast.getTextOfLatestToast());
    }

    private Intent opened(String word, int category) {
        // peek leaves the intent queued, so polling cannot lose it; get then takes it off for the
        // checks.
        TestService.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(WordDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(word, i.getStringExtra("name"));
        assertEquals(category, i.getIntExtra("currentItem", -1));
        return i;
    }

    private TextView find(int id, String s) {
        return find(a.findViewById(id), s);
    }

    /**
     * Depth-first search for a shown TextView with exactly this text. Hidden views and their
     * children are skipped, so a hidden list finds nothing.
     */
    private static TextView find(View v, String s) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s)) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), s);
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
