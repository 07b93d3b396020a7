package com.jaldafen.glmobile.models.apiModels.responseModels;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Parsed SOAP envelope of a search reply. Names are matched without their prefix, and non-strict
 * parsing skips the Header and anything else unknown.
 */
@Root(name = "Envelope", strict = false)
public class ResponseEnvelope {

    @Element(name = "Body")
    private ResponseBody responseBody;

    public ResponseBody getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }
}
