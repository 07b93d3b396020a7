/*
 * RecyclerView adapter that shows apps, each row with a name and an image, and reports row clicks
 * by adapter position to a RecyclerClickListner. onCreateViewHolder inflates item_list_apps, and
 * the holder binds its views through ButterKnife. onBindViewHolder then fills those views from
 * list_apps at the given position.
 */
package com.jaldafen.glmobile.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldafen.glmobile.R;
import com.jaldafen.glmobile.listner.RecyclerClickListner;
import com.jaldafen.glmobile.models.AppsModel;

import java.util.List;

public class OtherAppsAdp extends RecyclerView.Adapter<OtherAppsAdp.AppsViewHolder> {

    private RecyclerClickListner listner;
    /**
     * Held exactly as passed in; getItemCount and onBindViewHolder read it directly, so it must
     * not be null.
     */
    private List<AppsModel> list_apps;
    private Context mContext;


    public OtherAppsAdp(List<AppsModel> list_apps, Context mContext, RecyclerClickListner listner) {

        this.list_apps = list_apps;
        this.mContext = mContext;
        this.listner = listner;
    }

    @Override
    public AppsViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_apps, parent, false);
        return new AppsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppsViewHolder holder, final int position) {


        holder.appName.setText(list_apps.get(position).getAppName());
        // getAppImage is used as a drawable resource id and is resolved against mContext, so it
        // must name an existing drawable.
        holder.imgApp.setImageDrawable(ContextCompat.getDrawable(mContext, list_apps.get(position).getAppImage()));

    }

    @Override
    public int getItemCount() {
        return list_apps.size();
    }

    public class AppsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_app)
        ImageView imgApp;
        @BindView(R.id.app_name)
        TextView appName;
        @BindView(R.id.ll_root_applist)
        LinearLayout llRootApplist;

        public AppsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Clicks on the root layout arrive here through the binding class. getAdapterPosition can
         * return RecyclerView.NO_POSITION (-1) when the row was removed but layout has not caught
         * up, and that value is passed on unchanged.
         */
        @OnClick(R.id.ll_root_applist)
        public void onViewClicked() {
            listner.onClickOfRecyclerItem(getAdapterPosition());
        }
    }



}
