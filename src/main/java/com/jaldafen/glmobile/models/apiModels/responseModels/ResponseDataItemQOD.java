package com.jaldafen.glmobile.models.apiModels.responseModels;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One item of a qod reply. Missing elements leave the fields empty rather than null, since the
 * quote screen trims the author.
 */
@Root(name = "item", strict = false)
public class ResponseDataItemQOD {

    @Element(name = "quote", required = false)
    private String quote = "";

    @Element(name = "author", required = false)
    private String author = "";

    @Element(name = "link", required = false)
    private String link = "";

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
