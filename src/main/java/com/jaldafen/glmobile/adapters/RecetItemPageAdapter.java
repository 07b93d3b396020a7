/*
 * Supplies a ViewPager with one page view per list element. instantiateItem inflates
 * item_recent_pager, fills it, adds it to the container and returns the view itself as the page
 * key. That is why isViewFromObject compares by identity and destroyItem casts the key back to a
 * View to remove it. Because getItemPosition returns POSITION_NONE, the pager drops and rebuilds
 * every page after notifyDataSetChanged.
 */
package com.jaldafen.glmobile.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldafen.glmobile.R;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemThesa;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager page per recent entry showing the word, type, meaning and pronunciation, where each section
 * appears only if its text is non-empty.
 */
public class RecetItemPageAdapter extends PagerAdapter {

    /**
     * The initial empty list is replaced by the constructor argument, so a null argument makes
     * getCount throw.
     */
    private List<ResponseDataItemThesa> list_item = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public RecetItemPageAdapter(Context mContext, List<ResponseDataItemThesa> list_item) {
        this.list_item = list_item;
        this.mContext = mContext;
        // The inflater is fetched once from the context and reused for every page.
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list_item.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The container is passed only for layout params; the page is attached by addView below,
        // and returning this view keeps it usable as the page key.
        View itemView = mLayoutInflater.inflate(R.layout.item_recent_pager, container, false);

        TextView tv_type = itemView.findViewById(R.id.tv_type);
        TextView tv_content_type = itemView.findViewById(R.id.tv_content_type);
        TextView tv_meaning = itemView.findViewById(R.id.tv_meaning);
        TextView tv_content_mean = itemView.findViewById(R.id.tv_content_mean);
        TextView tv_pronunciation = itemView.findViewById(R.id.tv_pronunciation);
        TextView tv_content_pronunciation = itemView.findViewById(R.id.tv_content_pronunciation);
        TextView tv_word = itemView.findViewById(R.id.tv_word);

        ResponseDataItemThesa item = list_item.get(position);
        tv_word.setText(item.getWord());
        // Type, meaning and pronunciation must not be null; length() is called on them directly,
        // so a null value throws.
        if (item.getType().length() > 0) {
            // Sections that are skipped keep whatever visibility the layout gives them, because
            // this code only ever makes views visible and never hides them.
            manageTitleView(tv_type);
            manageContentView(tv_content_type, item.getType());
        }
        if (item.getMeaning().length() > 0) {
            manageTitleView(tv_meaning);
            manageContentView(tv_content_mean, item.getMeaning());
        }
        if (item.getPronunciation().length() > 0) {
            manageTitleView(tv_pronunciation);
            manageContentView(tv_content_pronunciation, item.getPronunciation());
        }


        container.addView(itemView);

        return itemView;
    }


    /**
     * Only changes visibility, because the title text itself comes from the layout.
     */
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
}
