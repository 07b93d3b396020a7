/*
 * Adapts the suggestion list, ResponseDataItem entries from a search reply, into rows from
 * item_search_suggestion that show each entry's word in the Gujarati font. A tap on a row reaches
 * the OnSuggetionItemClick listener declared here as an adapter position. The caller then reads
 * the chosen entry from its own list.
 */
package com.jaldafen.glmobile.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldafen.glmobile.R;
import com.jaldafen.glmobile.customView.GujratiTextWithShrutiFont;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItem;

import java.util.List;

/**
 * Lists suggested words for the text typed so far and reports taps to the listener by adapter
 * position.
 */
public class SearchSuggetionAdp extends RecyclerView.Adapter<SearchSuggetionAdp.SuggestionHolder> {

    private OnSuggetionItemClick listner;
    private List<ResponseDataItem> list_items;
    private Context mContext;

    /**
     * Unlike the other adapters here, this constructor takes the list first and the context
     * second. The list is held by reference, not copied.
     */
    public SearchSuggetionAdp(List<ResponseDataItem> list_items, Context mContext, OnSuggetionItemClick listner) {
        this.list_items = list_items;
        this.mContext = mContext;
        this.listner = listner;
    }

    @Override
    public SuggestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_search_suggestion, parent, false);
        return new SuggestionHolder(v);
    }

    @Override
    public void onBindViewHolder(SuggestionHolder holder, int position) {
        // Only the word is shown; the meaning is not used here.
        holder.tvWord.setText(list_items.get(position).getWord());
    }

    @Override
    public int getItemCount() {
        return list_items.size();
    }

    public class SuggestionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_word)
        GujratiTextWithShrutiFont tvWord;
        @BindView(R.id.ll_suggestion_item)
        LinearLayout llSuggestionItem;

        public SuggestionHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.ll_suggestion_item)
        public void onViewClicked() {
            // The position can be RecyclerView.NO_POSITION (-1) during removal or before layout.
            // The listener receives it as is.
            listner.onclickofItem(getAdapterPosition());
        }
    }

    /**
     * position indexes into the list passed to the constructor.
     */
    public interface OnSuggetionItemClick {
        void onclickofItem(int position);
    }
}
