/*
 * Shows a word's results in one category and lets the user jump to the same word in another
 * category. Intent extras supply the word, a category index and the result list wrapped with
 * Parceler. getBundleData titles the toolbar from the index, removes that index from the category
 * list and fills the RecyclerView through ThesaurusItemsAdp. A tap routed to onClickOfRecyclerItem
 * queries the service for one of the remaining categories and, when results come back, opens
 * another DetailsActivity with them. A tap routed to onClickTheasaurousItem opens
 * WordDetailsActivity for the chosen entry.
 */
package com.jaldafen.glmobile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldafen.glmobile.R;
import com.jaldafen.glmobile.adapters.DrawerMenuAdp;
import com.jaldafen.glmobile.adapters.ThesaurusItemsAdp;
import com.jaldafen.glmobile.baseClasses.BaseActivity;
import com.jaldafen.glmobile.listner.RecyclerClickListner;
import com.jaldafen.glmobile.models.DrawerItem;
import com.jaldafen.glmobile.models.apiModels.requestModels.ReqBodyThe;
import com.jaldafen.glmobile.models.apiModels.requestModels.ReqDataThe;
import com.jaldafen.glmobile.models.apiModels.requestModels.ReqEnvelopThe;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItem;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseEnvelope;
import com.jaldafen.glmobile.networking.ApiClient;
import com.jaldafen.glmobile.networking.GLPlusApiInterface;
import com.jaldafen.glmobile.utils.AppUtils;
import com.jaldafen.glmobile.utils.FontsUtil;
import com.jaldafen.glmobile.utils.StringConstant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

