/*
 * Drives a dictionary search screen with three tabs (E2G, G2E, G2G), each mapped to a category key
 * from StringConstant.getCatList() through currentIndex. Typing in the edit box fires suggestion
 * requests whose results fill rvSearchresult. An explicit search (keyboard search action, search
 * icon, suggestion tap or top-search tap) sends the word without the trailing %, stores the
 * response in a per-category recent list in Prefs and opens WordDetailsActivity with the first
 * result. On the G2E and G2G tabs, the first character typed after the window changes focus is
 * checked against the Unicode Gujarati block; a non-Gujarati character switches the box to a
 * visible-password input type and attaches GujaratiEditBoxSupport as an extra text watcher. Each
 * tab switch or saved search reloads the recent list, then shows cached top searches before
 * refreshing them from the server.
 */
package com.jaldafen.glmobile.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldafen.glmobile.R;
import com.jaldafen.glmobile.adapters.RecentAdp;
import com.jaldafen.glmobile.adapters.SearchSuggetionAdp;
import com.jaldafen.glmobile.adapters.TopSearchAdp;
import com.jaldafen.glmobile.baseClasses.BaseActivity;
import com.jaldafen.glmobile.customView.GujaratiEditBox;
import com.jaldafen.glmobile.listner.RecyclerClickListner;
import com.jaldafen.glmobile.models.DrawerItem;
import com.jaldafen.glmobile.models.apiModels.requestModels.RequestBody;
import com.jaldafen.glmobile.models.apiModels.requestModels.RequestBodyTopSearch;
import com.jaldafen.glmobile.models.apiModels.requestModels.RequestData;
import com.jaldafen.glmobile.models.apiModels.requestModels.RequestDataTopSearch;
import com.jaldafen.glmobile.models.apiModels.requestModels.RequestEnvelope;
import com.jaldafen.glmobile.models.apiModels.requestModels.RequestEnvelopeTopSearch;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseBody;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseBodyTop;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItem;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemTop;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseEnvelope;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseEnvelopeTop;
import com.jaldafen.glmobile.networking.ApiClient;
import com.jaldafen.glmobile.networking.GLPlusApiInterface;
import com.jaldafen.glmobile.utils.AppUtils;
import com.jaldafen.glmobile.utils.GujaratiEditBoxSupport;
import com.jaldafen.glmobile.utils.Prefs;
import com.jaldafen.glmobile.utils.StringConstant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is the click listener for the drawer list and for the recent, top-search and
 * suggestion adapters, so every list tap comes back into one of the click methods below.
 */
public class SearchActivityNew extends BaseActivity implements RecyclerClickListner, RecentAdp.RecentItemClickListner, TopSearchAdp.TopItemClickListner, SearchSuggetionAdp.OnSuggetionItemClick {

