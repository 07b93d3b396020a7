/*
 * Adapts a list of DrawerItem into rows inflated from item_drawer, resolving the icon, the title
 * text and the title colour from their resource ids at bind time. Each DrawerHolder binds its
 * views through ButterKnife. A tap on the row's outer layout goes to the RecyclerClickListner as
 * the adapter position, which the caller maps back into the list it passed in.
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
import com.jaldafen.glmobile.models.DrawerItem;

import java.util.List;

/**
 * Shows each drawer item's icon and title, the title in the item's colour, and reports row taps to
 * the listener by adapter position.
 */
public class DrawerMenuAdp extends RecyclerView.Adapter<DrawerMenuAdp.DrawerHolder> {

    private RecyclerClickListner listner;
    private List<DrawerItem> list_item;
    private Context mContext;

    /**
     * The list is kept by reference, not copied, so after changing it the caller has to call the
     * adapter's notify methods.
     */
    public DrawerMenuAdp(Context mContext, List<DrawerItem> list_item, RecyclerClickListner listner) {
        this.mContext = mContext;
        this.list_item = list_item;
        this.listner = listner;
    }

    @Override
    public DrawerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params, while leaving the RecyclerView to attach it.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_drawer, parent, false);
        return new DrawerHolder(v);
    }

    @Override
    public void onBindViewHolder(DrawerHolder holder, int position) {
        DrawerItem item = list_item.get(position);
        holder.imgDrawerItem.setImageResource(item.getIcon());
        holder.tvDrawerItem.setText(item.getImg_name());
        // The colour field holds a resource id. ContextCompat.getColor turns it into an ARGB
        // value, because setTextColor would otherwise read the id itself as a colour.
        holder.tvDrawerItem.setTextColor(ContextCompat.getColor(mContext, item.getColour()));
    }

    @Override
    public int getItemCount() {
        return list_item.size();
    }

    public class DrawerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_drawer_item)
        ImageView imgDrawerItem;
        @BindView(R.id.tv_drawer_item)
        TextView tvDrawerItem;
        @BindView(R.id.ll_drawer_item)
        LinearLayout llDrawerItem;

        public DrawerHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.ll_drawer_item)
        public void onViewClicked() {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row has just been
            // removed or is awaiting layout. That value reaches the listener unchanged.
            listner.onClickOfRecyclerItem(getAdapterPosition());
        }
    }
}
