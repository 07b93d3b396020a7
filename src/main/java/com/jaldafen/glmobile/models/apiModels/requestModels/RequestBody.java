package com.jaldafen.glmobile.models.apiModels.requestModels;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * SOAP body wrapper carrying one Search element; a null payload is simply left out.
 */
@Root(name = "SOAP-ENV:Body", strict = false)
public class RequestBody {
    @Element(name = "m:Search", required = false)
    private RequestData requestData;

    public RequestData getRequestData() {
        return requestData;
    }

    public void setRequestData(RequestData requestData) {
        this.requestData = requestData;
    }
}
