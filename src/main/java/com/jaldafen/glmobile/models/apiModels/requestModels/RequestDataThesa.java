/*
 * Payload of the "m:Lookup" element in the urn:glwsdl namespace, carrying four optional strings:
 * expression, dictionary, start and offset. They can be set together through the constructor or
 * one by one through the accessors. A null value produces no element in the XML. Start and offset
 * are plain strings, so numeric paging values are formatted by whoever builds the request.
 */
package com.jaldafen.glmobile.models.apiModels.requestModels;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "urn:glwsdl")
@Root(name = "m:Lookup", strict = false)
public class RequestDataThesa {

    @Element(name = "expression", required = false)
    private String aExpression;

    @Element(name = "dictionary", required = false)
    private String bDictionary ;

    @Element(name = "start", required = false)
    private String cStart;

    @Element(name = "offset", required = false)
    private String dOffset;

    /**
     * Expects expression, dictionary, start, offset in that order; all four share the String type,
     * so a misordered call compiles silently.
     */
    public RequestDataThesa(String aExpression, String bDictionary, String cStart,String dOffset) {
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
