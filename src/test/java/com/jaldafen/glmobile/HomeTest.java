/*
 * Checks the home screen and its side drawer: the coach overlay, the five tiles with and without a
 * network, opening and closing the drawer, and where each of the six drawer rows leads. Started
 * activities are read off the application's shadow queue by next(), and click drains the main
 * looper so posted work runs first. The rate-us row is checked twice: first with a market viewer
 * installed, then with only a web viewer.
 */
package com.jaldafen.glmobile;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jaldafen.glmobile.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends TestService {
    /**
     * Started intents are recorded on this application's shadow, so next() reads them here rather
     * than from any single activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // Robolectric draws no frames: run the drawer's slide as its draw pass would.
    private static void settle(DrawerLayout d) {
        // Twenty 50 ms steps give the slide one second of clock time, and computeScroll advances
        // the drawer's scroller after each step.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            d.computeScroll();
        }
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static DrawerActivity home() {
        return Robolectric.buildActivity(DrawerActivity.class).setup().get();
    }

    /**
     * RateUsActivity starts a view intent and finishes during create. The data string it sent
     * shows which target it chose.
     */
    private String rateUs(Intent in) {
        assertTrue(Robolectric.buildActivity(RateUsActivity.class, in).create().get().isFinishing());
        return next().getDataString();
    }

    @Test
    public void homeTitleAndCoachOverlayHiddenForGood() {
        DrawerActivity home = home();
        assertEquals("Home", text(home, R.id.toolbar_title));
        View coach = home.findViewById(R.id.img_coach_home);
        assertEquals(View.VISIBLE, coach.getVisibility());
        click(coach);
        assertEquals(View.GONE, coach.getVisibility());
        // A newly built home activity also keeps the overlay hidden, so dismissing it lasts beyond
        // the one activity.
        assertEquals(View.GONE, home().findViewById(R.id.img_coach_home).getVisibility());
    }

    @Test
    public void tilesOpenSearchDirectionsAndDayScreens() {
        DrawerActivity home = home();
        int[] tiles = {R.id.ll_eng_to_guj, R.id.ll_guj_to_eng, R.id.ll_guj_to_guj};
        String[] titles = {"English to Gujarati", "Gujarati to English", "Gujarati to Gujarati"};
        for (int i = 0; i < 3; i++) {
            click(home, tiles[i]);
            Intent in = next();
            assertEquals(SearchActivityNew.class.getName(), in.getComponent().getClassName());
            SearchActivityNew s = Robolectric.buildActivity(SearchActivityNew.class, in).setup().get();
            assertEquals(titles[i], text(s, R.id.toolbar_title));
            // All three tiles open the same search activity. Only the intent's extras change the
            // title and the search hint.
            assertEquals("Search " + titles[i], ((TextView) s.findViewById(R.id.edit)).getHint().toString());
        }
        click(home, R.id.fl_wod);
        assertEquals(WordActivity.class.getName(), next().getComponent().getClassName());
        click(home, R.id.fl_qod);
        assertEquals(QuoteActivity.class.getName(), next().getComponent().getClassName());
        assertNull(next());
    }

    @Test
    public void tilesWithoutConnectionOnlyAlert() {
        // This is set before home() so the shadowed connectivity reports no network. Each tile
        // click must then add exactly one toast and start nothing.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        DrawerActivity home = home();
        for (int id : new int[]{R.id.ll_eng_to_guj, R.id.ll_guj_to_eng, R.id.ll_guj_to_guj, R.id.fl_wod, R.id.fl_qod}) {
            int before = ShadowToast.shownToastCount();
            click(home, id);
            assertEquals(before + 1, ShadowToast.shownToastCount());
            assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
            assertNull(next());
        }
    }

    @Test
    public void drawerOpensFromMenuAndBackClosesItFirst() {
        DrawerActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        click(home, R.id.iv_left);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // The first back press closes the open drawer and leaves the activity running; only the
        // second back press finishes it.
        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerRowsDoWhatTheySay() throws Exception {
        DrawerActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        RecyclerView rows = home.findViewById(R.id.rv_drawer_item);
        assertEquals(6, rows.getChildCount());
        Intent[] sent = new Intent[6];
        // The drawer is reopened before each row because tapping a row closes it, as the asserts
        // in the loop check.
        for (int i = 0; i < 6; i++) {
            click(home, R.id.iv_left);
            settle(drawer);
            assertTrue(drawer.isDrawerOpen(Gravity.START));
            click(rows.getChildAt(i));
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(Gravity.START));
            sent[i] = next();
        }
        assertEquals(AboutActivity.class.getName(), sent[0].getComponent().getClassName());
        // Rows 1 and 2 open DocActivity. docs holds title and body pairs, so i=1 reads entries 0
        // and 1, and i=2 reads entries 2 and 3.
        String[] docs = {"Donate", app.getString(R.string.donate_text), "Help", app.getString(R.string.help_text)};
        for (int i = 1; i <= 2; i++) {
            DocActivity doc = Robolectric.buildActivity(DocActivity.class, sent[i]).setup().get();
            assertEquals(docs[2 * i - 2], text(doc, R.id.toolbar_title));
            assertEquals(docs[2 * i - 1], text(doc, R.id.tv_doc));
        }
        assertEquals(Intent.ACTION_VIEW, sent[3].getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDictionaryPublisher", sent[3].getDataString());
        assertEquals(ContactUsActivity.class.getName(), sent[5].getComponent().getClassName());

        assertEquals(RateUsActivity.class.getName(), sent[4].getComponent().getClassName());
        // checkActivities(true) makes a start fail unless some registered activity resolves the
        // intent, so the viewer() registrations decide which route rate-us takes.
        shadowOf(app).checkActivities(true);
        ComponentName store = viewer("com.store", "market");
        assertEquals("market://details?id=com.jaldafen.glmobile", rateUs(sent[4]));
        // With the market viewer removed, only the https viewer resolves, so rate-us falls back to
        // the web listing.
        shadowOf(app.getPackageManager()).removeActivity(store);
        viewer("com.browser", "https");
        assertEquals("https://play.google.com/store/apps/details?id=com.jaldafen.glmobile", rateUs(sent[4]));
    }
}
