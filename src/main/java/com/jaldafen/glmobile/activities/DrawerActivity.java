/*
 * Serves as the home screen: a banner ad, three search tiles, word-of-the-day and quote-of-the-day
 * tiles, a one-time coach overlay, and a side drawer whose menu rows open secondary screens.
 * onCreate inflates the layout and binds views. It then runs initView to wire the tiles and
 * toolbar, and setDrawerItems to fill the drawer, so both depend on the binding step having
 * happened first. The drawer adapter reports taps back through onClickOfRecyclerItem, which looks
 * up the tapped DrawerItem in list_item by position. Search, word and quote screens open only
 * after a connectivity check; otherwise a toast is shown instead.
 */
package com.jaldafen.glmobile.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldafen.glmobile.R;
import com.jaldafen.glmobile.adapters.DrawerMenuAdp;
import com.jaldafen.glmobile.baseClasses.BaseActivity;
import com.jaldafen.glmobile.listner.RecyclerClickListner;
import com.jaldafen.glmobile.models.DrawerItem;
import com.jaldafen.glmobile.utils.AppUtils;
import com.jaldafen.glmobile.utils.Prefs;
import com.jaldafen.glmobile.utils.StringConstant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements RecyclerClickListner so the drawer adapter can hand the tapped row position back to
 * this activity.
 */
