/*
 * Shows a word of the day fetched from the server and lets the user share it, copy it or open its
 * details. onCreate binds the views and then calls init, which loads a banner ad, shows the share
 * and copy icons and sends a word-of-day request with no parameters. When a non-empty response
 * arrives, its first entry is kept in item and displayed. Share and copy read that field and do
 * nothing until it is set. Tapping the word block opens WordDetailsActivity for the displayed
 * text, but only when a connection is present.
 */
package com.jaldafen.glmobile.activities;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldafen.glmobile.R;
import com.jaldafen.glmobile.baseClasses.BaseActivity;
import com.jaldafen.glmobile.customView.GujratiTextWithShrutiFont;
import com.jaldafen.glmobile.models.apiModels.requestModels.RequestBodyWOD;
import com.jaldafen.glmobile.models.apiModels.requestModels.RequestDataWOD;
import com.jaldafen.glmobile.models.apiModels.requestModels.RequestEnvelopeWOD;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseBodyWOD;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemWOD;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseEnvelopeWOD;
import com.jaldafen.glmobile.networking.ApiClient;
import com.jaldafen.glmobile.networking.GLPlusApiInterface;
import com.jaldafen.glmobile.utils.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WordActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_quote)
    GujratiTextWithShrutiFont tvQuote;
    @BindView(R.id.tv_quote_author)
    GujratiTextWithShrutiFont tvQuoteAuthor;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.adView)
    AdView adView;
    /**
     * Set only by setWord from the first entry of a successful response. It stays null until then,
     * which is why shareWord and copyWord check it first.
     */
    ResponseDataItemWOD item;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_word);
        ButterKnife.bind(this);
        // init must run after ButterKnife.bind, because every step in it uses the bound views.
        init();
    }

    @SuppressLint("NewApi")
    void init() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        ivRight.setVisibility(View.VISIBLE);
        ivCopy.setVisibility(View.VISIBLE);
        // Lets word text that is longer than the view scroll inside the TextView instead of being
        // cut off.
        tvQuote.setMovementMethod(new ScrollingMovementMethod());
        setToolbar();
        // The request is asynchronous, so the word appears later through setWord rather than when
        // init returns.
        callApi();
    }

    /**
     * iv_right is also bound to onViewClicked, but that method ignores it in its default branch,
     * so sharing happens only here.
     */
    @OnClick(R.id.iv_right)
    public void shareWord() {
        if (item != null) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, formatToShare(item));
            startActivity(Intent.createChooser(sharingIntent, "Share Quote"));
        }
    }

    @OnClick(R.id.iv_copy)
    public void copyWord() {
        if (item != null) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("bg_dictionary", formatToShare(item));
            clipboard.setPrimaryClip(clip);
            showToastMsg(getResources().getString(R.string.copied));
        }
    }

    /**
     * Builds several lines: a "Word:" label and the word, the localized meaning label and the
     * meaning, the link label and the link, then a blank line, a download line with the app name
     * and the two store links from resources.
     */
    String formatToShare(ResponseDataItemWOD item) {
        return "Word: " + "\n" + item.getWord() + "\n" + getString(R.string.meaning) + ": " + "\n" + item.getMeaning() + "\n" + getString(R.string.link) + " " + item.getLink()
                + "\n\n" +
                "Download " + getString(R.string.app_name) + " from" + "\n" +
                "Play store: " + getString(R.string.playstore_link) + "\n" + "\n" +
                "Apple store: " + getString(R.string.ios_link);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setToolbar() {
        toolbarTitle.setText(R.string.word_of_day);
    }

    /**
     * The request data object is sent empty, so the request carries no search terms. The progress
     * bar shown here is hidden in both callbacks.
     */
    private void callApi() {
        showProgressBar();
        RequestDataWOD requestData = new RequestDataWOD();
        RequestBodyWOD requestBody = new RequestBodyWOD();
        RequestEnvelopeWOD requestEnvelope = new RequestEnvelopeWOD();
        requestBody.setRequestData(requestData);
        requestEnvelope.setRequestBody(requestBody);
        GLPlusApiInterface glPlusApiInterface = ApiClient.getRetrofit().create(GLPlusApiInterface.class);
        Call<ResponseEnvelopeWOD> call = glPlusApiInterface.getDataOfWOD(requestEnvelope);
        call.enqueue(new Callback<ResponseEnvelopeWOD>() {
            @Override
            public void onResponse(@NonNull Call<ResponseEnvelopeWOD> call, @NonNull Response<ResponseEnvelopeWOD> response) {
                hideProgressBar();
                // Only HTTP 200 counts as success. Any other code, including other 2xx codes, gets
                // the retry message.
                if (response.code() == 200) {
                    if (!response.body().getResponseBody().getList_items().isEmpty()) {
                        setWord(response.body().getResponseBody());
                    } else {
                        showToastMsg("No Result");
                    }
                } else {
                    showToastMsg("Please try Again");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseEnvelopeWOD> call, @NonNull Throwable t) {
                hideProgressBar();
                showToastMsg("Please try Again");
            }
        });

}

    /**
     * Only iv_left does anything here. iv_right falls to the default branch because shareWord
     * handles it.
     */
    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    void setWord(ResponseBodyWOD body) {
        // Only the first entry is used. The caller calls this only after checking that the list is
        // not empty.
        item = body.getList_items().get(0);
        // Reads the word field directly, while formatToShare uses getWord().
        tvQuote.setText(item.word);
        // The trimmed meaning fills the placeholder of the quote_author format string.
        tvQuoteAuthor.setText(getString(R.string.quote_author, item.getMeaning().trim()));
    }

    @OnClick(R.id.ll_quote)
    public void goToDetailsPage() {
        if (!AppUtils.isConnected(this)) {
            showToastMsg(getString(R.string.alert_internet));
        } else {
            Intent intent = new Intent(this, WordDetailsActivity.class);
            Bundle bundle = new Bundle();
            // WordDetailsActivity reads currentItem as currentIndex, so 2 selects the category at
            // index 2 of StringConstant.getCatList() for its request.
            bundle.putInt("currentItem", 2);
            bundle.putBoolean("PATCH", true);
            // Sends whatever text the word view holds. If it is tapped before the response
            // arrives, that is the layout's initial text.
            bundle.putString("name", tvQuote.getText().toString());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
