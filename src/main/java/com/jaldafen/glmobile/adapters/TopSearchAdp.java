/*
 * RecyclerView adapter listing top-searched words as plain strings, one per item_top_list row,
 * each shown in a GujratiTextWithShrutiFont view. Row clicks go through the holder's bound
 * onViewClicked to the TopItemClickListner. The listener receives only the adapter position and
 * must look the word up itself.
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

import java.util.ArrayList;
import java.util.List;

public class TopSearchAdp extends RecyclerView.Adapter<TopSearchAdp.RecentHolder> {

    private TopItemClickListner listner;
    private List<String> list_top_search = new ArrayList<>();
    private Context mContext;

    public TopSearchAdp(Context mContext, List<String> list_top_search, TopItemClickListner listner) {
        this.list_top_search = list_top_search;
        this.mContext = mContext;
        this.listner = listner;
    }

    @Override
    public RecentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_list, parent, false);
        return new RecentHolder(v);
    }

    @Override
    public void onBindViewHolder(RecentHolder holder, final int position) {
        // The position indexes list_top_search directly, so the list must not shrink without the
        // adapter being notified.
        holder.tvWord.setText(list_top_search.get(position));

    }

    @Override
    public int getItemCount() {
        return list_top_search.size();
    }

    private void setText(String text, GujratiTextWithShrutiFont tvItem) {
        tvItem.setVisibility(View.VISIBLE);
        tvItem.setText(text);

    }

    public class RecentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_word)
        GujratiTextWithShrutiFont tvWord;
        @BindView(R.id.ll_top_item)
        LinearLayout llTopItem;

        public RecentHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.ll_top_item)
        public void onViewClicked() {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row's position is
            // unknown, for example after a removal before relayout, and the listener gets that
            // value unchanged.
            listner.onClickOfTopItem(getAdapterPosition());

        }
    }

    /**
     * Implemented by the adapter's owner; pos is the clicked row's index in list_top_search.
     */
    public interface TopItemClickListner {
        void onClickOfTopItem(int pos);
    };

}
