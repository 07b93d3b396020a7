/*
 * Stand-in for the ads library's banner view, which no registry here serves: a plain empty view
 * whose loadAd does nothing, so the screens that show a banner build and run without ads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows no ad: the stand-in serves nothing.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
