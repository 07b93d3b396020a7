/*
 * Looks up the word passed in the starting intent and pages through the entries the server
 * returns. onCreate binds the views, then initView sets up the coach image, the ad and the pager
 * listener, then getBundleData reads the extras and sends the request. On a non-empty success, the
 * returned list replaces list_items, a new pager adapter is built and the first meaning is saved
 * to preferences. An empty list, a non-200 code or a failure shows a toast and closes the screen.
 * The back and next arrows, share and copy all use currentIndexPage, which the pager listener
 * keeps up to date.
 */
package com.jaldafen.glmobile.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldafen.glmobile.R;
import com.jaldafen.glmobile.adapters.ThesaurusItemPageAdapter;
import com.jaldafen.glmobile.baseClasses.BaseActivity;
import com.jaldafen.glmobile.models.apiModels.requestModels.ReqEnvelopThesa;
import com.jaldafen.glmobile.models.apiModels.requestModels.RequestBodyThesa;
import com.jaldafen.glmobile.models.apiModels.requestModels.RequestDataThesa;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemThesa;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseEnvelopeThesa;
import com.jaldafen.glmobile.networking.ApiClient;
import com.jaldafen.glmobile.networking.GLPlusApiInterface;
import com.jaldafen.glmobile.utils.Prefs;
import com.jaldafen.glmobile.utils.StringConstant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WordDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.pager_sub_item)
    ViewPager pagerSubItem;
    @BindView(R.id.rl_direction)
    RelativeLayout rlDirection;
    @BindView(R.id.card_meaning)
    FrameLayout cardMeaning;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    /**
     * Category index taken from the "currentItem" extra, 0 when absent. It picks the category for
     * the request and is also passed to the adapter.
     */
    int currentIndex;
    @BindView(R.id.img_coach_details)
    ImageView imgCoachDetails;
    ThesaurusItemPageAdapter thesaurusItemPageAdapter;
    @BindView(R.id.adView)
    AdView adView;
    private boolean patch = false;
    private List<ResponseDataItemThesa> list_items = new ArrayList<>();
    private String word = "";
    private HashMap<String, String> meaningWord = new HashMap<>();
    /**
     * Changed only in onPageScrolled and starts at 0. It is the index the arrows move from and the
     * entry whose meaning is shared or copied.
     */
    private int currentIndexPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thesaurus_details);
        ButterKnife.bind(this);
        initView();
        // Runs after initView so the pager listener is already attached before any adapter is set
        // from the response.
        getBundleData();

    }

    private void getBundleData() {
        currentIndex = getIntent().getIntExtra("currentItem", 0);

        // The extra is assigned only when it is true, so patch keeps its default false otherwise.
        // The result equals reading the extra directly.
        if (getIntent().getBooleanExtra("PATCH", false)) {
            patch = getIntent().getBooleanExtra("PATCH", false);
        }
        // Stays null when the extra is missing. It is used as it stands as the request word, the
        // adapter word and the shared text.
        word = getIntent().getStringExtra("name");
        toolbarTitle.setText(R.string.thesaurus_meaning);
        callApi(word);

    }

    private void manageGeneralView() {
        // A new adapter is built on each successful response from the current list, word, category
        // index and patch flag.
        thesaurusItemPageAdapter = new ThesaurusItemPageAdapter(this, list_items, word, currentIndex, patch);
        pagerSubItem.setAdapter(thesaurusItemPageAdapter);
    }

    private void initView() {
        // The coach image is shown until the user taps it once. That tap stores "detailscoach" as
        // true.
        if (!Prefs.with(this).readBoolean("detailscoach")) {
            imgCoachDetails.setVisibility(View.VISIBLE);
        }
        ivRight.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        pagerSubItem.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The index comes from the scroll position, so it follows the page during a swipe.
                // With 3 entries, position 0 hides back and position 2 hides next. With one entry,
                // 0 is both first and last, so both arrows hide.
                currentIndexPage = position;

                if (currentIndexPage == 0) {
                    ivBack.setVisibility(View.GONE);
                } else {
                    ivBack.setVisibility(View.VISIBLE);
                }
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

        ivCopy.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.iv_left, R.id.iv_back, R.id.iv_next, R.id.iv_right, R.id.iv_copy,R.id.img_coach_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.iv_back:
                // Moves one page from the tracked index. The arrows are hidden at either end of
                // the list.
                pagerSubItem.setCurrentItem(currentIndexPage - 1);
                break;
            case R.id.iv_next:
                pagerSubItem.setCurrentItem(currentIndexPage + 1);
                break;
            case R.id.iv_right:
                // Shares the loaded word together with the meaning of the entry on the current
                // page.
                shareWord(word,list_items.get(currentIndexPage).getMeaning());
                break;
            case R.id.iv_copy:
                copyText(word,list_items.get(currentIndexPage).getMeaning());
                break;
            case R.id.img_coach_details:
                imgCoachDetails.setVisibility(View.GONE);
                // The flag is saved, so the coach image stays hidden on later visits as well.
                Prefs.with(this).writeBoolean("detailscoach", true);
                break;
        }

    }

    private void shareWord(String word,String mean) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, StringConstant.formatToShare(word,mean,this));
        startActivity(Intent.createChooser(sharingIntent, "Share Word"));
    }



    private void callApi(String word) {
        showProgressBar();
        // The request takes the word, the category at currentIndex from
        // StringConstant.getCatList() and the fixed strings "1" and "50".
        RequestDataThesa reqDataThe = new RequestDataThesa(word,StringConstant.getCatList().get(currentIndex),"1","50");
        RequestBodyThesa reqBodyThe = new RequestBodyThesa();
        ReqEnvelopThesa reqEnvelopThe = new ReqEnvelopThesa();
        reqBodyThe.setRequestData(reqDataThe);
        reqEnvelopThe.setRequestBody(reqBodyThe);
        GLPlusApiInterface glPlusApiInterface = ApiClient.getRetrofit().create(GLPlusApiInterface.class);
        Call<ResponseEnvelopeThesa> call = glPlusApiInterface.getDataOfThesa(reqEnvelopThe);
        call.enqueue(new Callback<ResponseEnvelopeThesa>() {
            @Override
            public void onResponse(@NonNull Call<ResponseEnvelopeThesa> call, @NonNull Response<ResponseEnvelopeThesa> response) {
                hideProgressBar();
                if (response.code() == 200) {
                    // The word is stored as the name on the response body before the list is read.
                    response.body().getResponseBody().setName(word);
                    if (response.body().getResponseBody().getList_items().size() > 0) {
                        // Replaces the list rather than adding to it, so the pager shows only this
                        // response's entries.
                        list_items = response.body().getResponseBody().getList_items();
                        manageGeneralView();
                        // Saves the word with its first meaning through setWordMeaningPref.
                        Prefs.with(WordDetailsActivity.this).setWordMeaningPref(word, list_items.get(0).getMeaning());
                        Log.d("word=", "= " + word);
                        Log.d("word=", "= " + list_items.get(0).getMeaning());
                    } else {
                        showToastMsg("No Result");
                        // Closes the screen because there are no entries to page through, which
                        // returns the user to the previous screen.
                        finish();
                    }
                } else {
                    showToastMsg("Please try Again");
                    // The screen is closed for any non-200 code, just as for a network failure
                    // below.
                    finish();
                }

            }

            @Override
            public void onFailure(@NonNull Call<ResponseEnvelopeThesa> call, @NonNull Throwable t) {
                hideProgressBar();
                showToastMsg("Please try Again");
                finish();
            }


        });
    }

    void copyText(String text,String mean) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the same clip label as WordActivity, but the text is built by
        // StringConstant.formatToCopy from the word and the current meaning.
        ClipData clip = ClipData.newPlainText("bg_dictionary", StringConstant.formatToCopy(text,mean,this));
        clipboard.setPrimaryClip(clip);
        showToastMsg(getResources().getString(R.string.copied));
    }
}
