/*
 * Shows one image loaded by Glide from the img intent extra, with the ttl extra as the toolbar
 * title; the back icon simply triggers normal back behaviour.
 */
package com.jaldafen.glmobile.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldafen.glmobile.R;
import com.jaldafen.glmobile.baseClasses.BaseActivity;
import com.bumptech.glide.Glide;

public class ImageActivity extends BaseActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.rl_tool)
    RelativeLayout rlTool;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.img_activity);
        ButterKnife.bind(this);
        getBundleDAta();
    }

    private void getBundleDAta() {
        String url = getIntent().getStringExtra("img");
        String ttl =getIntent().getStringExtra("ttl");
        toolbarTitle.setText(ttl);
        // Glide loads the image asynchronously and places it in img once it is ready.
        Glide.with(this).load(url).into(img);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
