package com.jaldafen.glmobile.models.apiModels.responseModels;

import org.parceler.Parcel;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One item of a search reply. It is a Parceler type with public fields, so a list of items can be
 * wrapped into an intent for the details screen.
 */
@Parcel
@Root(name = "item", strict = false)
public class ResponseDataItem {

    @Element(name = "word", required = false)
    public String word = "";

    @Element(name = "meaning", required = false)
    public String meaning = "";

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }
}
