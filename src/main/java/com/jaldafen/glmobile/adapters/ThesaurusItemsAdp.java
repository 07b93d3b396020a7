/*
 * Adapts a list of ResponseDataItem into rows from item_thesaurus_list, each showing a word and
 * its meaning. The searched word is fixed when the adapter is built and fills in for entries whose
 * word is empty. Rows are inflated from the parent's context, so no context is stored. A tap
 * reaches the OnItemClicked listener declared here as an adapter position.
 */
package com.jaldafen.glmobile.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldafen.glmobile.R;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItem;

import java.util.List;

/**
 * Lists result entries with their word and meaning and reports taps to the listener by adapter
 * position. An entry without a word of its own shows the searched word.
 */
public class ThesaurusItemsAdp extends RecyclerView.Adapter<ThesaurusItemsAdp.ThesaurusHolder> {

    private OnItemClicked listner;
    private List<ResponseDataItem> list_items;
    private String word;

    public ThesaurusItemsAdp(List<ResponseDataItem> list_items, String word, OnItemClicked listner) {
        this.list_items = list_items;
        // No setter exists, so showing the results for a different word needs a new adapter.
        this.word = word;
        this.listner = listner;
    }

    @Override
    public ThesaurusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context comes from the parent view, so the constructor needs none.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thesaurus_list, parent, false);
        return new ThesaurusHolder(v);
    }

    @Override
    public void onBindViewHolder(ThesaurusHolder holder, int position) {
        ResponseDataItem item = list_items.get(position);
        // TextUtils.isEmpty treats null and "" alike. For example, an item whose word is "" under
        // a search for "ghar" shows "ghar".
        holder.tvWord.setText(TextUtils.isEmpty(item.getWord()) ? word : item.getWord());
        holder.tvMeaning.setText(item.getMeaning());
    }

    @Override
    public int getItemCount() {
        return list_items.size();
    }

    public class ThesaurusHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_word)
        TextView tvWord;
        @BindView(R.id.tv_meaning)
        TextView tvMeaning;
        @BindView(R.id.ll_thesaurus_item)
        LinearLayout llThesaurusItem;

        public ThesaurusHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.ll_thesaurus_item)
        public void onViewClicked() {
            // The position may be RecyclerView.NO_POSITION (-1) for a row being removed. It is
            // passed on unchecked.
            listner.onClickTheasaurousItem(getAdapterPosition());
        }
    }

    /**
     * position is an index into the list given to the constructor, not into any list the adapter
     * builds itself.
     */
    public interface OnItemClicked {
        void onClickTheasaurousItem(int position);
    }
}
