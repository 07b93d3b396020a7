package com.jaldafen.glmobile.models.apiModels.responseModels;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Parsed SOAP envelope of a wod reply. Names are matched without their prefix, and non-strict
 * parsing skips the Header and anything else unknown.
 */
@Root(name = "Envelope", strict = false)
public class ResponseEnvelopeWOD {

    @Element(name = "Body")
    private ResponseBodyWOD responseBody;

    public ResponseBodyWOD getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(ResponseBodyWOD responseBody) {
        this.responseBody = responseBody;
    }
}
