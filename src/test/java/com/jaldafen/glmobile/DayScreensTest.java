/*
 * Exercises the word-of-the-day and quote-of-the-day screens. Each test reaches its screen from a
 * home tile and waits for the text that is filled in asynchronously. It then checks that share and
 * copy hand out the same string, and for the word it checks the jump to its details page. The
 * @Before hook starts the service for each test. The offline test stops the service and restarts
 * it in finally, so tests that run after it still find it up.
 */
package com.jaldafen.glmobile;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.jaldafen.glmobile.activities.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.jaldafen.glmobile.WordDetailsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DayScreensTest extends TestService {

    @Before public void up() { TestService.start(); }

    /**
     * Clicks a tile on a fresh home activity and turns the started intent into an activity of type
     * cls through next(). The screen therefore receives whatever extras the tile puts on its
     * intent.
     */
    private static <T extends Activity> T fromHome(int tile, Class<T> cls) {
        DrawerActivity home = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        click(home, tile);
        return next(home, cls);
    }

    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /**
     * Share (iv_right) must start an ACTION_CHOOSER whose wrapped intent carries the text in
     * EXTRA_TEXT. Copy (iv_copy) must show a toast and put that same string on the clipboard, so
     * the returned text is proven identical on both paths.
     */
    private static String shared(Activity a) {
        click(a, R.id.iv_right);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String s = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        click(a, R.id.iv_copy);
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        assertEquals(s, a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        return s;
    }

    @Test
    public void wordOfTheDayShowsSharesCopiesAndOpensItsDetails() {
        WordActivity w = fromHome(R.id.fl_wod, WordActivity.class);
        assertEquals("Word of the day", text(w, R.id.toolbar_title));
        TestService.waitFor(() -> text(w, R.id.tv_quote).length() > 0);
        String word = text(w, R.id.tv_quote), author = text(w, R.id.tv_quote_author);
        // The author line is "- " followed by the meaning, so substring(2) drops the two-character
        // prefix: "- work" gives "work".
        assertTrue(author, author.startsWith("- "));
        String meaning = author.substring(2);
        assertTrue(shared(w).startsWith("Word: \n" + word + "\nMeaning: \n" + meaning + "\nLink: http"));
        click(w, R.id.ll_quote);
        // peek leaves the intent queued, so next() below can still build the details activity from
        // it. The intent carries currentItem 2, the PATCH flag and the word as name.
        Intent i = shadowOf(w).peekNextStartedActivity();
        assertEquals(2, i.getIntExtra("currentItem", -1));
        assertTrue(i.getBooleanExtra("PATCH", false));
        assertEquals(word, i.getStringExtra("name"));
        WordDetailsActivity d = next(w, WordDetailsActivity.class);
        TestService.waitFor(() -> pager(d).getAdapter() != null);
        assertTrue(meanings(d).toString(), meanings(d).toString().contains(meaning));
        assertEquals(View.GONE, pager(d).getChildAt(0).findViewById(R.id.tv_type).getVisibility());
    }

    @Test
    public void quoteOfTheDayShowsQuoteAndAuthorSharesAndCopies() {
        QuoteActivity q = fromHome(R.id.fl_qod, QuoteActivity.class);
        assertEquals("Quote of the day", text(q, R.id.toolbar_title));
        TestService.waitFor(() -> text(q, R.id.tv_quote).length() > 0);
        String quote = text(q, R.id.tv_quote), author = text(q, R.id.tv_quote_author).substring(2);
        assertEquals("- " + author, text(q, R.id.tv_quote_author));
        assertTrue(author, Arrays.asList("નરસિંહ મહેતા", "મહાત્મા ગાંધી", "અખો", "Benjamin Franklin", "Francis Bacon").contains(author));
        assertTrue(shared(q).startsWith("Quote: \n" + quote + "\nAuthor: \n" + author + "\nLink: https://en.wikipedia.org/wiki/"));
    }

    @Test
    public void withoutServiceBothToastAndShareCopyDoNothing() {
        // With the service stopped, each screen is built directly and waits for the "Please try
        // Again" toast. reset() then clears that toast, so the null checks below see only toasts
        // raised by the share and copy taps.
        TestService.stop();
        try {
            for (Class<? extends Activity> cls : Arrays.asList(WordActivity.class, QuoteActivity.class)) {
                Activity a = Robolectric.buildActivity(cls).setup().get();
                TestService.waitFor(() -> "Please try Again".equals(ShadowToast.getTextOfLatestToast()));
                ShadowToast.reset();
                click(a, R.id.iv_right);
                click(a, R.id.iv_copy);
                assertNull(shadowOf(a).getNextStartedActivity());
                assertNull(ShadowToast.getTextOfLatestToast());
                assertEquals("", text(a, R.id.tv_quote));
                if (a instanceof WordActivity) {
                    // Removing the active network makes the word tap stop at the connection toast
                    // instead of opening the details screen.
                    shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
                    click(a, R.id.ll_quote);
                    assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
                    assertNull(shadowOf(a).getNextStartedActivity());
                }
            }
        } finally {
            TestService.start();
        }
    }
}
