/*
 * Builds DrawerActivity with the service started, prints the non-empty texts it finds among the
 * visible views, then asserts the Home toolbar title and that the three direction tiles and two
 * day tiles are on screen.
 */
package com.jaldafen.glmobile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldafen.glmobile.activities.DrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's start: the launcher activity opens the home screen; prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensHomeScreen() {
        TestService.start();
        DrawerActivity home = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        StringBuilder shown = new StringBuilder();
        collect(home.findViewById(R.id.drawer), shown);
        System.out.println("Home screen shows:" + shown);
        assertEquals("Home", ((TextView) home.findViewById(R.id.toolbar_title)).getText().toString());
        for (int tile : new int[]{R.id.ll_eng_to_guj, R.id.ll_guj_to_eng, R.id.ll_guj_to_guj, R.id.fl_wod, R.id.fl_qod}) {
            assertTrue(home.findViewById(tile).isShown());
        }
    }

    /**
     * Depth-first walk starting at the drawer root. A view that is not shown (hidden itself, or
     * under a hidden ancestor) ends its branch, so texts in hidden views are never printed. Each
     * non-empty TextView adds an indented line such as "[Home]".
     */
    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
