/*
 * Tests library-level pieces away from any screen. These are the recent-items pager adapter fed
 * with ResponseDataItemThesa objects read from XML, the Parceler wrapper for ResponseDataItemWOD,
 * StringConstant's share text, copy text and category list, and GujaratiEditBox's font attribute.
 * Views are created through an AppTheme-wrapped context.
 */
package com.jaldafen.glmobile;

import android.content.Context;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaldafen.glmobile.adapters.RecetItemPageAdapter;
import com.jaldafen.glmobile.customView.GujaratiEditBox;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemThesa;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemWOD;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemWOD$$Parcelable;
import com.jaldafen.glmobile.utils.StringConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simpleframework.xml.core.Persister;

import java.util.Arrays;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * Wrapping the application in AppTheme gives the adapter's pages and the inflated layout the
     * app's theme.
     */
    private final Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * Wraps the given elements in an <item> root and lets the Simple XML Persister fill the
     * object, so the element names must match the class's mapping.
     */
    private static ResponseDataItemThesa item(String xml) throws Exception {
        return new Persister().read(ResponseDataItemThesa.class, "<item>" + xml + "</item>");
    }

    /**
     * A hidden view reads as "-", so one assert checks both visibility and text.
     */
    private static String shown(View page, int id) {
        TextView t = page.findViewById(id);
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "-";
    }

    @Test
    public void recentPagesShowOnlyTheNonEmptySections() throws Exception {
        RecetItemPageAdapter adp = new RecetItemPageAdapter(ctx, Arrays.asList(
                item("<word>water</word><meaning>પાણી</meaning><type>n.</type><origin>Old English</origin><pronunciation>/ˈwɔːtə/</pronunciation>"),
                item("<word>watch</word><meaning>ઘડિયાળ</meaning>")));
        FrameLayout box = new FrameLayout(ctx);
        // instantiateItem adds each page to box, which gives two children. The bare item has no
        // type or pronunciation, so those label and value rows are hidden while the meaning stays
        // visible.
        View full = (View) adp.instantiateItem(box, 0), bare = (View) adp.instantiateItem(box, 1);
        assertEquals(2, box.getChildCount());
        assertEquals("water", shown(full, R.id.tv_word));
        assertEquals("n.", shown(full, R.id.tv_content_type));
        assertEquals("પાણી", shown(full, R.id.tv_content_mean));
        assertEquals("/ˈwɔːtə/", shown(full, R.id.tv_content_pronunciation));
        for (int id : new int[]{R.id.tv_type, R.id.tv_meaning, R.id.tv_pronunciation}) assertNotEquals("-", shown(full, id));
        assertEquals("ઘડિયાળ", shown(bare, R.id.tv_content_mean));
        assertNotEquals("-", shown(bare, R.id.tv_meaning));
        for (int id : new int[]{R.id.tv_type, R.id.tv_content_type, R.id.tv_pronunciation, R.id.tv_content_pronunciation}) assertEquals("-", shown(bare, id));
    }

    @Test
    public void wordOfDayParcelRoundTripKeepsEachField() {
        ResponseDataItemWOD w = new ResponseDataItemWOD();
        w.setWord("કામ");
        w.setMeaning("કાર્ય");
        w.setLink("http://x/કામ");
        Parcel p = Parcel.obtain();
        new ResponseDataItemWOD$$Parcelable(w).writeToParcel(p, 0);
        // Writing left the position at the end of the data, so it is rewound to 0 before reading
        // back.
        p.setDataPosition(0);
        ResponseDataItemWOD back = ResponseDataItemWOD$$Parcelable.CREATOR.createFromParcel(p).getParcel();
        assertEquals(Arrays.asList("કામ", "કાર્ય", "http://x/કામ"), Arrays.asList(back.getWord(), back.getMeaning(), back.getLink()));
    }

    @Test
    public void shareAndCopyTextsAndCategoryCopies() {
        // The store footer is built from string resources, so this expectation follows their
        // values. For example, ("water", "પાણી, જળ") gives "water\nMeaning: પાણી, જળ" followed by
        // the footer.
        String stores = "\n\nDownload " + ctx.getString(R.string.app_name) + " from\nPlay store: " + ctx.getString(R.string.playstore_link)
                + "\n\nApple store: " + ctx.getString(R.string.ios_link);
        assertEquals("water\nMeaning: પાણી, જળ" + stores, StringConstant.formatToShare("water", "પાણી, જળ", ctx));
        assertEquals("કામ\nMeaning: work" + stores, StringConstant.formatToShare("કામ", "work", ctx));
        assertTrue(StringConstant.formatToCopy("કામ", "work", ctx).startsWith("કામ\nMeaning: work\n\n-provided by "));
        java.util.List<String> cats = StringConstant.getCatList();
        assertEquals(Arrays.asList("e2g", "g2e", "g2g"), cats);
        // Removing an item from the returned list leaves the next getCatList() result unchanged,
        // so callers may edit what they receive.
        cats.remove(0);
        assertEquals(Arrays.asList("e2g", "g2e", "g2g"), StringConstant.getCatList());
    }

    @Test
    public void editBoxFontAttributeSetsTypefaceAndIgnoresMissingFile() {
        Object plain = new GujaratiEditBox(ctx).getTypeface();
        // The search layout's edit box sets the font attribute, so its typeface differs from that
        // of a plain box.
        GujaratiEditBox inLayout = LayoutInflater.from(ctx).inflate(R.layout.activity_search, null).findViewById(R.id.edit);
        assertNotEquals(plain, inLayout.getTypeface());
        // The font attribute here points at the app name string, which is not a font file, so the
        // box keeps the plain typeface and construction still succeeds.
        GujaratiEditBox missing = new GujaratiEditBox(ctx, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.font, "@string/app_name").build());
        assertEquals(plain, missing.getTypeface());
    }
}
