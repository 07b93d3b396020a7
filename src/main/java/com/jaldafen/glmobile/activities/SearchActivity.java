/*
 * Lets the user look up a word in one of three dictionary directions, typing with either the
 * system keyboard (English to Gujarati) or an in-window Gujarati KeyboardView. Every text change
 * sends a wildcard query whose results fill a suggestion list. An explicit search (search key,
 * search icon, keyboard Done, or tapping a suggestion or top-search word) sends an exact query,
 * stores the result in a per-category recent list in Prefs and opens WordDetailsActivity.
 * currentIndex, set by manageView, is the shared selector: it picks the category from list_cat for
 * API requests, the recent-search Prefs key and the top-search Prefs key. Switching tabs reloads
 * recents from Prefs, which in turn shows cached top searches and then refreshes them from the
 * server.
 */
package com.jaldafen.glmobile.activities;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.jaldafen.glmobile.utils.Prefs;
import com.jaldafen.glmobile.utils.StringConstant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/*Search Activity: Used to search words depending on user search*/
public class SearchActivity extends BaseActivity implements RecyclerClickListner, RecentAdp.RecentItemClickListner, TopSearchAdp.TopItemClickListner, SearchSuggetionAdp.OnSuggetionItemClick {

    /**
     * Appended to the category key so cached top-search words live under a different Prefs key
     * from the recent-search list of the same category; for a category key "x", recents are stored
     * under "x" and top words under "xtop".
     */
    private final String TOP_SUFFIX = "top";
    @BindView(R.id.img_coach_search)
    ImageView imgCoachSearch;
    @BindView(R.id.txt_no_recent)
    TextView txtNoRecent;
    @BindView(R.id.rv_searchresult)
    RecyclerView rvSearchresult;
    private SearchSuggetionAdp searchSuggetionAdp;
    /**
     * Backing list of searchSuggetionAdp; callApi clears and refills it in place, so it must stay
     * the same instance the adapter was built with in initView.
     */
    private List<ResponseDataItem> list_search;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.ll_root)
    RelativeLayout llRoot;
    @BindView(R.id.drawer)
    RelativeLayout drawer;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.rv_recent)
    RecyclerView rvRecent;
    @BindView(R.id.ll_guj_to_guj)
    LinearLayout llG2G;
    @BindView(R.id.ll_guj_to_eng)
    LinearLayout llG2E;
    @BindView(R.id.ll_eng_to_guj)
    LinearLayout llE2G;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_g2g)
    ImageView ivG2G;
    @BindView(R.id.iv_g2e)
    ImageView ivG2E;
    @BindView(R.id.iv_e2g)
    ImageView ivE2G;
    @BindView(R.id.vw_guj_guj_select)
    View ivG2GSelected;
    @BindView(R.id.vw_guj_eng_select)
    View ivG2ESelected;
    @BindView(R.id.vw_eng_guj_select)
    View ivE2GSelected;
    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    @BindView(R.id.tv_g2g)
    TextView tvG2G;
    @BindView(R.id.tv_g2e)
    TextView tvG2E;
    @BindView(R.id.tv_e2g)
    TextView tvE2G;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.edit)
    GujaratiEditBox edit;
    @BindView(R.id.keyboard_view)
    KeyboardView keyboardView;
    @BindView(R.id.ll_bottom_menu)
    LinearLayout llBottomMenu;

    /**
     * Last tab applied by manageView; it starts null, so the first non-null type passed in always
     * updates the view.
     */
    private StringConstant.searchType currentTab;

    private List<DrawerItem> list_item = new ArrayList<>();
    /**
     * Shared with recentAdp, which is built from this exact instance during field initialisation;
     * updateRecentList therefore clears and refills it instead of reassigning it.
     */
    private List<ResponseBody> listRecentSearch = new ArrayList<>();

    private Keyboard normalKeyboard;
    private Keyboard siftKeyboard;
    private Keyboard numKeyboard;
    /**
     * Holds one of the R.integer keyboard resource ids as a state token (the id itself is
     * compared, not the resource value), tracking which of the three layouts is shown so the shift
     * and mode-change keys know where to go next.
     */
    private int mKeyboardState = R.integer.keyboard_normal;

    /**
     * The word callApi sends: the text watcher and keyboard Done keep it as the trimmed input
     * text, and taps on suggestions or top-search entries set it directly.
     */
    private String myWord = "";
    private List<String> list_cat = StringConstant.getCatList();

    /**
     * Index into list_cat: manageView sets 0 for E2G, 1 for G2E and 2 for G2G, and onViewClicked
     * treats 0 as the tab that uses the system keyboard.
     */
    private int currentIndex = 0; // 0: English to Gujarati


    /**
     * Built during field initialisation with this activity as both context and click listener; it
     * only shows data once updateRecentList has filled listRecentSearch.
     */
    private RecentAdp recentAdp = new RecentAdp(this, listRecentSearch, this);
    private List<String> listTopSearch = new ArrayList<>();
    private TopSearchAdp topSearchAdp = new TopSearchAdp(this, listTopSearch, this);

    @Override
    protected void onResume() {
        // Redraws the recent list on return, for example after WordDetailsActivity closes; only
        // updateRecentList reloads the data itself from Prefs.
        super.onResume();
        if (recentAdp!=null){
            recentAdp.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Binding must come after setContentView and before initView, which uses every bound view.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Hides and disables the Gujarati KeyboardView; it runs before every tab switch, list tap and
     * focus loss, and onBackPressed checks its visibility to decide whether back only closes it.
     */
    public void hideCustomKeyboard() {
        System.out.println("MainActivity_new.hideCustomKeyboard");
        keyboardView.setVisibility(View.GONE);
        keyboardView.setEnabled(false);
    }

    public void showCustomKeyboard(View v) {
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setEnabled(true);
        // When a view is given, the system IME for that view's window is dismissed, so the two
        // keyboards are never shown together.
        if (v != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void showEnglishKeyboard(View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Forces the system keyboard open for the English-to-Gujarati tab; because this call
        // toggles, onViewClicked first hides any open system keyboard through hideEngKeyBoard.
        inputMethodManager.toggleSoftInputFromWindow(
                view.getApplicationWindowToken(),
                InputMethodManager.SHOW_FORCED, 0);
    }

    private void validateSearchAndCallApi(boolean isEdit, boolean havetoshoewprogress) {

        // Every search driven by myWord passes through here: an empty word gives the "without
        // text" toast, no connection gives the internet toast, and only otherwise is callApi
        // reached with the same two flags.
        if (myWord.length() > 0) {
            if (AppUtils.isConnected(this)) {
                callApi(isEdit, havetoshoewprogress);
            } else {
                showToastMsg(getString(R.string.alert_internet));
            }
        } else {
            showToastMsg(getString(R.string.alert_without_text));
        }
    }

    private void callApi(boolean isEdit, boolean havetoshowprogress) {
        // isEdit adds a trailing "%" for the live suggestion query, and havetoshowprogress marks a
        // final search. For example, typing "ab" sends "ab%" with progress off and fills the
        // suggestion list, while tapping the suggestion "abc" sends "abc" with progress on, saves
        // the result and opens details.
        if (havetoshowprogress) {
            showProgressBar();
        }
        RequestData requestData = new RequestData(myWord + (isEdit ? "%" : ""), list_cat.get(currentIndex), "1", "100");
        RequestBody requestBody = new RequestBody();
        RequestEnvelope requestEnvelope = new RequestEnvelope();
        requestBody.setRequestData(requestData);
        requestEnvelope.setRequestBody(requestBody);

        GLPlusApiInterface glPlusApiInterface = ApiClient.getRetrofit().create(GLPlusApiInterface.class);
        Call<ResponseEnvelope> call = glPlusApiInterface.getData(requestEnvelope);
        call.enqueue(new retrofit2.Callback<ResponseEnvelope>() {
            @Override
            public void onResponse(Call<ResponseEnvelope> call, Response<ResponseEnvelope> response) {
                if (havetoshowprogress) {
                    hideProgressBar();
                }
                // A suggestion reply for text that the box no longer holds is dropped.
                if (isEdit && !requestData.getaExpression().equals(edit.getText().toString().trim() + "%")) {
                    return;
                }
                if (response.code() == 200) {
                    if (response.body().getResponseBody().getList_items().size() > 0) {
                        // Naming the result after myWord lets saveResponseBody recognise a
                        // repeated search by name.
                        response.body().getResponseBody().setName(myWord);
                        if (havetoshowprogress) {
                            // Clearing the input fires the text watcher with empty text, which
                            // hides the suggestion list before the details page opens.
                            edit.setText("");
                            saveResponseBody(list_cat.get(currentIndex), response.body().getResponseBody());
                            goToDetailsPage(response.body().getResponseBody().getList_items());
                        } else {
                            rvSearchresult.setVisibility(View.VISIBLE);
                            list_search.clear();
                            list_search.addAll(response.body().getResponseBody().getList_items());
                            searchSuggetionAdp.notifyDataSetChanged();
                        }

                    } else {
                        // An empty result also hides suggestions left over from an earlier query.
                        rvSearchresult.setVisibility(View.GONE);

                        showToastMsg("No Result");
                    }
                } else {
                    showToastMsg("Please try Again");
                }
            }

            @Override
            public void onFailure(Call<ResponseEnvelope> call, Throwable t) {
                // The progress bar is hidden whatever the flag, and clearing the input also hides
                // the suggestion list through the text watcher.
                hideProgressBar();
                edit.setText("");
                showToastMsg("Please try Again");
            }
        });
    }

    private void goToDetailsPage(List<ResponseDataItem> list_items) {
        // Only the tab index and the first item's word are passed on. Callers pass non-empty
        // lists: callApi checks the size, and only non-empty results are ever saved as recents.
        rvSearchresult.setVisibility(View.GONE);
        Intent intent = new Intent(SearchActivity.this, WordDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("currentItem", currentIndex);
        bundle.putString("name", list_items.get(0).getWord());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void saveResponseBody(String key, ResponseBody responseBody) {
        // Keeps at most five recents per category, newest first, one entry per name. Example:
        // stored [a,b,c] and a new search for b gives a match of 2, so index 1 is removed and b is
        // inserted at the front, giving [b,a,c]; a new word against five stored entries drops the
        // last one before inserting.
        List<ResponseBody> listResBody = Prefs.with(this).readList(key);

        if (returnIndexOfMatchItem(listResBody, responseBody)!=0){
            listResBody.remove(returnIndexOfMatchItem(listResBody, responseBody) - 1);
        }else if (listResBody.size() == 5) {
            listResBody.remove(listResBody.size() - 1);
        }
        listResBody.add(0, responseBody);

        Prefs.with(this).saveListinPrefs(key, listResBody);
        // Reloads from Prefs rather than reusing listResBody, so the UI shows exactly what was
        // saved; it also starts a top-search refresh.
        updateRecentList();
    }

    // Returns the 1-based position of the item with the same name, or 0 if none matches
    private int returnIndexOfMatchItem(List<ResponseBody> list, ResponseBody responseBody) {
        for (int index = 0; index < list.size(); index++) {
                if (list.get(index).getName().equals(responseBody.getName())) {
                    return index+1;
                }
        }
        return 0;
    }

    private void initView() {
        // The coach overlay stays visible until it is tapped once; onViewClicked then stores
        // "searchcoach" as true.
        if (!Prefs.with(this).readBoolean("searchcoach")) {
            imgCoachSearch.setVisibility(View.VISIBLE);
        }
        list_search = new ArrayList<>();
        rvSearchresult.setLayoutManager(new LinearLayoutManager(this));
        searchSuggetionAdp = new SearchSuggetionAdp(list_search, this, this);
        rvSearchresult.setAdapter(searchSuggetionAdp);

        initRecentList();
        initTopList();
        toolbarTitle.setText(getString(R.string.opp));
        edit.setHint("Search " + getString(R.string.opp));

        StringConstant.searchType mType =
                (StringConstant.searchType) getIntent().getExtras().get("currentItem");
        manageView(mType);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Below API 21 the translucent status flag is cleared; setStatusBarTranslucent only
        // changes it on API 19 and above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarTranslucent(false);
        }

        // Runs after manageView, so the text watcher is not yet attached when manageView clears
        // the input.
        initGujKeyboard();

        // Briefly clear the input type and restore it
        int inType = edit.getInputType();
        edit.setInputType(InputType.TYPE_NULL);
        edit.setInputType(inType);

    }

    private void initGujKeyboard() {
        // Replaces the soft input mode set in onCreate, so the window pans to keep the focused
        // field visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        keyboardView.setPreviewEnabled(false);

        // Only the first layout is built here; the shifted and number layouts are created on first
        // use in onKey.
        normalKeyboard = new Keyboard(this, R.xml.kbd_guj_pg1, R.integer.keyboard_normal);
        keyboardView.setKeyboard(normalKeyboard);
        keyboardView.setOnKeyboardActionListener(keyboardActionListener);

        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // The search action hides the system keyboard and runs a final search. It checks
                // the input but sends myWord, which the text watcher has already set to the
                // trimmed text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideEngKeyBoard();
                    if (edit.getText().toString().length() > 0) {
                        callApi(false, true);
                    } else {
                        showToastMsg(getString(R.string.alert_without_text));
                    }
                    handled = true;
                }
                return handled;
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including the changes made below: each editable.replace
                // fires this method again on the new text before the outer call continues.
                CharSequence mS = editable.subSequence(0, editable.length());

                if ((mS.toString().equals("") || mS.toString() == null) || editable.length() <= 0) {

                } else {
                    // If the text contains "=" anywhere, the last character is removed.
                    if (mS.toString().contains("=")) {
                        editable.replace(editable.length() - 1, editable.length(), "");
                    }
                }

                if (keyboardView.getVisibility() == View.VISIBLE) {

                    // While the Gujarati keyboard is shown, a "d" in the text (the space key's code 32
                    // is KEYCODE_D) becomes a space, or the text is emptied when it is that "d" alone.
                    if (editable.toString().contains("d")) {
                        if (editable.toString().length() > 1) {
                            editable.replace(editable.toString().indexOf('d'), editable.toString().indexOf('d') + 1, " ");
                        } else {
                            editable.replace(editable.length() - 1, editable.length(), "");
                        }
                    }
                }

                // Non-empty input updates myWord and sends a wildcard suggestion query without a
                // progress bar; empty input, such as after a final search clears the field, only
                // hides the suggestions.
                if (edit.getText().toString().length() > 0) {
                    myWord = edit.getText().toString().trim();
                    validateSearchAndCallApi(true, false);
                } else {
                    rvSearchresult.setVisibility(View.GONE);
                }
            }
        });

        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus closes the in-window keyboard.
                if (!hasFocus) {
                    hideCustomKeyboard();
                }
            }
        });

        edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // TYPE_NULL is set only while the view handles the touch, so cursor placement and
                // the click still happen but the system keyboard does not open by itself; the
                // click on R.id.edit then picks which keyboard to show.
                GujaratiEditBox edittext = (GujaratiEditBox) v;
                int inType = edittext.getInputType();      // Backup the input type
                edittext.setInputType(InputType.TYPE_NULL); // Disable standard keyboard
                edittext.onTouchEvent(event);               // Call native handler
                edittext.setInputType(inType);// Restore input type
                return true; // Consume touch event
            }
        });
    }

    private void initRecentList() {
        rvRecent.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvRecent.setAdapter(recentAdp);
    }

    private void initTopList() {
        rvTop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvTop.setAdapter(topSearchAdp);
    }

    private void updateRecentList() {
        // Shows the recents stored for the current category, or the "no recent" text when there
        // are none, then refreshes top searches for the same category.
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
        // Dispatches on the drawer item's string resource id to pick the target activity; donate
        // and help both open DocActivity and are told apart by the "isfromdonate" extra.
        int mItem = list_item.get(pos).getImg_name();
        switch (mItem) {
            case R.string.donate:
                intent = new Intent(this, DocActivity.class);
                intent.putExtra("isfromdonate", true);
                break;
            case R.string.help:
                intent = new Intent(this, DocActivity.class);
                intent.putExtra("isfromdonate", false);
                break;
            case R.string.rate_us:
                intent = new Intent(this, RateUsActivity.class);
                break;
            case R.string.abt_us:
                intent = new Intent(this, AboutActivity.class);
                break;
            case R.string.contact_us:
                intent = new Intent(this, ContactUsActivity.class);
                break;
            case R.string.other_apps:
                intent = new Intent(this, OtherAppsActivity.class);
                break;
        }
        startActivity(intent);
    }

    @OnClick({R.id.ll_guj_to_eng, R.id.ll_guj_to_guj, R.id.ll_eng_to_guj, R.id.iv_left,
            R.id.img_search, R.id.img_coach_search, R.id.edit, R.id.ll_root})
    public void onViewClicked(View view) {
        // Both keyboards are closed first so every branch starts from the same state; the
        // R.id.edit branch reopens the right one.
        hideCustomKeyboard();
        hideEngKeyBoard();
        switch (view.getId()) {
            case R.id.ll_guj_to_eng:
                manageView(StringConstant.searchType.G2E);
                break;

            case R.id.ll_guj_to_guj:
                manageView(StringConstant.searchType.G2G);
                break;

            case R.id.ll_eng_to_guj:
                manageView(StringConstant.searchType.E2G);
                break;

            case R.id.iv_left:
                onBackPressed();
                break;

            case R.id.img_search:
                hideEngKeyBoard();
                if (edit.getText().toString().length() > 0) {
                    // Sends myWord directly, without the connectivity check in
                    // validateSearchAndCallApi.
                    callApi(false, true);
                } else {
                    showToastMsg(getString(R.string.alert_without_text));
                }
                break;

            case R.id.img_coach_search:
                imgCoachSearch.setVisibility(View.GONE);
                Prefs.with(this).writeBoolean("searchcoach", true);
                break;

            case R.id.edit:
                // On the English-to-Gujarati tab the in-window keyboard is closed and the system
                // keyboard opened; every other tab uses the in-window keyboard.
                if (currentIndex == 0) {
                    // English to Gujarati uses the system keyboard
                    hideCustomKeyboard();
                    showEnglishKeyboard(view);
                } else {
                    showCustomKeyboard(view);
                }
                break;
        }
    }

    private void hideEngKeyBoard() {
        //hide keyboard if open
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the in-window keyboard; only the next one leaves the
        // activity.
        if (keyboardView.getVisibility() == View.VISIBLE) {
            hideCustomKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    private void manageView(StringConstant.searchType mType) {
        // A repeat of the current tab is ignored. Otherwise the input is cleared, the chosen tab's
        // underline and icon are marked, and currentIndex, the title and the hint are set before
        // recents are reloaded for the new category.
        if (mType != currentTab) {
            edit.setText("");

            String title = "";
            currentTab = mType;
            switch (currentTab) {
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
                case E2G:
                    ivG2ESelected.setVisibility(View.INVISIBLE);
                    ivE2GSelected.setVisibility(View.VISIBLE);
                    ivG2GSelected.setVisibility(View.INVISIBLE);

                    ivE2G.setImageResource(R.drawable.ic_e2g_selected);
                    ivG2E.setImageResource(R.drawable.ic_g2e_normal);
                    ivG2G.setImageResource(R.drawable.ic_g2g_normal);

                    title = getString(R.string.eng_to_guj);
                    currentIndex = 0;

                    break;
            }
            toolbarTitle.setText(title);
            edit.setHint("Search " + title);
            // Must follow the currentIndex assignment, because updateRecentList and the top-search
            // request read the category from it.
            updateRecentList();
        }
    }

    @Override
    public void onClickOfRecentItem(int pos) {
        hideCustomKeyboard();
        hideEngKeyBoard();
        // Opening a recent entry uses the stored list and sends no new search request, but a
        // connection is still required.
        if (AppUtils.isConnected(SearchActivity.this)) {
            goToDetailsPage(listRecentSearch.get(pos).getList_items());
        } else {
            showToastMsg(getString(R.string.alert_internet));
        }
    }

    private void callTopSearchApi() {
        // Shows the cached top words for the category first, then asks the server for "5"; a
        // successful non-empty reply replaces the cache through saveResponseBodyTop, and a failure
        // leaves the cached list showing.
        updateTopList(false);
        final RequestDataTopSearch requestData = new RequestDataTopSearch("5", getCurrentIndexKey());
        final RequestBodyTopSearch requestBody = new RequestBodyTopSearch();
        final RequestEnvelopeTopSearch requestEnvelope = new RequestEnvelopeTopSearch();
        requestBody.setRequestData(requestData);
        requestEnvelope.setRequestBody(requestBody);

        GLPlusApiInterface glPlusApiInterface = ApiClient.getRetrofit().create(GLPlusApiInterface.class);
        Call<ResponseEnvelopeTop> call = glPlusApiInterface.getDataOfTop(requestEnvelope);
        call.enqueue(new retrofit2.Callback<ResponseEnvelopeTop>() {
            @Override
            public void onResponse(Call<ResponseEnvelopeTop> call, Response<ResponseEnvelopeTop> response) {
                // A reply for a tab that was left while it was on its way is dropped.
                if (!requestData.getbDictionary().equals(getCurrentIndexKey())) {
                    return;
                }
                if (response.code() == 200) {
                    if (response.body().getResponseBody().getList_items().size() > 0) {
                        response.body().getResponseBody().setName(edit.getText().toString());
                        saveResponseBodyTop(getCurrentIndexKey(), response.body().getResponseBody());
                    } else {
                        showToastMsg("No Result");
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

    private void saveResponseBodyTop(String key, ResponseBodyTop responseBody) {
        // Refills listTopSearch in place with the reply's words. A non-empty list is written under
        // key plus "top" and shown without rereading Prefs; an empty one makes updateTopList
        // reload the cached list.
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

    private void updateTopList(boolean isApi) {
        // isApi true means listTopSearch already holds fresh data, while false reloads it from
        // Prefs under the current category key plus the suffix; in both cases the adapter is
        // notified and scrolled to the top.
        if (!isApi) {
            listTopSearch.clear();
            listTopSearch.addAll(Prefs.with(this).readListTop(getCurrentIndexKey() + TOP_SUFFIX));
        }
        topSearchAdp.notifyDataSetChanged();
        rvTop.scrollToPosition(0);
    }

    String getCurrentIndexKey() {
        // The category string for the current tab, used both as the API category and as the Prefs
        // key prefix.
        return list_cat.get(currentIndex);
    }

    /**
     * Edits the input directly at the cursor for each key, then dispatches a matching key-down
     * event to the activity unless the key code is 46.
     */
    public KeyboardView.OnKeyboardActionListener keyboardActionListener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // Create a key event and dispatch it so the activity handles it as well
            final long eventTime = System.currentTimeMillis();

            // the first arg is down time, the second is event time
            KeyEvent event = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, primaryCode, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);

            boolean dispach = true;
            Editable editable = edit.getText();
            int start = edit.getSelectionStart();

            switch (primaryCode) {
                case Keyboard.KEYCODE_DELETE:
                    // Delete removes the one character before the cursor; at position 0 nothing is
                    // removed.
                    if (editable != null && start > 0) {
                        editable.delete(start - 1, start);
                    }
                    break;

                case Keyboard.KEYCODE_DONE:
                    // Done reads and trims the current text itself and goes through
                    // validateSearchAndCallApi, so it also checks the connection.
                    myWord = edit.getText().toString().trim();
                    validateSearchAndCallApi(false, true);
                    break;

                case Keyboard.KEYCODE_SHIFT:
                    // Shift switches between the first and second layouts; from the number layout
                    // it returns to the first.
                    if (mKeyboardState == R.integer.keyboard_normal) {
                        if (siftKeyboard == null) {
                            siftKeyboard = new Keyboard(SearchActivity.this, R.xml.kbd_guj_pg2, R.integer.keyboard_sift);
                        }
                        keyboardView.setKeyboard(siftKeyboard);
                        mKeyboardState = R.integer.keyboard_sift;

                    } else {
                        if (normalKeyboard == null) {
                            normalKeyboard = new Keyboard(SearchActivity.this, R.xml.kbd_guj_pg1, R.integer.keyboard_normal);
                        }
                        keyboardView.setKeyboard(normalKeyboard);
                        mKeyboardState = R.integer.keyboard_normal;
                    }
                    // clear the shift state after switching the key set
                    keyboardView.setShifted(false);
                    break;

                case Keyboard.KEYCODE_MODE_CHANGE:
                    // Mode change goes to the number layout from either letter layout, and back to
                    // the first layout from the number layout.
                    if (mKeyboardState == R.integer.keyboard_normal) {
                        if (numKeyboard == null) {
                            numKeyboard = new Keyboard(SearchActivity.this, R.xml.kbd_guj_pg3, R.integer.keyboard_number);
                        }
                        keyboardView.setKeyboard(numKeyboard);
                        mKeyboardState = R.integer.keyboard_number;

                    } else if (mKeyboardState == R.integer.keyboard_sift) {
                        if (numKeyboard == null) {
                            numKeyboard = new Keyboard(SearchActivity.this, R.xml.kbd_guj_pg3, R.integer.keyboard_number);
                        }
                        keyboardView.setKeyboard(numKeyboard);
                        mKeyboardState = R.integer.keyboard_number;

                    } else {
                        if (normalKeyboard == null) {
                            normalKeyboard = new Keyboard(SearchActivity.this, R.xml.kbd_guj_pg1, R.integer.keyboard_normal);
                        }
                        keyboardView.setKeyboard(normalKeyboard);
                        mKeyboardState = R.integer.keyboard_normal;
                    }
                    break;

                //****** HARD coded value for special character ********
                case 1:
                    // Codes 1 and 2 each insert a three-character sequence built from numeric
                    // character references, because a single key code cannot carry it.
                    editable.insert(start, Html.fromHtml("&#" + 2709 + ";&#" + 2765 + ";&#" + 2743 + ";"));
                    break;
                case 2:
                    editable.insert(start,
                            Html.fromHtml("&#" + 2716 + ";&#" + 2765 + ";&#" + 2718 + ";"));
                    break;
                case 105:
                    editable.insert(start, Html.fromHtml("&#" + 45 + ";"));
                    break;

                case 46:
                    editable.insert(start, ".");
                    dispach = false;
                    break;

                default:
                    // Any other code is inserted as the character with that code value, passed
                    // through Html.fromHtml.
                    editable.insert(start, Html.fromHtml(Character.toString((char) primaryCode)));
                    break;
            }
            if (dispach) {
                dispatchKeyEvent(event);
            }
            System.out.println("typing quote : " + Character.toString((char) primaryCode));
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    @Override
    public void onClickOfTopItem(int pos) {
        // Tapping a top word runs an exact search for it and opens details, just like a suggestion
        // tap.
        myWord = listTopSearch.get(pos);
        validateSearchAndCallApi(false, true);
    }

    /**
     * Adds or clears FLAG_TRANSLUCENT_STATUS on API 19 and above; on older versions it does
     * nothing.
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
        // Hides the suggestions and both keyboards, then runs an exact search for the tapped word;
        // myWord is set first because validateSearchAndCallApi reads it.
        rvSearchresult.setVisibility(View.GONE);
        myWord = list_search.get(position).getWord();
        hideCustomKeyboard();
        hideEngKeyBoard();
        validateSearchAndCallApi(false, true);
    }
}
