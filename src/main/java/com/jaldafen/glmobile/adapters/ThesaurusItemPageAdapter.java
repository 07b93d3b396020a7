/*
 * Supplies a ViewPager with one page per list element, every page headed by the same word passed
 * to the constructor. instantiateItem inflates item_thesaurus_pager and reveals the type,
 * pronunciation and meaning sections only for non-empty values. patch suppresses the type section,
 * and a non-zero currentIndex relabels the pronunciation title. setLinks turns each @...@ run in
 * the meaning into a ClickableSpan, and a tap on one reaches handleLinkClicked, which builds an
 * image URL from the marked text and opens ImageActivity. Pages are keyed by their own view and
 * removed in destroyItem.
 */
package com.jaldafen.glmobile.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldafen.glmobile.R;
import com.jaldafen.glmobile.activities.ImageActivity;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemThesa;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ThesaurusItemPageAdapter extends PagerAdapter {

    private List<ResponseDataItemThesa> list_item = new ArrayList<>();
    private Context mContext;
    /**
     * When true, the type section is never shown, whatever the item holds.
     */
    private boolean patch;
    String word;
    /**
     * Zero keeps the layout's pronunciation title; any other value replaces it with "vyutpatti".
     */
    private int currentIndex;
    private LayoutInflater mLayoutInflater;

    public ThesaurusItemPageAdapter(Context mContext, List<ResponseDataItemThesa> list_item, String word, int currentIndex, boolean patch) {
        this.list_item = list_item;
        this.mContext = mContext;
        this.word = word;
        this.patch = patch;
        this.currentIndex = currentIndex;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list_item.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of reusing existing
        // ones.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.item_thesaurus_pager, container, false);

        TextView tv_type = itemView.findViewById(R.id.tv_type);
        TextView tv_content_type = itemView.findViewById(R.id.tv_content_type);
        TextView tv_pronunciation = itemView.findViewById(R.id.tv_pronunciation);
        TextView tv_content_pronunciation = itemView.findViewById(R.id.tv_content_pronunciation);
        TextView tv_meaning = itemView.findViewById(R.id.tv_meaning);
        TextView tv_content_meaning = itemView.findViewById(R.id.tv_content_meaning);
        TextView tv_word = itemView.findViewById(R.id.tv_word);
        ResponseDataItemThesa item = list_item.get(position);

        // Every page shows the constructor's word, not a word taken from the item.
        tv_word.setText(word);
        // TextUtils.isEmpty treats null and "" alike, so missing fields are skipped instead of
        // throwing.
        if (!TextUtils.isEmpty(item.getType()) && !patch) {
            manageTitleView(tv_type);
            manageContentView(tv_content_type, item.getType());
        }
        if (!TextUtils.isEmpty(item.getPronunciation())) {
            manageTitleView(tv_pronunciation);
            if (currentIndex != 0) {
                tv_pronunciation.setText("vyutpatti");
            }
            manageContentView(tv_content_pronunciation, item.getPronunciation());
        }
        if (!TextUtils.isEmpty(item.getMeaning())) {
            manageTitleView(tv_meaning);
            setLinks(tv_content_meaning, item.getMeaning());
        }
        container.addView(itemView);
        return itemView;
    }


    private void manageTitleView(TextView textView) {
        textView.setVisibility(View.VISIBLE);
    }

    private void manageContentView(TextView textView, String content) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(content);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);

    }


    // Turns every @word@ marker in the text into a clickable link that opens the word's image
    void setLinks(TextView tv, String text) {
        tv.setVisibility(View.VISIBLE);
        tv.setText(text);
        String[] linkPatterns = {
                "@(.*?)@"
        };

        // The pattern is non-greedy, so "@a@ and @b@" yields two links, "@a@" and "@b@", rather
        // than one link spanning both.
        for (String linkPtrn : linkPatterns) {
            Pattern p = Pattern.compile(linkPtrn);
            Matcher m = p.matcher(tv.getText());
            while (m.find()) {
                int x = m.start();
                int y = m.end();
                // Each match rebuilds a SpannableString from the TextView's current text, which
                // already carries the spans set in earlier iterations, so all links accumulate.
                SpannableString f = new SpannableString(tv.getText());

                InternalURLSpan span = new InternalURLSpan();// we create our span
                // The span keeps the marker with both @ signs, for example "@tree@";
                // handleLinkClicked strips them.
                span.text = text.substring(x, y);
                f.setSpan(span, // clickable text
                        x,
                        y,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // sets the span
                tv.setText(f);

            }
        }
        // Enable clicking
        tv.setLinkTextColor(Color.BLUE);
        tv.setLinksClickable(true);
        // LinkMovementMethod is what routes taps to ClickableSpan.onClick; without it the links
        // would not respond.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setFocusable(false);
    }

    private void handleLinkClicked(String text) {
        String img= text;
        img=img.replaceAll("@","");
        img=img+".png";
        img= mContext.getString(R.string.image_url)+img;
        String title = text.replaceAll("@","");
        Intent showDetail = new Intent(mContext, ImageActivity.class);
        showDetail.putExtra("img", img);
        showDetail.putExtra("ttl", title);
        mContext.startActivity(showDetail);

    }

    /**
     * Declared as an inner class so that onClick can reach handleLinkClicked and the adapter's
     * context.
     */
    class InternalURLSpan extends ClickableSpan {
        public String text;

        @Override
        public void onClick(View widget) {
            handleLinkClicked(text);

        }
    }
}
