/*
 * Drives the details screen, which lists the results for one word and offers the other two
 * dictionary directions as a second list. open() builds the screen straight from an intent whose
 * list_item extra is a Parcels-wrapped list of word and meaning items. rows() reads what each list
 * shows, and tap() clicks a row and drains the main looper so the click has taken effect before
 * the asserts. Tapping another direction looks the word up and then either starts a new details
 * screen or shows a toast for no result, no network or a stopped service.
 */
package com.jaldafen.glmobile;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jaldafen.glmobile.activities.DetailsActivity;
import com.jaldafen.glmobile.activities.WordDetailsActivity;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.jaldafen.glmobile.WordDetailsTest.next;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest extends TestService {

    @Before public void up() { TestService.start(); }

    /**
     * wordMeaning is read in pairs, so it must hold an even count. For example, ("work", "કામ,
     * કાર્ય", "", "કામ કરવું") gives two items, and the second has an empty word. cat is passed as
     * currentItem; 0 gives the English to Gujarati title.
     */
    private static DetailsActivity open(String name, int cat, String... wordMeaning) {
        List<ResponseDataItem> items = new ArrayList<>();
        for (int i = 0; i < wordMeaning.length; i += 2) {
            ResponseDataItem it = new ResponseDataItem();
            it.setWord(wordMeaning[i]);
            it.setMeaning(wordMeaning[i + 1]);
            items.add(it);
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("name", name).putExtra("currentItem", cat).putExtra("list_item", Parcels.wrap(items));
        return Robolectric.buildActivity(DetailsActivity.class, i).setup().get();
    }

    /**
     * Reads only the rows currently laid out as children. Result rows (rv_list) print as
     * word=meaning, direction rows print their tv_drawer_item label, and every entry ends with
     * ';'.
     */
    private static String rows(DetailsActivity a, int rv) {
        RecyclerView r = a.findViewById(rv);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < r.getChildCount(); i++) {
            TextView t = r.getChildAt(i).findViewById(rv == R.id.rv_list ? R.id.tv_word : R.id.tv_drawer_item);
            sb.append(t.getText());
            if (rv == R.id.rv_list) sb.append('=').append(((TextView) r.getChildAt(i).findViewById(R.id.tv_meaning)).getText());
            sb.append(';');
        }
        return sb.toString();
    }

    private static String title(DetailsActivity a) {
        return ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static void tap(DetailsActivity a, int rv, int row) {
        ((RecyclerView) a.findViewById(rv)).getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsResultsOpensDetailsAndLooksUpTheOtherCategories() {
        DetailsActivity e2g = open("કામ", 0, "work", "કામ, કાર્ય", "", "કામ કરવું");
        assertEquals("English to Gujarati", title(e2g));
        assertEquals("કામ", ((TextView) e2g.findViewById(R.id.tv_word)).getText().toString());
        // The second item has an empty word yet shows કામ, so an item with an empty word is
        // displayed under the searched name.
        assertEquals("work=કામ, કાર્ય;કામ=કામ કરવું;", rows(e2g, R.id.rv_list));
        assertEquals("Gujarati to English;Gujarati to Gujarati;", rows(e2g, R.id.rv_list_idioms));
        tap(e2g, R.id.rv_list, 0);
        Intent word = shadowOf(e2g).getNextStartedActivity();
        assertEquals(WordDetailsActivity.class.getName(), word.getComponent().getClassName());
        assertEquals("work", word.getStringExtra("name"));
        assertEquals(0, word.getIntExtra("currentItem", -1));

        // The other-direction lookup finishes asynchronously, so the test waits until an activity
        // is queued. peek keeps that intent for next().
        tap(e2g, R.id.rv_list_idioms, 0);
        TestService.waitFor(() -> shadowOf(e2g).peekNextStartedActivity() != null);
        Intent g2eIntent = shadowOf(e2g).peekNextStartedActivity();
        assertEquals(1, g2eIntent.getIntExtra("currentItem", -1));
        DetailsActivity g2e = (DetailsActivity) next(e2g, DetailsActivity.class);
        assertEquals("Gujarati to English", title(g2e));
        assertEquals("કામ=work; job & duty;કામ=desire, passion;", rows(g2e, R.id.rv_list));
        assertEquals("English to Gujarati;Gujarati to Gujarati;", rows(g2e, R.id.rv_list_idioms));

        // On the Gujarati to English screen, row 0 is English to Gujarati; that lookup gives the
        // "No Result" toast and starts nothing. Row 1 then opens Gujarati to Gujarati.
        tap(g2e, R.id.rv_list_idioms, 0);
        TestService.waitFor(() -> "No Result".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(g2e).getNextStartedActivity());
        tap(g2e, R.id.rv_list_idioms, 1);
        TestService.waitFor(() -> shadowOf(g2e).peekNextStartedActivity() != null);
        DetailsActivity g2g = (DetailsActivity) next(g2e, DetailsActivity.class);
        assertEquals("Gujarati to Gujarati", title(g2g));
        assertEquals("કામ=કાર્ય; ધંધો, મહેનત;કામ=ઇચ્છા, વાસના; કામદેવ;", rows(g2g, R.id.rv_list));
    }

    @Test
    public void otherCategoryWithoutConnectionOrServiceSaysSo() {
        // With category 2, the direction list holds English to Gujarati and then Gujarati to
        // English, so row 1 below is Gujarati to English.
        DetailsActivity a = open("કામ", 2, "કામ", "કાર્ય");
        assertEquals("English to Gujarati;Gujarati to English;", rows(a, R.id.rv_list_idioms));
        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        // The network is saved so it can be restored before the stopped-service case; otherwise
        // that tap would stop at the connection toast again.
        android.net.NetworkInfo net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(a, R.id.rv_list_idioms, 1);
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(net);
        TestService.stop();
        try {
            tap(a, R.id.rv_list_idioms, 1);
            TestService.waitFor(() -> "Please try Again".equals(ShadowToast.getTextOfLatestToast()));
            // The lookup's latest dialog must no longer be showing once the lookup has failed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            TestService.start();
        }
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
