/*
 * An autocomplete text field that can load a custom typeface from the app assets. Each constructor
 * hands its attributes to init. init takes the file name from the first CustomTextView attribute,
 * looks under "fonts/" and applies that typeface.
 */
package com.jaldafen.glmobile.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.util.Log;

import com.jaldafen.glmobile.R;

public class GujaratiEditBox extends AppCompatAutoCompleteTextView {

    public GujaratiEditBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public GujaratiEditBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GujaratiEditBox(Context context) {
        super(context);
        init(null);
    }

    /**
     * Called from every constructor. With null attributes, as in code-only construction, nothing
     * is read and the default typeface stays.
     */
    public void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            // Index 0 is the first attribute of the CustomTextView styleable; it is null when the
            // XML leaves it unset.
            String fontName = typedArray.getString(0);
            if (fontName != null) {
                try {
                    // A name with no matching asset throws here; the catch logs it and keeps the
                    // default typeface.
                    Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                    setTypeface(myTypeface);
                } catch (Exception e) {
                    Log.e("test", "Wrong font");
                    e.printStackTrace();
                }
            }
            // Runs whether or not a font was set, so the TypedArray is returned for reuse on every
            // path.
            typedArray.recycle();
        }
    }


}
