/*
 * Checks the word details screen and the image screen it opens, against the service TestService
 * runs. next() reaches screens through home and search by taking the last started intent and
 * building its activity. details() builds WordDetailsActivity directly from name and currentItem
 * extras and waits until it has a pager adapter or is finishing. click() idles for a second and
 * draws one frame, so pager moves complete before the checks.
 */
package com.jaldafen.glmobile;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldafen.glmobile.activities.*;
import com.jaldafen.glmobile.utils.StringConstant;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WordDetailsTest extends TestService {
    /**
     * Starts the service before each test, since a test may stop it; start() does nothing when the
     * service already runs.
     */
    @Before public void up() { TestService.start(); }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Advancing the clock a second lets posted and timed work from the click run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric draws no frames; one drawn frame lets the pager finish its smooth scroll
        View v = a.getWindow().getDecorView();
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * Takes the next started intent off the queue, so each call consumes one launch.
     */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static WordDetailsActivity details(String name, int cat) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WordDetailsActivity.class)
                .putExtra("name", name).putExtra("currentItem", cat);
        WordDetailsActivity d = Robolectric.buildActivity(WordDetailsActivity.class, i).setup().get();
        // Lookups that fail or find nothing finish the screen, so either outcome ends the wait.
        TestService.waitFor(() -> d.isFinishing() || pager(d).getAdapter() != null);
        return d;
    }

    static ViewPager pager(Activity a) { return a.findViewById(R.id.pager_sub_item); }

    /**
     * Collects the meaning text of each attached pager page; with only two pages, both stay
     * attached.
     */
    static List<CharSequence> meanings(Activity a) {
        List<CharSequence> out = new ArrayList<>();
        for (int i = 0; i < pager(a).getChildCount(); i++) {
            out.add(((TextView) pager(a).getChildAt(i).findViewById(R.id.tv_content_meaning)).getText());
        }
        return out;
    }

    static int vis(Activity a, int id) { return a.findViewById(id).getVisibility(); }

    @Test
    public void searchedWordPagesThroughMeaningsSharesCopiesAndHidesCoach() {
        DrawerActivity home = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        click(home, R.id.ll_eng_to_guj);
        SearchActivityNew search = next(home, SearchActivityNew.class);
        ((TextView) search.findViewById(R.id.edit)).setText("water");
        click(search, R.id.img_search);
        TestService.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        WordDetailsActivity d = next(search, WordDetailsActivity.class);
        TestService.waitFor(() -> pager(d).getAdapter() != null);
        assertEquals("Meaning", ((TextView) d.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(2, pager(d).getAdapter().getCount());
        assertEquals("water", ((TextView) pager(d).getChildAt(0).findViewById(R.id.tv_word)).getText().toString());
        // The list prints its items joined by commas, so page 0 reads પાણી, જળ and page 1 reads
        // પાણી પાવું; સિંચવું, which matches the two pages counted above.
        assertEquals("[પાણી, જળ, પાણી પાવું; સિંચવું]", meanings(d).toString());
        assertEquals(View.GONE, vis(d, R.id.iv_back));
        assertEquals(View.VISIBLE, vis(d, R.id.iv_next));
        click(d, R.id.iv_next);
        assertEquals(1, pager(d).getCurrentItem());
        assertEquals(View.VISIBLE, vis(d, R.id.iv_back));
        assertEquals(View.GONE, vis(d, R.id.iv_next));
        // Share and copy act on the page shown, so they use the second meaning.
        String second = "પાણી પાવું; સિંચવું";
        click(d, R.id.iv_right);
        // Sharing starts a chooser wrapping an ACTION_SEND intent whose text is formatToShare of
        // the word and that meaning.
        Intent chooser = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(StringConstant.formatToShare("water", second, d), send.getStringExtra(Intent.EXTRA_TEXT));
        click(d, R.id.iv_copy);
        ClipboardManager cb = d.getSystemService(ClipboardManager.class);
        assertEquals(StringConstant.formatToCopy("water", second, d), cb.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        click(d, R.id.iv_back);
        assertEquals(0, pager(d).getCurrentItem());
        assertEquals(View.GONE, vis(d, R.id.iv_back));
        // Clicking the coach image hides it, and a new details screen for the same word starts
        // with it hidden, so the hidden state outlasts the activity.
        assertEquals(View.VISIBLE, vis(d, R.id.img_coach_details));
        click(d, R.id.img_coach_details);
        assertEquals(View.GONE, vis(d, R.id.img_coach_details));
        assertEquals(View.GONE, vis(details("water", 0), R.id.img_coach_details));
    }

    @Test
    public void wordLinksOpenTheImageScreenWhichLoadsAndGoesBack() throws Exception {
        // A word with a single meaning shows neither arrow.
        WordDetailsActivity d = details("elephant", 0);
        assertEquals(View.GONE, vis(d, R.id.iv_back));
        assertEquals(View.GONE, vis(d, R.id.iv_next));
        // The link text keeps its @ marks. Its intent carries an image path ending in the word's
        // file name, with the word itself as ttl.
        Intent i = clickLink(d, "@elephant@");
        assertTrue(i.getStringExtra("img"), i.getStringExtra("img").endsWith("/elephant.png"));
        assertEquals("elephant", i.getStringExtra("ttl"));
        // The ગાય entry in category 2 links cow the same way.
        Intent cow = clickLink(details("ગાય", 2), "@cow@");
        assertTrue(cow.getStringExtra("img").endsWith("/cow.png"));
        assertEquals("cow", cow.getStringExtra("ttl"));

        // The image screen shows ttl as its title and loads the image asynchronously, so the wait
        // is for a drawable; its back button finishes it.
        ImageActivity img = Robolectric.buildActivity(ImageActivity.class, i).setup().get();
        assertEquals("elephant", ((TextView) img.findViewById(R.id.toolbar_title)).getText().toString());
        TestService.waitFor(() -> ((ImageView) img.findViewById(R.id.img)).getDrawable() != null);
        click(img, R.id.img_back);
        assertTrue(img.isFinishing());
    }

    /**
     * The first page must hold exactly one clickable span, covering the given link text; calling
     * onClick directly starts the image screen without a touch.
     */
    private static Intent clickLink(WordDetailsActivity d, String link) {
        TextView tv = pager(d).getChildAt(0).findViewById(R.id.tv_content_meaning);
        Spanned s = (Spanned) tv.getText();
        ClickableSpan[] spans = s.getSpans(0, s.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(link, s.subSequence(s.getSpanStart(spans[0]), s.getSpanEnd(spans[0])).toString());
        spans[0].onClick(tv);
        Intent i = shadowOf(d).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void missingWordOrFailedLookupToastsAndCloses() {
        // ગાય has no entry in category 1, so the screen toasts No Result and finishes.
        WordDetailsActivity none = details("ગાય", 1);
        assertEquals("No Result", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
        // With the service stopped, the lookup fails, toasts and finishes the screen; the finally
        // block restarts the service for the other tests.
        TestService.stop();
        try {
            WordDetailsActivity failed = details("water", 0);
            assertEquals("Please try Again", ShadowToast.getTextOfLatestToast());
            assertTrue(failed.isFinishing());
        } finally {
            TestService.start();
        }
    }
}
