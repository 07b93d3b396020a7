package com.jaldafen.glmobile.models.apiModels.responseModels;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One item of a TopSearch reply, holding only the searched word.
 */
@Root(name = "item", strict = false)
public class ResponseDataItemTop {

    @Element(name = "word", required = false)
    private String word = "";

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
