/*
 * Fetches a quote of the day from the remote service and shows it, with actions to share it as
 * plain text or copy it to the clipboard. init loads the banner ad, reveals the share and copy
 * icons, sets the title and starts the request. The asynchronous callback fills item from the
 * first returned entry through setQuote. Share and copy both read item, so they do nothing until a
 * non-empty response has arrived. A progress bar covers the request and is hidden on every
 * outcome, success or failure.
 */
package com.jaldafen.glmobile.activities;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldafen.glmobile.R;
import com.jaldafen.glmobile.baseClasses.BaseActivity;
import com.jaldafen.glmobile.customView.GujratiTextWithShrutiFont;
import com.jaldafen.glmobile.models.apiModels.requestModels.RequestBodyQOD;
import com.jaldafen.glmobile.models.apiModels.requestModels.RequestDataQOD;
import com.jaldafen.glmobile.models.apiModels.requestModels.RequestEnvelopeQOD;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseBodyQOD;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemQOD;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseEnvelopeQOD;
import com.jaldafen.glmobile.networking.ApiClient;
import com.jaldafen.glmobile.networking.GLPlusApiInterface;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import retrofit2.Call;
import retrofit2.Response;

public class QuoteActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_quote)
    GujratiTextWithShrutiFont tvQuote;
    @BindView(R.id.tv_quote_author)
    GujratiTextWithShrutiFont tvQuoteAuthor;
    @BindView(R.id.adView)
    AdView adView;
    /**
     * Stays null until setQuote runs, which is why shareQuote and copyQuote check it before use.
     */
    ResponseDataItemQOD item;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote);
        ButterKnife.bind(this);
        init();
    }

    @SuppressLint("NewApi")
    void init() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        ivRight.setVisibility(View.VISIBLE);
        ivCopy.setVisibility(View.VISIBLE);
        setToolbar();
        callApi();

    }

    @OnClick(R.id.iv_right)
    public void shareQuote() {
        if (item != null) {
            // Shares the formatted text as text/plain through the system chooser, so the user
            // picks the target app.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, formatToShare(item));
            startActivity(Intent.createChooser(sharingIntent, "Share Quote"));
        }
    }

    @OnClick(R.id.iv_copy)
    public void copyQuote() {

        if (item != null) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The clip holds the same text as the share action; the first argument is only the
            // clip's label.
            ClipData clip = ClipData.newPlainText("bg_dictionary", formatToShare(item));
            clipboard.setPrimaryClip(clip);
            showToastMsg(getResources().getString(R.string.copied));
        }
    }

    /**
     * Builds, in order, the quote, the author and the link, then download lines with both store
     * links. The same string feeds both share and copy.
     */
    String formatToShare(ResponseDataItemQOD item) {
        return "Quote: \n" + item.getQuote() + "\n" + getString(R.string.author) + ": \n" + item.getAuthor() + "\n" + getString(R.string.link) + " " + item.getLink()
                + "\n\nDownload " + getString(R.string.app_name) + " from" + "\nPlay store: " + getString(R.string.playstore_link) + "\n\nApple store: " + getString(R.string.ios_link) ;
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setToolbar() {
        toolbarTitle.setText(R.string.quote_of_day);

    }

    /**
     * The request carries no fields of its own: an empty data object is wrapped in a body, which
     * is wrapped in the envelope passed to getDataOfQOD. enqueue runs asynchronously, and Retrofit
     * on Android delivers the callback on the main thread, so views can be updated there.
     */
    private void callApi() {
        showProgressBar();
        RequestDataQOD requestData = new RequestDataQOD();

        RequestBodyQOD requestBody = new RequestBodyQOD();
        RequestEnvelopeQOD requestEnvelope = new RequestEnvelopeQOD();


        requestBody.setRequestData(requestData);
        requestEnvelope.setRequestBody(requestBody);

        GLPlusApiInterface glPlusApiInterface = ApiClient.getRetrofit().create(GLPlusApiInterface.class);

        Call<ResponseEnvelopeQOD> call = glPlusApiInterface.getDataOfQOD(requestEnvelope);

        call.enqueue(new retrofit2.Callback<ResponseEnvelopeQOD>() {
            @Override
            public void onResponse(Call<ResponseEnvelopeQOD> call, Response<ResponseEnvelopeQOD> response) {
                // The progress bar is hidden before any branch, so it clears on success, on an
                // empty result and on an error code alike.
                hideProgressBar();
                // Only code 200 counts as success; any other code shows a retry toast without
                // reading the body.
                if (response.code() == 200) {
                    // An empty list leaves item null and shows "No Result", so share and copy stay
                    // inert.
                    if (!response.body().getResponseBody().getList_items().isEmpty()) {
                        setQuote(response.body().getResponseBody());
                    } else {
                        showToastMsg("No Result");
                    }
                } else {
                    showToastMsg("Please try Again");
                }
            }

            @Override
            public void onFailure(Call<ResponseEnvelopeQOD> call, Throwable t) {
                // Network or parsing failures end up here and show the same retry toast as a
                // non-200 code.
                hideProgressBar();
                showToastMsg("Please try Again");
            }
        });
    }


    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The left toolbar icon acts as back and closes this screen.
            case R.id.iv_left:
                onBackPressed();
                break;

        }
    }

    void setQuote(ResponseBodyQOD body) {
        // Only the first entry is shown and any extra entries are ignored. The author is trimmed
        // before being formatted into the quote_author string.
        item = body.getList_items().get(0);
        tvQuote.setText(item.getQuote());
        tvQuoteAuthor.setText(getString(R.string.quote_author, item.getAuthor().trim()));
    }
}
