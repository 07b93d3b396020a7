package com.jaldafen.glmobile.models.apiModels.responseModels;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Parsed SOAP envelope of a TopSearch reply. Names are matched without their prefix, and non-strict
 * parsing skips the Header and anything else unknown.
 */
@Root(name = "Envelope", strict = false)
public class ResponseEnvelopeTop {

    @Element(name = "Body")
    private ResponseBodyTop responseBody;

    public ResponseBodyTop getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(ResponseBodyTop responseBody) {
        this.responseBody = responseBody;
    }
}
