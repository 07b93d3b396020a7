package com.jaldafen.glmobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldafen.glmobile.models.apiModels.responseModels.ResponseBody;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored settings and caches over one SharedPreferences file: coach flags, each
 * category's recent searches and top searches (as JSON), and the last looked-up word with its
 * meaning. Lists read back are new, mutable ArrayLists; a key never written gives an empty list.
 */
public class Prefs {

    private static final String PREFS_NAME = "glmobile_prefs";
    private static final String KEY_WORD = "word";
    private static final String KEY_MEANING = "meaning";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private Prefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static Prefs with(Context context) {
        return new Prefs(context);
    }

    public boolean readBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void writeBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public List<ResponseBody> readList(String key) {
        return readJsonList(key, new TypeToken<ArrayList<ResponseBody>>() {}.getType());
    }

    public void saveListinPrefs(String key, List<ResponseBody> list) {
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }

    public List<String> readListTop(String key) {
        return readJsonList(key, new TypeToken<ArrayList<String>>() {}.getType());
    }

    public void saveListinPrefsTop(String key, List<String> list) {
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }

    /**
     * Keeps only the latest pair: each call replaces the word and meaning saved before.
     */
    public void setWordMeaningPref(String word, String meaning) {
        preferences.edit().putString(KEY_WORD, word).putString(KEY_MEANING, meaning).apply();
    }

    private <T> List<T> readJsonList(String key, Type type) {
        String json = preferences.getString(key, null);
        List<T> list = json == null ? null : gson.<List<T>>fromJson(json, type);
        return list != null ? list : new ArrayList<T>();
    }
}
