/*
 * Payload of the "m:TopSearch" element in urn:glwsdl with two optional strings, limit and
 * dictionary, set together by the constructor or separately through the accessors; a null value is
 * omitted from the XML.
 */
package com.jaldafen.glmobile.models.apiModels.requestModels;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "urn:glwsdl")
@Root(name = "m:TopSearch", strict = false)
public class RequestDataTopSearch {

    @Element(name = "limit", required = false)
    private String alimit;

    @Element(name = "dictionary", required = false)
    private String bDictionary ;

    /**
     * Limit comes first, then dictionary; both are String, so swapping them still compiles.
     */
    public RequestDataTopSearch(String alimit, String bDictionary) {
        this.alimit = alimit;
        this.bDictionary = bDictionary;
    }

    public String getlimit() {
        return alimit;
    }

    public void setlimit(String alimit) {
        this.alimit = alimit;
    }

    public String getbDictionary() {
        return bDictionary;
    }

    public void setbDictionary(String bDictionary) {
        this.bDictionary = bDictionary;
    }
}
