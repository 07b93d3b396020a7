/*
 * Holds shared key strings, the list of search categories, an enum of search types and two helpers
 * that build shareable or copyable text from a word and its meaning using string resources from
 * the given Context.
 */
package com.jaldafen.glmobile.utils;

import android.content.Context;

import com.jaldafen.glmobile.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringConstant {
    public static final String LIST_ITEM = "list_item";
    public static final String NAME = "name";
    public static final String CURRENTITEM = "currentItem";
    public static final String HOMECOACH = "homecoach";
    public static final String SEARCHCOACH = "searchcoach";
    public static final String DETAILSCOACH = "detailscoach";
    public static final String PATCH = "PATCH";

    /**
     * The list is built from arr on the first call, or again whenever the cache is empty. Each
     * caller gets a new copy, so changing the returned list leaves the cache alone.
     */
    public static List<String> getCatList() {
        if (list_all_cat == null || list_all_cat.isEmpty()) {
            list_all_cat = new ArrayList<>(Arrays.asList(arr));
        }

        return new ArrayList<>(list_all_cat);
    }

    private static List<String> list_all_cat;
    /**
     * Read only when the cache is built, so changes to arr made after the first call are not seen.
     */
    static String[] arr = {"e2g", "g2e", "g2g"};

    public enum searchType {E2G, G2E, G2G,QOD,WOD}


    /**
     * Joins the word, the localized "meaning" label and the app name with the two store links,
     * with blank lines between the parts.
     */
    public static String formatToShare(String word, String mean, Context context) {
        return word + "\n" + context.getString(R.string.meaning) + ": " + mean + "\n\nDownload " + context.getString(R.string.app_name) + " from\nPlay store: " + context.getString(R.string.playstore_link) + "\n\nApple store: " + context.getString(R.string.ios_link);
    }

    /**
     * Like formatToShare but without links; it ends with a fixed attribution line.
     */
    public static String formatToCopy(String word, String mean, Context context) {
        return word + "\n" + context.getString(R.string.meaning) + ": " + mean+"\n\n-provided by Gujarati lexicon Dictionary";
    }
}
