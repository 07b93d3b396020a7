package com.jaldafen.glmobile.models.apiModels.responseModels;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Parsed SOAP envelope of a thesaurus reply. Names are matched without their prefix, and non-strict
 * parsing skips the Header and anything else unknown.
 */
@Root(name = "Envelope", strict = false)
public class ResponseEnvelopeThesa {

    @Element(name = "Body")
    private ResponseBodyThesa responseBody;

    public ResponseBodyThesa getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(ResponseBodyThesa responseBody) {
        this.responseBody = responseBody;
    }
}
