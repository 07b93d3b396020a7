/*
 * Shows the about screen. onCreate inflates the layout, binds the annotated views with
 * ButterKnife, starts a banner ad request and sets the toolbar title. onViewClicked sends the left
 * toolbar icon back to the previous screen.
 */
package com.jaldafen.glmobile.activities;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldafen.glmobile.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AboutActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_welcome)
    TextView tvWelcome;
    @BindView(R.id.iv_right)
    ImageView imageView;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_fourtext)
    LinearLayout llFourtext;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.about_desc1)
    TextView aboutDesc1;
    @BindView(R.id.about_desc2)
    TextView aboutDesc2;
    @BindView(R.id.about_desc3)
    TextView aboutDesc3;
    @BindView(R.id.about_desc4)
    TextView aboutDesc4;
    @BindView(R.id.about_desc5)
    TextView aboutDesc5;

    /**
     * Silences lint's API-level check on the call to setToolbar, which is annotated as needing
     * Lollipop; setToolbar itself only sets a string resource.
     */
    @SuppressLint ("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must come before any use of the fields, because adView and toolbarTitle stay
        // null until then.
        ButterKnife.bind(this);
        // A default request with no extra options; the ad loads asynchronously into the bound
        // AdView.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        setToolbar();

        setUpTextwithCustomFont();
    }

    private void setUpTextwithCustomFont() {
    }

    @RequiresApi (api = Build.VERSION_CODES.LOLLIPOP)
    private void setToolbar() {
        toolbarTitle.setText(R.string.abt_us);
    }

    @OnClick ({R.id.iv_left,R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:onBackPressed();break;
            case R.id.iv_right:break;
        }
    }
}
