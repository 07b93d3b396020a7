/*
 * One "item" entry of a response, mapped from optional word, meaning and link elements. The
 * @Parcel marker lets ResponseDataItemWOD$$Parcelable copy its public fields to and from a Parcel.
 */
package com.jaldafen.glmobile.models.apiModels.responseModels;

import org.parceler.Parcel;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Parcel
@Root(name = "item", strict = false)
public class ResponseDataItemWOD {

    /**
     * word has no default and stays null until set or parsed, while meaning and link start as
     * empty strings.
     */
    @Element(name = "word", required = false)
    public String word;

    @Element(name = "meaning", required = false)
    public String meaning = "";

    @Element(name = "link", required = false)
    public String link = "";

    public String getWord() {
        return word;
    }

    public void setWord(String name) {
        this.word = name;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String author) {
        this.meaning = author;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
