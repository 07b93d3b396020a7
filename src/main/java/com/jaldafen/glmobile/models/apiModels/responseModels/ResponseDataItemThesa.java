package com.jaldafen.glmobile.models.apiModels.responseModels;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One entry of a Lookup reply. Every field defaults to an empty string, because the pager adapters
 * call length() on them and an absent element must not leave a null behind.
 */
@Root(name = "item", strict = false)
public class ResponseDataItemThesa {

    @Element(name = "word", required = false)
    private String word = "";

    @Element(name = "meaning", required = false)
    private String meaning = "";

    @Element(name = "type", required = false)
    private String type = "";

    @Element(name = "origin", required = false)
    private String origin = "";

    @Element(name = "pronunciation", required = false)
    private String pronunciation = "";

    public String getWord() {
        return word;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getType() {
        return type;
    }

    public String getOrigin() {
        return origin;
    }

    public String getPronunciation() {
        return pronunciation;
    }
}
