package com.jaldafen.glmobile.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

public class FontsUtil {

    private static final String TAG = "FontsUtil";

    /**
     * Sets the bold Shruti font from assets; a missing font file is logged and the view keeps its
     * typeface.
     */
    public static void setShrutiBold(Context context, TextView textView) {
        try {
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/shrutib.ttf"));
        } catch (Exception e) {
            Log.e(TAG, "Wrong font", e);
        }
    }
}
