/*
 * Payload of the "m:ThesaurusSearch" element in the urn:glwsdl namespace, carrying four optional
 * strings: expression, dictionary, start and offset. The constructor fills all four at once, and
 * the accessors read or replace them one at a time. A null field is left out of the XML. Start and
 * offset are strings, so callers must format any numbers first.
 */
package com.jaldafen.glmobile.models.apiModels.requestModels;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "urn:glwsdl")
@Root(name = "m:ThesaurusSearch", strict = false)
public class ReqDataThe {

    @Element(name = "expression", required = false)
    private String aExpression;

    @Element(name = "dictionary", required = false)
    private String bDictionary ;

    @Element(name = "start", required = false)
    private String cStart;

    @Element(name = "offset", required = false)
    private String dOffset;

    /**
     * Arguments go in the order expression, dictionary, start, offset; all are String, so a
     * swapped call still compiles.
     */
    public ReqDataThe(String aExpression, String bDictionary, String cStart,String dOffset) {
        this.aExpression = aExpression;
        this.bDictionary = bDictionary;
        this.cStart = cStart;
        this.dOffset = dOffset;
    }

    public String getaExpression() {
        return aExpression;
    }

    public void setaExpression(String aExpression) {
        this.aExpression = aExpression;
    }

    public String getbDictionary() {
        return bDictionary;
    }

    public void setbDictionary(String bDictionary) {
        this.bDictionary = bDictionary;
    }

    public String getcStart() {
        return cStart;
    }

    public void setcStart(String cStart) {
        this.cStart = cStart;
    }

    public String getdOffset() {
        return dOffset;
    }

    public void setdOffset(String dOffset) {
        this.dOffset = dOffset;
    }
}
