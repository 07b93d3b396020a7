/*
 * Lists other apps in a three-column grid under a banner ad and sends a tapped tile to its store
 * listing. setUpView builds list_apps in a fixed order and hands that same list to OtherAppsAdp,
 * which reports taps back by position through onClickOfRecyclerItem. An entry with an empty
 * package string still appears in the grid but does nothing when tapped. Opening a listing tries
 * the store app's market scheme first and falls back to the https listing page.
 */
package com.jaldafen.glmobile.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldafen.glmobile.R;
import com.jaldafen.glmobile.adapters.OtherAppsAdp;
import com.jaldafen.glmobile.listner.RecyclerClickListner;
import com.jaldafen.glmobile.models.AppsModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class OtherAppsActivity extends AppCompatActivity implements RecyclerClickListner {

    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_apps)
    RecyclerView rvApps;
    /**
     * Grid entries in display order; a tap position from the adapter indexes directly into this
     * list.
     */
    private List<AppsModel> list_apps = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_apps);
        ButterKnife.bind(this);
        setUpView();
    }

    private void setUpView() {
        toolbarTitle.setText(getString(R.string.other_apps));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Each entry holds an icon drawable, a display name and a package id. The package id is
        // appended to the store URI on tap, so it must match the listing exactly.
        list_apps.add(new AppsModel(R.drawable.ic__0022_bhagawadgomandal_mobile_app_android, "Bhagwadgomandal", "com.jaldafen.bhagvadgomandal"));
        list_apps.add(new AppsModel(R.drawable.ic__0021_gujarati_font_reader, "Gujarati Font Reader", "com.jaldafen.gujaratisupport"));
        list_apps.add(new AppsModel(R.drawable.ic__0020_gujarati_words_search_game, "Word Search Gujarati", "com.jaldafen.wordsearchgujarati"));
        list_apps.add(new AppsModel(R.drawable.ic__0017_llg_mobile, "Let's Learn Gujarati", "com.jaldafen.letslearngujarati"));
        list_apps.add(new AppsModel(R.drawable.ic__0019_popupdic, "Gujarati Pop Up Dictionary", "com.jaldafen.glpopup"));
        list_apps.add(new AppsModel(R.drawable.ic__0018_camera, "GL Camera Translator", "com.jaldafen.glcamera"));
        list_apps.add(new AppsModel(R.drawable.ic__0016_sharth, "Sarth Gujarati Jodani Kosh", "com.jaldafen.sarthdict"));
        list_apps.add(new AppsModel(R.drawable.ic__0015_gl_goshthi, "GL Goshthi", "com.jaldafen.glgoshthi"));
        list_apps.add(new AppsModel(R.drawable.ic__0014_quote, "GL Quotes", "com.jaldafen.glquotes"));
        list_apps.add(new AppsModel(R.drawable.ic__0013_japanese, "Japanese Dictionary", "com.jaldafen.gljapanese"));
        list_apps.add(new AppsModel(R.drawable.ic__0012_swahili, "Swahili Dictionary", "com.jaldafen.swahilidict"));
        list_apps.add(new AppsModel(R.drawable.ic__0011_chinese, "Chinese Dictionary", "com.jaldafen.glchinese"));
        list_apps.add(new AppsModel(R.drawable.ic__0010_glgames, "Gujarati Games", "com.jaldafen.glgamesonline"));
        list_apps.add(new AppsModel(R.drawable.ic__0009_gk, "General Knowladge", "com.jaldafen.gk"));
        list_apps.add(new AppsModel(R.drawable.ic__0008_jumblefumbule, "Game Jumble fumble", "com.jaldafen.cooldraganddrop"));
        list_apps.add(new AppsModel(R.drawable.ic__0007_wm, "Game Word Match", "com.jaldafen.wordmatch"));
        list_apps.add(new AppsModel(R.drawable.ic__0006_gldic, "GL Dictionary", "com.jaldafen.glmobile"));
        list_apps.add(new AppsModel(R.drawable.ic__0005_glplus, "GL Plus", "com.jaldafen.glplus"));
        list_apps.add(new AppsModel(R.drawable.ic__0004_glspecial, "GL Special", "com.jaldafen.glspecial"));
        list_apps.add(new AppsModel(R.drawable.ic__0003_lokkosh_app, "Lokkosh", "com.jaldafen.lokkosh"));
        list_apps.add(new AppsModel(R.drawable.ic__0002_jain_dictionary, "Jain Dictionary", "com.jaldafen.jaindict"));
        // These last two entries carry an empty package string, which onClickOfRecyclerItem treats
        // as not tappable.
        list_apps.add(new AppsModel(R.drawable.ic__0001_shabdakosh, "Shabdakosh", ""));
        list_apps.add(new AppsModel(R.drawable.ic__0000_quotes_windows, "Gujarati Quotes", ""));
        // With three columns, the 23 entries fill seven full rows and leave two tiles in an eighth
        // row.
        rvApps.setLayoutManager(new GridLayoutManager(this, 3));
        rvApps.setAdapter(new OtherAppsAdp(list_apps, this, this));
    }


    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        // Only iv_left has a case, and it acts as back; a click on iv_right falls through the
        // switch with no effect.
        switch (view.getId()) {
            case R.id.iv_left:
                this.onBackPressed();
                break;
        }
    }

    @Override
    public void onClickOfRecyclerItem(int pos) {
        // Skips entries with an empty package, such as the last two, so no store intent is built
        // for them.
        if (list_apps.get(pos).getAapPackage().length() > 0) {
            try {
                // The market scheme targets an installed store app; ActivityNotFoundException is
                // thrown when no app handles that scheme.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + list_apps.get(pos).getAapPackage())));
            } catch (ActivityNotFoundException anfe) {
                // The fallback opens the same listing over https, which a browser can handle.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + list_apps.get(pos).getAapPackage())));
            }
        }
    }
}
