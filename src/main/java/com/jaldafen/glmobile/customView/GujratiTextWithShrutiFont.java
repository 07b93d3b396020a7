package com.jaldafen.glmobile.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;

/**
 * Text view drawn in the Shruti Gujarati font from the assets fonts folder. A missing or unreadable
 * font file is logged and ignored, so inflation never fails on it.
 */
public class GujratiTextWithShrutiFont extends AppCompatTextView {

    public GujratiTextWithShrutiFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public GujratiTextWithShrutiFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GujratiTextWithShrutiFont(Context context) {
        super(context);
        init();
    }

    private void init() {
        try {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/shruti.ttf"));
        } catch (Exception e) {
            Log.e("GujratiTextWithShruti", "Wrong font");
            e.printStackTrace();
        }
    }
}