    @BindView(R.id.img_coach_search)
    ImageView imgCoachSearch;
    @BindView(R.id.rv_recent)
    RecyclerView rvRecent;
    @BindView(R.id.txt_no_recent)
    TextView txtNoRecent;
    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    @BindView(R.id.rv_searchresult)
    RecyclerView rvSearchresult;
    @BindView(R.id.edit)
    GujaratiEditBox edit;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_root)
    RelativeLayout llRoot;
    @BindView(R.id.iv_e2g)
    ImageView ivE2G;
    @BindView(R.id.iv_g2g)
    ImageView ivG2G;
    @BindView(R.id.iv_g2e)
    ImageView ivG2E;
    @BindView(R.id.tv_e2g)
    TextView tvE2G;
    @BindView(R.id.tv_g2g)
    TextView tvG2G;
    @BindView(R.id.tv_g2e)
    TextView tvG2E;
    @BindView(R.id.ll_eng_to_guj)
    LinearLayout llE2G;
    @BindView(R.id.ll_guj_to_guj)
    LinearLayout llG2G;
    @BindView(R.id.ll_guj_to_eng)
    LinearLayout llG2E;
    @BindView(R.id.drawer)
    RelativeLayout drawer;
    @BindView(R.id.ll_bottom_menu)
    LinearLayout llBottomMenu;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.vw_eng_guj_select)
    View ivE2GSelected;
    @BindView(R.id.vw_guj_guj_select)
    View ivG2GSelected;
    @BindView(R.id.vw_guj_eng_select)
    View ivG2ESelected;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.adView)
    AdView adView;
    /**
     * Static, so a later call or a later instance can cancel a "No Result" toast still on screen
     * before showing a new one; successful responses also cancel it.
     */
    static Toast toast = null;
    private List<DrawerItem> list_item = new ArrayList<>();
    /**
     * Created in initView and handed to searchSuggetionAdp; callApi clears and refills this same
     * list and then notifies the adapter, so it must not be replaced by a new list object.
     */
    private List<ResponseDataItem> list_search;
    /**
     * Backing list of recentAdp, refilled in place from Prefs by updateRecentList.
     */
    private List<ResponseBody> listRecentSearch = new ArrayList<>();
    /**
     * Query sent by callApi; it is set from the typed text, a suggestion, or a recent or top item
     * before each request.
     */
    private String myWord = "";
    private List<String> list_cat = StringConstant.getCatList();
    /**
     * Set to 0, 1 or 2 by manageView for E2G, G2E and G2G; it indexes list_cat to pick the
     * category key for requests and Prefs keys, and 0 turns off the script check in
     * isGujaratiKeyboard.
     */
    private int currentIndex = 0;

    /**
     * Field initializers pass this before onCreate runs; each adapter shares the list declared
     * beside it, so refilling that list and notifying is how its rows change.
     */
    private RecentAdp recentAdp = new RecentAdp(this, listRecentSearch, this);
    private List<String> listTopSearch = new ArrayList<>();
    private TopSearchAdp topSearchAdp = new TopSearchAdp(this, listTopSearch, this);
    private StringConstant.searchType currentTab;
    private SearchSuggetionAdp searchSuggetionAdp;
    /**
     * Appended to the category key, so top-search words are cached under a Prefs key separate from
     * the recent-search list of the same category.
     */
    private final String TOP_SUFFIX = "top";
    GujaratiEditBoxSupport gujaratiEditBoxSupport;

    /**
     * While keyboardChanged is false, the next typed character is still to be checked for script;
     * once it is true, text changes go straight to suggestion searches.
     */
    boolean isKeyboardGujarati = false, isKeyboardEnglish = false, keyboardChanged = false;
    /**
     * Text the box held when the window last changed focus; isGujaratiKeyboard restores it before
     * re-inserting a non-Gujarati character.
     */
    String strTextOnFocus = "";
    boolean isFocused = false;

    /**
     * Cancels any previous toast first, so repeated empty results show one toast at the top of the
     * screen rather than a queue of them.
     */
    private void initToast() {
        if (toast != null)
            toast.cancel();

        toast = Toast.makeText(this, "No Result", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();

        // Only created here; it is attached only after a script check finds a non-Gujarati
        // character, and several handlers detach it again to restore plain typing.
        gujaratiEditBoxSupport = new GujaratiEditBoxSupport(edit);


    }

    /**
     * isSearch selects the suggestion form of the request (trailing %), and havetoshoewprogress
     * selects explicit-search mode as described at callApi; an empty myWord or no connection only
     * shows a toast and sends nothing.
     */
    private void validateSearchAndCallApi(boolean isSearch, boolean havetoshoewprogress) {
        Log.d("myWord", "=" + myWord);
        if (myWord.length() > 0) {
            if (AppUtils.isConnected(this)) {
                callApi(isSearch, havetoshoewprogress);
            } else {
                showToastMsg(getString(R.string.alert_internet));

            }
        } else {
            showToastMsg(getString(R.string.alert_without_text));
        }
    }


    /**
     * The havetoshowprogress flag does double duty: true means an explicit search that shows the
     * progress bar, saves the result to recents and opens the details page; false means a silent
     * lookup that fills rvSearchresult. For example, typing "ab" sends "ab%" with isSearch true
     * and havetoshowprogress false, while tapping a suggestion sends its word unchanged with the
     * flags reversed.
     */
    private void callApi(boolean isSearch, final boolean havetoshowprogress) {
        Log.d("CALL API", ">> ");
        if (havetoshowprogress)
            showProgressBar();
        // The category is read from list_cat at currentIndex, so the request targets whichever tab
        // is selected at the moment of the call.
        RequestData requestData = new RequestData(myWord + (isSearch ? "%" : ""), list_cat.get(currentIndex), "1", "100");

        RequestBody requestBody = new RequestBody();
        RequestEnvelope requestEnvelope = new RequestEnvelope();
        requestBody.setRequestData(requestData);

        requestEnvelope.setRequestBody(requestBody);

        GLPlusApiInterface glPlusApiInterface = ApiClient.getRetrofit().create(GLPlusApiInterface.class);
        Call<ResponseEnvelope> call = glPlusApiInterface.getData(requestEnvelope);
        // Retrofit's enqueue runs the request off the main thread and, on Android, delivers both
        // callbacks on the main thread, so the views can be touched directly inside them.
        call.enqueue(new Callback<ResponseEnvelope>() {
            @Override
            public void onResponse(Call<ResponseEnvelope> call, Response<ResponseEnvelope> response) {
                if (havetoshowprogress) {
                    hideProgressBar();
                }
                // A suggestion reply for text that the box no longer holds is dropped.
                if (isSearch && !requestData.getaExpression().equals(edit.getText().toString().trim() + "%")) {
                    return;
                }

                if (response.code() == 200) {
                    if (toast != null)
                        toast.cancel();
                    Log.d("F >> ", "= " + response.body());
                    // Only a non-empty item list counts as a hit; setting the name to myWord makes
                    // it the key that returnIndexOfMatchItem uses to remove duplicate recents.
                    if (response.body().getResponseBody().getList_items().size() > 0) {
                        response.body().getResponseBody().setName(myWord);
                        if (havetoshowprogress) {

                            // Saved under the current tab's category before leaving, so the recent
                            // list is already updated when the user returns.
                            saveResponseBody(list_cat.get(currentIndex), response.body().getResponseBody());
                            goToDetailsPage(response.body().getResponseBody().getList_items());
                            list_search.clear();
                            searchSuggetionAdp.notifyDataSetChanged();
                        } else {
                            rvSearchresult.setVisibility(View.VISIBLE);
                            list_search.clear();
                            list_search.addAll(response.body().getResponseBody().getList_items());
                            searchSuggetionAdp.notifyDataSetChanged();
                        }
                    } else {
                        // With no items, suggestions are hidden and the "No Result" toast is
                        // shown, in both modes.
                        rvSearchresult.setVisibility(View.GONE);
                        initToast();
                        list_search.clear();
                        searchSuggetionAdp.notifyDataSetChanged();

                    }
                    // The box may have been cleared while the request was in flight; this keeps a
                    // late response from leaving suggestions visible for empty text.
                    if (edit.getText().toString().equalsIgnoreCase("")) {
                        rvSearchresult.setVisibility(View.GONE);
                        list_search.clear();

                    }
                } else {
                    showToastMsg("Please try Again");
                }
            }

            @Override
            public void onFailure(Call<ResponseEnvelope> call, Throwable t) {
                // Hides the progress bar even for suggestion calls that never showed it, and
                // clears the box; through the text watcher, that also hides the suggestion list.
                hideProgressBar();
                edit.setText("");
                showToastMsg("Please try Again");
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the recent row when coming back from the details page; the list itself was
        // already reloaded by saveResponseBody.
        if (recentAdp != null)
            recentAdp.notifyDataSetChanged();
    }

    /**
     * Only the first item's word and the tab index are passed on, so the list must be non-empty;
     * callApi checks this, and recents hold it because only non-empty responses are saved.
     */
    private void goToDetailsPage(List<ResponseDataItem> list_items) {
        rvSearchresult.setVisibility(View.GONE);
        Intent intent = new Intent(this, WordDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("currentItem", currentIndex);
        bundle.putString("name", list_items.get(0).getWord());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Keeps at most five recents per category, newest first, with no repeated name. Example: with
     * [a,b,c,d,e] stored, saving c finds match 3, removes position 2 and inserts at the front,
     * giving [c,a,b,d,e]; saving f finds no match, drops e and gives [f,a,b,c,d].
     */
    private void saveResponseBody(String key, ResponseBody responseBody) {
        List<ResponseBody> listResBody = Prefs.with(this).readList(key);
        // The index is 1-based so that 0 can mean no match, hence the - 1 when removing.
        if (returnIndexOfMatchItem(listResBody, responseBody) != 0) {
            listResBody.remove(returnIndexOfMatchItem(listResBody, responseBody) - 1);
        } else {
            if (listResBody.size() == 5) {
                listResBody.remove(listResBody.size() - 1);
            }
        }
        listResBody.add(0, responseBody);

        Prefs.with(this).saveListinPrefs(key, listResBody);
        updateRecentList();
    }

    // Returns the 1-based position of the item with the same name, or 0 if none matches
    private int returnIndexOfMatchItem(List<ResponseBody> list, ResponseBody responseBody) {
        int matchIndex = 0;
        // Stops at the first equal name; names are compared with String.equals, so case matters.
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).getName().equals(responseBody.getName())) {
                matchIndex = index + 1;
                break;
            }
        }
        return matchIndex;
    }

    private void initView() {
        // The coach overlay shows on every visit until a tap on it writes the searchcoach flag.
        if (!Prefs.with(this).readBoolean("searchcoach")) {
            imgCoachSearch.setVisibility(View.VISIBLE);
        }

        list_search = new ArrayList<>();
        rvSearchresult.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives list_search itself, so later clear and addAll calls in callApi
        // change what it shows.
        searchSuggetionAdp = new SearchSuggetionAdp(list_search, this, this);
        rvSearchresult.setAdapter(searchSuggetionAdp);
        initRecentList();
        initTopList();
        // The title and hint set here are replaced by manageView below, once the intent's tab is
        // applied.
        toolbarTitle.setText(getString(R.string.opp));
        edit.setHint("Search " + getString(R.string.opp));
        // The starting tab comes from the intent extra currentItem; because currentTab starts
        // null, any non-null value passes manageView's change check and sets currentIndex, the
        // title and both lists.
        StringConstant.searchType mType = (StringConstant.searchType) getIntent().getExtras().get("currentItem");
        manageView(mType);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // On API 19 and 20 the translucent status flag is cleared; below 19,
        // setStatusBarTranslucent changes nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            setStatusBarTranslucent(false);


        initGujKeyboard();
    }

    private void initGujKeyboard()
    {
        // The keyboard search action matches the search icon in onViewClicked: the first
        // suggestion wins over the raw, untrimmed text, and the result is an explicit search that
        // opens details.
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideEngKeyBoard();
                    if (list_search != null && list_search.size() > 0) {
                        myWord = list_search.get(0).getWord();
                        callApi(false, true);
                    } else {
                        if (edit.getText().toString().length() > 0) {
                            myWord = edit.getText().toString();
                            callApi(false, true);
                        } else {
                            showToastMsg(getString(R.string.alert_without_text));
                        }
                    }

                    handled = true;
                }
                return handled;
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only the first edit after a focus change is classified. A deletion (fewer
                // characters inserted than removed) sets keyboardChanged, so no script check runs;
                // an insertion leaves it false for afterTextChanged and ends the focus window.
                if (isFocused) {
                    if (after < count) {
                        keyboardChanged = true;
                    } else {
                        keyboardChanged = false;
                        isFocused = false;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While still armed, keeps the snapshot in step with the text; after an insertion
                // isFocused is already false, so this only follows deletions.
                if (isFocused) {
                    strTextOnFocus = edit.getText().toString().trim();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // With keyboardChanged still false, a change that doesn't end in a space triggers
                // the one-time script check, and one ending in a space sends nothing.
                // keyboardChanged is set first because the check itself rewrites the text, and
                // those nested changes must land in the search branch rather than check again.
                // After the check, every change fires a suggestion lookup with the trimmed text.
                if (edit.getText().toString().length() > 0) {
                    myWord = edit.getText().toString().trim();
                    if (!keyboardChanged) {
                        if (!editable.toString().endsWith(" ")) {
                            keyboardChanged = true;
                            isGujaratiKeyboard(editable.toString());
                        }
                    } else {
                        validateSearchAndCallApi(true, false);
                    }
                } else {
                    // Emptying the box hides and clears the suggestion list, so no search takes
                    // them.
                    rvSearchresult.setVisibility(View.GONE);
                    list_search.clear();
                }
            }
        });
    }

    private void isGujaratiKeyboard(String word) {
        // Tab 0 skips the check and searches at once; on the other tabs, the character just before
        // the cursor decides the input mode.
        if (currentIndex != 0) {
            int pos = edit.getSelectionStart();
            char a_char = word.charAt(pos - 1);
            // Gujarati text gets plain text input with no helper watcher, and the suggestion
            // search runs directly.
            if (Character.UnicodeBlock.of(a_char) == Character.UnicodeBlock.GUJARATI) {
                //gujarati
                edit.setInputType(InputType.TYPE_CLASS_TEXT);
                edit.removeTextChangedListener(gujaratiEditBoxSupport);

                edit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                validateSearchAndCallApi(true, false);
            } else {
                //english
                edit.setText("");
                // For non-Gujarati text, the box is reset to the focus snapshot, switched to the
                // visible-password input type with GujaratiEditBoxSupport attached, and the typed
                // character is re-inserted at its old position so the helper watcher receives it.
                // Each setText and insert re-enters afterTextChanged, which now takes the search
                // branch.
                edit.setText(strTextOnFocus);

                edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                // Removing before adding keeps the helper attached only once, even when this
                // branch runs again after another focus change.
                edit.removeTextChangedListener(gujaratiEditBoxSupport);
                edit.addTextChangedListener(gujaratiEditBoxSupport);

                // Inserting at pos - 1 fails when the restored snapshot is shorter than that
                // position; the exception is printed and the box keeps the restored text. The
                // cursor goes after what the helper made of the character (x gives three).
                try {
                    edit.getText().insert(pos - 1, String.valueOf(a_char));
                    edit.setSelection(pos - 1 + edit.length() - strTextOnFocus.length());
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                edit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            }
        } else {
            validateSearchAndCallApi(true, false);
        }

    }

    private void hideAutoComplete() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rvSearchresult.setVisibility(View.GONE);
            }
        }, 1500);
    }

    /**
     * Recent searches scroll sideways and top searches vertically; both adapters were built with
     * their lists at field initialization.
     */
    private void initRecentList() {
        rvRecent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvRecent.setAdapter(recentAdp);
    }

    private void initTopList() {
        rvTop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvTop.setAdapter(topSearchAdp);
    }

    /**
     * Reloads the current category's recent list from Prefs in place and swaps it with the
     * empty-state text when there are none. It always ends by refreshing the top searches, so
     * every tab change and every saved search also sends a top-search request.
     */
    private void updateRecentList() {
        listRecentSearch.clear();
        listRecentSearch.addAll(Prefs.with(this).readList(list_cat.get(currentIndex)));
        if (listRecentSearch.size() > 0) {
            txtNoRecent.setVisibility(View.GONE);
            rvRecent.setVisibility(View.VISIBLE);
            recentAdp.notifyDataSetChanged();
            rvRecent.scrollToPosition(0);
        } else {
            rvRecent.setVisibility(View.GONE);
            txtNoRecent.setVisibility(View.VISIBLE);
        }
        callTopSearchApi();
    }


    @Override
    public void onClickOfRecyclerItem(int pos) {
        Intent intent = null;
        // Drawer items are identified by their string resource id; help and donate open the same
        // DocActivity and are told apart by the isfromdonate extra.
        int mItem = list_item.get(pos).getImg_name();

        switch (mItem) {

            case R.string.contact_us:
                intent = new Intent(this, ContactUsActivity.class);
                break;

            case R.string.help:
                intent = new Intent(this, DocActivity.class);
                intent.putExtra("isfromdonate", false);
                break;
            case R.string.rate_us:
                intent = new Intent(this, RateUsActivity.class);
                break;

            case R.string.donate:
                intent = new Intent(this, DocActivity.class);
                intent.putExtra("isfromdonate", true);
                break;

            case R.string.other_apps:
                intent = new Intent(this, OtherAppsActivity.class);
                break;

            case R.string.abt_us:
                intent = new Intent(this, AboutActivity.class);
                break;
        }

        startActivity(intent);
    }

    @OnClick({R.id.edit, R.id.img_coach_search, R.id.iv_g2g, R.id.img_search, R.id.iv_left, R.id.ll_eng_to_guj, R.id.ll_guj_to_eng, R.id.ll_guj_to_guj})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Tapping the box returns it to plain text input, detaches the helper watcher and
            // clears keyboardChanged, so the next typed character is classified again; the two
            // flags record which keyboard was last assumed for the tab type.
            case R.id.edit:
                edit.setInputType(InputType.TYPE_CLASS_TEXT);
                edit.removeTextChangedListener(gujaratiEditBoxSupport);

                keyboardChanged=false;

                if (currentIndex != 0 && !isKeyboardGujarati) {
                    isKeyboardGujarati = true;
                    isKeyboardEnglish = false;
                } else if (currentIndex == 0 && !isKeyboardEnglish) {
                    edit.removeTextChangedListener(gujaratiEditBoxSupport);
                    isKeyboardGujarati = false;
                    isKeyboardEnglish = true;
                }
                break;
            // Dismissing the coach overlay writes the flag that initView checks, so the overlay
            // does not show again.
            case R.id.img_coach_search:
                hideEngKeyBoard();
                imgCoachSearch.setVisibility(View.GONE);
                Prefs.with(this).writeBoolean("searchcoach", true);
                break;

            case R.id.iv_g2g:
                break;
            case R.id.iv_left:
                hideEngKeyBoard();
                onBackPressed();
                break;
            // Tab taps go through manageView, which ignores a tap on the tab already selected.
            case R.id.ll_eng_to_guj:
                hideEngKeyBoard();
                manageView(StringConstant.searchType.E2G);
                break;
            case R.id.ll_guj_to_eng:
                hideEngKeyBoard();
                manageView(StringConstant.searchType.G2E);
                break;
            case R.id.ll_guj_to_guj:
                hideEngKeyBoard();
                manageView(StringConstant.searchType.G2G);
                break;

            // Resolves the word the same way as the keyboard search action: the first suggestion
            // if any, else the untrimmed box text, else a toast.
            case R.id.img_search:
                hideEngKeyBoard();
                if (list_search != null && list_search.size() > 0) {
                    myWord = list_search.get(0).getWord();
                    callApi(false, true);
                } else {
                    if (edit.getText().toString().length() > 0) {
                        myWord = edit.getText().toString();
                        callApi(false, true);
                    } else {
                        showToastMsg(getString(R.string.alert_without_text));
                    }
                }
                break;
        }
    }

    private void hideEngKeyBoard() {
        // Uses the focused view's window token; with no focused view, nothing is hidden.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Runs only on a real tab change. The box and focus snapshot are cleared first, so text from
     * the old tab is not searched in the new one. Then the indicator, icons, currentIndex, title
     * and hint are set, and the recent and top lists are reloaded for the new category.
     */
    private void manageView(StringConstant.searchType mType) {
        if (mType != currentTab) {
            strTextOnFocus = "";
            edit.setText("");
            String title = "";
            currentTab = mType;
            switch (currentTab) {
                case E2G:
                    ivE2GSelected.setVisibility(View.VISIBLE);
                    ivG2ESelected.setVisibility(View.INVISIBLE);
                    ivG2GSelected.setVisibility(View.INVISIBLE);
                    ivE2G.setImageResource(R.drawable.ic_e2g_selected);
                    ivG2E.setImageResource(R.drawable.ic_g2e_normal);
                    ivG2G.setImageResource(R.drawable.ic_g2g_normal);
                    title = getString(R.string.eng_to_guj);
                    currentIndex = 0;
                    break;
                case G2E:
                    ivG2ESelected.setVisibility(View.VISIBLE);
                    ivE2GSelected.setVisibility(View.INVISIBLE);
                    ivG2GSelected.setVisibility(View.INVISIBLE);
                    ivE2G.setImageResource(R.drawable.ic_e2g_normal);
                    ivG2E.setImageResource(R.drawable.ic_g2e_selected);
                    ivG2G.setImageResource(R.drawable.ic_g2g_normal);
                    title = getString(R.string.guj_to_eng);
                    currentIndex = 1;
                    break;
                case G2G:
                    ivG2ESelected.setVisibility(View.INVISIBLE);
                    ivE2GSelected.setVisibility(View.INVISIBLE);
                    ivG2GSelected.setVisibility(View.VISIBLE);
                    ivE2G.setImageResource(R.drawable.ic_e2g_normal);
                    ivG2E.setImageResource(R.drawable.ic_g2e_normal);
                    ivG2G.setImageResource(R.drawable.ic_g2g_selected);
                    title = getString(R.string.guj_to_guj);
                    currentIndex = 2;
                    break;
            }
            toolbarTitle.setText(title);
            edit.setHint("Search " + title);
            updateRecentList();
        }

    }

    @Override
    public void onClickOfRecentItem(int pos) {
        hideEngKeyBoard();
        if (AppUtils.isConnected(this)) {
            goToDetailsPage(listRecentSearch.get(pos).getList_items());
        } else {
            showToastMsg(getString(R.string.alert_internet));
        }
    }

    /**
     * Shows the tab's cached words first, then asks the server for a fresh list; failures are
     * silent and leave the cached list on screen.
     */
    private void callTopSearchApi() {
        updateTopList(false);
        RequestDataTopSearch requestData = new RequestDataTopSearch("5", getCurrentIndexKey());
        RequestBodyTopSearch requestBody = new RequestBodyTopSearch();
        RequestEnvelopeTopSearch requestEnvelope = new RequestEnvelopeTopSearch();
        requestBody.setRequestData(requestData);

        requestEnvelope.setRequestBody(requestBody);

        GLPlusApiInterface glPlusApiInterface = ApiClient.getRetrofit().create(GLPlusApiInterface.class);
        Call<ResponseEnvelopeTop> call = glPlusApiInterface.getDataOfTop(requestEnvelope);
        call.enqueue(new Callback<ResponseEnvelopeTop>() {
            @Override
            public void onResponse(Call<ResponseEnvelopeTop> call, Response<ResponseEnvelopeTop> response) {
                // A reply for a tab that was left while it was on its way is dropped.
                if (!requestData.getbDictionary().equals(getCurrentIndexKey())) {
                    return;
                }

                if (response.code() == 200) {
                    if (toast != null)
                        toast.cancel();
                    // An empty server list shows the "No Result" toast and leaves the cached list
                    // untouched.
                    if (response.body().getResponseBody().getList_items().size() > 0) {
                        response.body().getResponseBody().setName(edit.getText().toString());
                        saveResponseBodyTop(getCurrentIndexKey(), response.body().getResponseBody());
                    } else {
                        initToast();
                    }
                } else {
                    showToastMsg("Please try Again");
                }
            }

            @Override
            public void onFailure(Call<ResponseEnvelopeTop> call, Throwable t) {
            }
        });
    }

    /**
     * Rebuilds the in-memory list from the response words. Only a non-empty list is cached and
     * shown; otherwise updateTopList(false) reloads the previous cache, so an empty response never
     * wipes what was stored.
     */
    private void saveResponseBodyTop(String key, ResponseBodyTop responseBody) {
        String s = key + TOP_SUFFIX;
        listTopSearch.clear();
        for (ResponseDataItemTop mItem : responseBody.getList_items()) {
            listTopSearch.add(mItem.getWord());
        }
        if (!listTopSearch.isEmpty()) {
            Prefs.with(this).saveListinPrefsTop(s, listTopSearch);
            updateTopList(true);
        } else {
            updateTopList(false);
        }
    }

    /**
     * isApi true means listTopSearch already holds fresh words and only the adapter needs
     * notifying; false reloads the cached words for the current tab.
     */
    private void updateTopList(boolean isApi) {
        if (!isApi) {
            listTopSearch.clear();
            listTopSearch.addAll(Prefs.with(this).readListTop(getCurrentIndexKey() + TOP_SUFFIX));
        }
        topSearchAdp.notifyDataSetChanged();
        rvTop.scrollToPosition(0);
    }


    @SuppressWarnings("ConstantConditions")
    String getCurrentIndexKey() {
        return list_cat.get(currentIndex);
    }

    @Override
    public void onClickOfTopItem(int pos) {
        // A top-search word is sent as an explicit search, so a hit is saved to recents and opened
        // in details.
        myWord = listTopSearch.get(pos);
        validateSearchAndCallApi(false, true);
    }

    /**
     * The status flag exists from API 19, so below that neither branch changes the window.
     */
    protected void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    @Override
    public void onclickofItem(int position) {
        rvSearchresult.setVisibility(View.GONE);
        myWord = list_search.get(position).getWord();
        hideEngKeyBoard();
        validateSearchAndCallApi(false, true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        edit.setInputType(InputType.TYPE_CLASS_TEXT);
        edit.removeTextChangedListener(gujaratiEditBoxSupport);
        strTextOnFocus = edit.getText().toString();
        keyboardChanged = false;
        isFocused = true;
    }
}
