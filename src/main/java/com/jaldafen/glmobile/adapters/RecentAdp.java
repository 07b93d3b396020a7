/*
 * Adapts the stored recent searches, a list of ResponseBody, into rows from item_recent_list. Each
 * row shows only getName() in the Gujarati-font text view. A tap on the row layout reaches the
 * RecentItemClickListner defined here as an adapter position, which indexes into the list given to
 * the constructor.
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
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseBody;

import java.util.List;

/**
 * Lists recent searches by the searched word and reports taps to the listener by adapter position.
 * The context is only used once rows are created, so the adapter may be built before the activity
 * is set up.
 */
public class RecentAdp extends RecyclerView.Adapter<RecentAdp.RecentHolder> {

    private RecentItemClickListner listner;
    private List<ResponseBody> list_recent_body;
    private Context mContext;

    /**
     * The list is kept by reference, so when the caller changes it, for example after reloading it
     * from Prefs, it must notify the adapter.
     */
    public RecentAdp(Context mContext, List<ResponseBody> list_recent_body, RecentItemClickListner listner) {
        this.mContext = mContext;
        this.list_recent_body = list_recent_body;
        this.listner = listner;
    }

    @Override
    public RecentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the context stored at construction, not the parent's.
        // attachToRoot is false because the RecyclerView attaches rows itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_recent_list, parent, false);
        return new RecentHolder(v);
    }

    @Override
    public void onBindViewHolder(RecentHolder holder, int position) {
        holder.tvWord.setText(list_recent_body.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list_recent_body.size();
    }

    public class RecentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_word)
        GujratiTextWithShrutiFont tvWord;
        @BindView(R.id.ll_recent_item)
        LinearLayout llRecentItem;

        public RecentHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.ll_recent_item)
        public void onViewClicked() {
            // The position may be RecyclerView.NO_POSITION (-1) for a row that is being removed.
            // It is passed on without a check.
            listner.onClickOfRecentItem(getAdapterPosition());
        }
    }

    /**
     * Implemented by the owning screen. pos is an index into the list passed to the constructor.
     */
    public interface RecentItemClickListner {
        void onClickOfRecentItem(int pos);
    }
}