public class DetailsActivity extends BaseActivity implements RecyclerClickListner, ThesaurusItemsAdp.OnItemClicked {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.card_meaning)
    FrameLayout cardMeaning;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_word_idioms)
    TextView tvWordIdioms;
    @BindView(R.id.rv_list_idioms)
    RecyclerView rvListIdioms;
    @BindView(R.id.rl_direction)
    RelativeLayout rlDirection;
    @BindView(R.id.pager_sub_item)
    ViewPager pagerSubItem;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.ll_guj_to_eng)
    LinearLayout llIdioms;

    /**
     * Results for the current word and category, replaced from the intent in getBundleData; the
     * pager listener also reads its size to find the last page.
     */
    private List<ResponseDataItem> list_items = new ArrayList<>();
    /**
     * After getBundleData this refers to the same list object as list_all_cat, minus the current
     * category, and callApi indexes it by the tapped position.
     */
    private List<String> list_remain_cat = new ArrayList<>();
    private List<String> list_all_cat = StringConstant.getCatList();

    private String word = "";
    /**
     * Category index received as currentItem; it selects the toolbar title and the category to
     * remove, and it is forwarded to WordDetailsActivity.
     */
    private int currentIndex;
    /**
     * Last position reported by onPageScrolled; the back and next arrows move the pager relative
     * to it.
     */
    private int currentIndexPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        ButterKnife.bind(this);
        // initView runs first and makes ivRight visible, but manageThesaurusView inside
        // getBundleData hides it again, so the right icon ends up hidden.
        initView();
        getBundleData();
    }

    private void getBundleData() {
        currentIndex = getIntent().getIntExtra("currentItem", 0);
        word = getIntent().getStringExtra("name");
        list_items = Parcels.unwrap(getIntent().getParcelableExtra("list_item"));

        // Indices 0, 1 and 2 each pick a title; any other value leaves the title unset here.
        switch (currentIndex) {
            case 0:
                toolbarTitle.setText(R.string.eng_to_guj);
                break;
            case 1:
                toolbarTitle.setText(R.string.guj_to_eng);
                break;
            case 2:
                toolbarTitle.setText(R.string.guj_to_guj);
                break;
        }
        // remove(int) deletes by position and shifts later entries down. With three categories and
        // currentIndex 1, the remaining list holds original entries 0 and 2, so a tapped pos of 1
        // maps to original entry 2. An index outside the list makes remove throw.
        list_all_cat.remove(currentIndex);
        // Plain assignment, not a copy, so both fields share the one trimmed list.
        list_remain_cat = list_all_cat;
        // The remaining categories are listed as rows whose taps come back to onClickOfRecyclerItem.
        int[] titles = {R.string.eng_to_guj, R.string.guj_to_eng, R.string.guj_to_guj};
        int[] icons = {R.drawable.ic_e2g_normal, R.drawable.ic_g2e_normal, R.drawable.ic_g2g_normal};
        List<DrawerItem> list_cat_item = new ArrayList<>();
        for (String cat : list_remain_cat) {
            int i = StringConstant.getCatList().indexOf(cat);
            list_cat_item.add(new DrawerItem(icons[i], titles[i], R.color.orrange));
        }
        rvListIdioms.setLayoutManager(new LinearLayoutManager(this));
        rvListIdioms.setAdapter(new DrawerMenuAdp(this, list_cat_item, this));
        FontsUtil.setShrutiBold(this, tvWord);
        manageThesaurusView(list_items);

    }

    private void manageThesaurusView(List<ResponseDataItem> list_items) {
        tvWord.setVisibility(View.VISIBLE);
        tvWord.setText(word);
        rvList.setVisibility(View.VISIBLE);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(new ThesaurusItemsAdp(list_items, word, this));
        ivNext.setVisibility(View.GONE);
        ivBack.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
    }

    private void initView() {

        ivRight.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        pagerSubItem.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Recorded on every scroll callback rather than only on selection, so the arrows
                // follow the page currently shown.
                currentIndexPage = position;

                if (currentIndexPage == 0) {
                    ivBack.setVisibility(View.GONE);
                } else {
                    ivBack.setVisibility(View.VISIBLE);
                }
                // With three items the last position is 2, so next hides there. With an empty list
                // the comparison is against -1 and never matches, which leaves next visible.
                if (currentIndexPage == list_items.size() - 1) {
                    ivNext.setVisibility(View.GONE);
                } else {
                    ivNext.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick ({R.id.iv_left, R.id.iv_back, R.id.iv_next, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.iv_next:
                // Moves one page from the last scrolled position; the visibility rules above hide
                // the arrow that would step past either end.
                pagerSubItem.setCurrentItem(currentIndexPage + 1);
                break;
            case R.id.iv_back:
                pagerSubItem.setCurrentItem(currentIndexPage - 1);
                break;
            case R.id.iv_right:
                break;
        }
    }

    private void shareWord(String word, String mean) {
        String data = word + "\n" + getString(R.string.meaning) + ": " + mean + "\n\nDownload " +
                getString(R.string.app_name) + " from\n" + "Play store: " + getString(R.string.playstore_link) + "\n" +
                "\nApple store: " + getString(R.string.ios_link);

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, data);
        startActivity(Intent.createChooser(sharingIntent, "Share Word"));
    }

    @Override
    public void onClickOfRecyclerItem(int pos) {
        callApi(pos);
    }

    private void callApi(int pos) {
        // Connectivity is checked before the request is built, so when offline no call is made and
        // only a toast appears.
        if (!AppUtils.isConnected(this)) {
            showToastMsg(getString(R.string.alert_internet));
        } else {
            showProgressBar();
            // The category string comes from the trimmed list, so pos indexes the remaining
            // categories, not the full list. The data object nests into a body, which nests into
            // the envelope that the service call takes.
            ReqDataThe reqDataThe = new ReqDataThe(word, list_remain_cat.get(pos), "1", "20");
            ReqBodyThe reqBodyThe = new ReqBodyThe();
            ReqEnvelopThe reqEnvelopThe = new ReqEnvelopThe();
            reqBodyThe.setRequestData(reqDataThe);
            reqEnvelopThe.setRequestBody(reqBodyThe);
            GLPlusApiInterface glPlusApiInterface = ApiClient.getRetrofit().create(GLPlusApiInterface.class);
            Call<ResponseEnvelope> call = glPlusApiInterface.getDataOfThe(reqEnvelopThe);
            // enqueue runs the request off the main thread and delivers the callbacks back on it,
            // so the progress bar and toasts can be touched directly.
            call.enqueue(new retrofit2.Callback<ResponseEnvelope>() {
                @Override
                public void onResponse(Call<ResponseEnvelope> call, Response<ResponseEnvelope> response) {
                    hideProgressBar();
                    // A new screen opens only for HTTP 200 with at least one item. An empty list
                    // gives "No Result", and any other status gives a retry message.
                    if (response.code() == 200) {
                        if (response.body().getResponseBody().getList_items().size() > 0) {
                            Intent intent = new Intent(DetailsActivity.this, DetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("list_item", Parcels.wrap(response.body().getResponseBody().getList_items()));
                            // pos indexes the remaining categories, so the new screen's
                            // currentItem is that category's index among all three.
                            bundle.putInt("currentItem", StringConstant.getCatList().indexOf(list_remain_cat.get(pos)));
                            bundle.putString("name", word);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            showToastMsg("No Result");
                        }
                    } else {
                        showToastMsg("Please try Again");
                    }
                }

                @Override
                public void onFailure(Call<ResponseEnvelope> call, Throwable t) {
                    hideProgressBar();
                    showToastMsg("Please try Again");
                }
            });
        }


    }


    @Override
    public void onClickTheasaurousItem(int position) {
        // Opens word details for the tapped entry, passing its word and this screen's category
        // index.
        Intent intent = new Intent(this, WordDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", list_items.get(position).getWord());
        bundle.putInt("currentItem", currentIndex);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
