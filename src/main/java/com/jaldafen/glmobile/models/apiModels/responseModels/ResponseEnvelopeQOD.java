package com.jaldafen.glmobile.models.apiModels.responseModels;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Parsed SOAP envelope of a qod reply. Names are matched without their prefix, and non-strict
 * parsing skips the Header and anything else unknown.
 */
@Root(name = "Envelope", strict = false)
public class ResponseEnvelopeQOD {

    @Element(name = "Body")
    private ResponseBodyQOD responseBody;

    public ResponseBodyQOD getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(ResponseBodyQOD responseBody) {
        this.responseBody = responseBody;
    }
}
