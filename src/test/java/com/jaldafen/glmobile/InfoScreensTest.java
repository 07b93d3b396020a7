/*
 * Covers the about, contact-us and other-apps screens, plus a run that opens each activity the
 * package declares. Screens are reached through the home drawer or a direct intent. Started
 * intents are read from the application's shadow queue, and click drains the main looper first.
 * Where a screen prefers an app and falls back to the web, checkActivities(true) together with
 * viewer() registrations decides which activities resolve.
 */
package com.jaldafen.glmobile;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaldafen.glmobile.activities.*;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItem;
import com.jaldafen.glmobile.utils.StringConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest extends TestService {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Returns the data URI of the intent the tap started. If the tap starts nothing, next()
     * returns null and the test fails.
     */
    private String tap(Activity a, int id) {
        click(a.findViewById(id));
        return next().getDataString();
    }

    /**
     * Row indexes follow the drawer order checked in HomeTest: 0 opens about and 5 opens contact
     * us.
     */
    private <T extends Activity> T viaDrawer(int row, Class<T> cls) {
        DrawerActivity home = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        click(((RecyclerView) home.findViewById(R.id.rv_drawer_item)).getChildAt(row));
        return Robolectric.buildActivity(cls, next()).setup().get();
    }

    @Test
    public void aboutShowsTitleAndTexts() {
        AboutActivity about = viaDrawer(0, AboutActivity.class);
        assertEquals("About us", text(about, R.id.toolbar_title));
        int[] ids = {R.id.tv_welcome, R.id.about_desc1, R.id.about_desc2, R.id.about_desc3, R.id.about_desc4, R.id.about_desc5};
        int[] strs = {R.string.about_welcome, R.string.about_desc1, R.string.about_desc2, R.string.about_desc3, R.string.about_desc4, R.string.about_desc5};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(app.getString(strs[i]), text(about, ids[i]));
        }
    }

    @Test
    public void contactUsMailDialerAndLinks() {
        ContactUsActivity c = viaDrawer(5, ContactUsActivity.class);
        assertEquals("Contact us", text(c, R.id.toolbar_title));
        // Mail goes through a chooser that wraps an ACTION_SENDTO mailto intent, while the phone
        // row uses ACTION_DIAL directly.
        click(c.findViewById(R.id.ll_mail));
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("info@contact.example", mail.getData().getSchemeSpecificPart());
        click(c.findViewById(R.id.ll_phone));
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+1-555-0100", dial.getDataString());
        assertEquals("https://twitter.com/exampleprofile", tap(c, R.id.ivTwitter));
        assertEquals("https://www.pinterest.com/exampleprofile/", tap(c, R.id.ivPinterest));
        assertEquals("https://www.youtube.com/c/ExampleProfileWeb", tap(c, R.id.ivYouTube));
    }

    @Test
    public void contactUsAppOrWebFallbacks() throws Exception {
        ContactUsActivity c = viaDrawer(5, ContactUsActivity.class);
        shadowOf(app).checkActivities(true);
        // Only an https viewer resolves, so dialing cannot be resolved and the screen shows a
        // toast instead. The two social links open their web pages.
        viewer("com.browser", "https");
        click(c.findViewById(R.id.ll_phone));
        assertEquals("Call has failed", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        assertEquals("https://www.facebook.com/exampleprofile/", tap(c, R.id.ivFacebook));
        assertEquals("https://www.instagram.com/exampleprofile", tap(c, R.id.ivInstagram));
        // Once viewers for the two app packages are registered, the links switch to app form: an
        // fb scheme URI, and an intent pinned to the package.
        viewer("com.facebook.katana", "fb");
        viewer("com.instagram.android", "http");
        assertEquals("fb://page/000000000000000", tap(c, R.id.ivFacebook));
        click(c.findViewById(R.id.ivInstagram));
        Intent insta = next();
        assertEquals("com.instagram.android", insta.getPackage());
        assertEquals("http://instagram.com/_u/exampleprofile", insta.getDataString());
    }

    @Test
    public void otherAppsTilesOpenStoreListing() throws Exception {
        OtherAppsActivity o = Robolectric.buildActivity(OtherAppsActivity.class,
                new Intent(app, OtherAppsActivity.class)).setup().get();
        assertEquals("Other apps", text(o, R.id.toolbar_title));
        RecyclerView rv = o.findViewById(R.id.rv_apps);
        // The adapter holds 23 items. Positions 21 and 22 start nothing, so tile() returns null
        // for them.
        assertEquals(23, rv.getAdapter().getItemCount());
        assertEquals("market://details?id=com.jaldafen.bhagvadgomandal", tile(rv, 0));
        assertEquals("market://details?id=com.jaldafen.jaindict", tile(rv, 20));
        assertNull(tile(rv, 21));
        assertNull(tile(rv, 22));
        shadowOf(app).checkActivities(true);
        viewer("com.browser", "https");
        // With only an https viewer, the market URI cannot resolve and the listing opens on the
        // web instead.
        assertEquals("https://play.google.com/store/apps/details?id=com.jaldafen.gujaratisupport", tile(rv, 1));
    }

    /**
     * Rows off screen have no view holder. The method therefore scrolls to pos and forces a
     * measure and layout at the current size before it clicks. It returns null when the tap
     * started nothing.
     */
    private String tile(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        click(rv.findViewHolderForAdapterPosition(pos).itemView);
        Intent in = next();
        return in == null ? null : in.getDataString();
    }

    @Test
    public void everyActivityOpens() throws Exception {
        // This class has no @Before, so the service is started here before the activities load
        // their data.
        TestService.start();
        ActivityInfo[] all = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The package's manifest declares 13 activities; adding or removing one fails this check.
        assertEquals(13, all.length);
        ResponseDataItem item = new ResponseDataItem();
        item.setWord("elephant");
        item.setMeaning("હાથી");
        for (ActivityInfo info : all) {
            // One intent shape serves all activities: a name, a one-item list_item and
            // currentItem. Search screens get a StringConstant.searchType value, the others the
            // index 0.
            Intent in = new Intent().setClassName(app, info.name).putExtra("name", "elephant")
                    .putExtra("list_item", Parcels.wrap(new ArrayList<>(Collections.singletonList(item))));
            if (info.name.contains("Search")) {
                in.putExtra("currentItem", StringConstant.searchType.E2G);
            } else {
                in.putExtra("currentItem", 0);
            }
            // The manifest name is resolved with the test class loader. setup() runs create
            // through resume and idle() drains posted work, so an exception in either fails the
            // test.
            Robolectric.buildActivity(Class.forName(info.name, true, getClass().getClassLoader()).asSubclass(Activity.class), in).setup();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