public class DrawerActivity extends BaseActivity implements RecyclerClickListner {
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.adView)
    AdView adView;

    @BindView(R.id.ll_eng_to_guj)
    LinearLayout ivEngToGuj;
    @BindView(R.id.ll_guj_to_eng)
    LinearLayout ivGujToEng;
    @BindView(R.id.ll_guj_to_guj)
    LinearLayout ivGujToGuj;
    @BindView(R.id.rv_drawer_item)
    RecyclerView rvDrawerItem;

    /**
     * Drawer rows in display order. The adapter receives this same list, so a position passed to
     * onClickOfRecyclerItem indexes straight into it; rows are only appended, once, in
     * setDrawerItems.
     */
    private List<DrawerItem> list_item = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.fl_wod)
    FrameLayout ivWOfDay;
    @BindView(R.id.fl_qod)
    FrameLayout ivQOfDay;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.img_coach_home)
    ImageView imgCoachHome;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        // Keeps the soft keyboard from popping up when the home screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Must run before initView and setDrawerItems, because both dereference the @BindView
        // fields and would hit null views otherwise.
        ButterKnife.bind(this);
        initView();
        setDrawerItems();
    }

    /**
     * The order of these adds is both the on-screen order and the position mapping used on tap.
     * The second argument is the string id that onClickOfRecyclerItem later switches on.
     */
    private void setDrawerItems() {
        list_item.add(new DrawerItem(R.drawable.abt_us, R.string.abt_us, R.color.orrange));
        list_item.add(new DrawerItem(R.drawable.donate, R.string.donate, R.color.orrange));
        list_item.add(new DrawerItem(R.drawable.side_help, R.string.help, R.color.orrange));
        list_item.add(new DrawerItem(R.drawable.other_apps, R.string.other_apps, R.color.orrange));
        list_item.add(new DrawerItem(R.drawable.star, R.string.rate_us, R.color.orrange));
        list_item.add(new DrawerItem(R.drawable.call, R.string.contact_us, R.color.orrange));

        rvDrawerItem.setLayoutManager(new LinearLayoutManager(this));
        rvDrawerItem.setAdapter(new DrawerMenuAdp(this, list_item, this));
    }

    private void initView() {
        // The coach overlay stays visible until the user taps it once. That tap writes the
        // homecoach flag as true, so later launches skip the overlay.
        if (!Prefs.with(this).readBoolean("homecoach")) {
            imgCoachHome.setVisibility(View.VISIBLE);
        }
        toolbarTitle.setText(getString(R.string.home));
        ivLeft.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_menu_new));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Below API 21 the translucent status flag is cleared explicitly; on 21 and above the
        // window flags are left untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarTranslucent(false);
        }
        // Each search tile passes its own searchType, so SearchActivityNew opens on the matching
        // direction: English to Gujarati, Gujarati to English, or Gujarati to Gujarati.
        ivEngToGuj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSearchPage(StringConstant.searchType.E2G);
            }
        });
        imgCoachHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgCoachHome.setVisibility(View.GONE);
                Prefs.with(DrawerActivity.this).writeBoolean("homecoach",true);
            }
        });
        ivGujToEng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSearchPage(StringConstant.searchType.G2E);
            }
        });
        ivGujToGuj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSearchPage(StringConstant.searchType.G2G);
            }
        });
        ivWOfDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoWordActivity();
            }
        });
        ivQOfDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoQuotesActivity();
            }
        });

        // The left toolbar icon, set to the menu drawable above, opens the drawer from the start
        // edge.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.START);
            }
        });
    }

    /**
     * With no connection only a toast is shown and nothing is started. Otherwise the type travels
     * as a Serializable extra under the key currentItem, which the search screen reads.
     */
    void goToSearchPage(StringConstant.searchType type) {
        if (!AppUtils.isConnected(DrawerActivity.this)) {
            showToastMsg(getString(R.string.alert_internet));
        } else {
            Intent intent = new Intent(DrawerActivity.this, SearchActivityNew.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("currentItem", type);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }


    /**
     * Passing true adds the translucent status flag and false clears it. Both branches do nothing
     * below KitKat, where that flag does not exist.
     */
    protected void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is already closed does it fall
        // through to the normal back behaviour.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else
            super.onBackPressed();
    }

    private void manageView(View rootView, ImageView img, TextView tv, String title) {
    }

    @Override
    public void onClickOfRecyclerItem(int pos) {
        // The drawer is closed before navigating, so it is not still open when the user returns to
        // this screen.
        drawer.closeDrawers();
        Intent intent = null;
        // The stored id is compared against string resource ids, so a row's action follows its
        // label id rather than its position in the list.
        int mItem = (list_item.get(pos).getImg_name());
        switch (mItem) {
            case R.string.abt_us:
                intent = new Intent(this, AboutActivity.class);
                break;
            // Help and donate both open DocActivity; the isfromdonate extra is what tells that
            // screen which content to show.
            case R.string.help:
                intent = new Intent(this, DocActivity.class);
                intent.putExtra("isfromdonate", false);
                break;
            case R.string.donate:
                intent = new Intent(this, DocActivity.class);
                intent.putExtra("isfromdonate", true);
                break;
            case R.string.quote_of_day:
                // The same connectivity gate as the tiles: with no connection it toasts and
                // returns before any intent is built.
                if (!AppUtils.isConnected(DrawerActivity.this)) {
                    showToastMsg(getString(R.string.alert_internet));
                    return;
                } else
                    intent = new Intent(this, QuoteActivity.class);
                break;
            case R.string.word_of_day:
                if (!AppUtils.isConnected(DrawerActivity.this)) {
                    showToastMsg(getString(R.string.alert_internet));
                    return;
                } else
                    intent = new Intent(this, WordActivity.class);
                break;
            case R.string.contact_us:
                intent = new Intent(this, ContactUsActivity.class);
                break;
            case R.string.rate_us:
                intent = new Intent(this, RateUsActivity.class);
                break;
            case R.string.other_apps:
                // Opens the store page through ACTION_VIEW. If no app can handle it, the exception
                // is only logged and nothing opens. The return skips the shared startActivity
                // below.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDictionaryPublisher")));
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
                return;
        }
        // A single launch point for the cases that only built an intent and then broke out of the
        // switch.
        startActivity(intent);
    }


    /**
     * Backs the quote-of-the-day tile, applying the same connectivity gate as the drawer's quote
     * case.
     */
    void gotoQuotesActivity() {
        if (!AppUtils.isConnected(DrawerActivity.this)) {
            showToastMsg(getString(R.string.alert_internet));
            return;
        } else
            startActivity(new Intent(this, QuoteActivity.class));
    }

    /**
     * Backs the word-of-the-day tile: with no connection it shows the internet alert and opens
     * nothing.
     */
    void gotoWordActivity() {
        if (!AppUtils.isConnected(DrawerActivity.this)) {
            showToastMsg(getString(R.string.alert_internet));
            return;
        } else
            startActivity(new Intent(this, WordActivity.class));
    }
}
