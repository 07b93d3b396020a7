/*
 * SOAP body serialized as "SOAP-ENV:Body" whose optional child element is "m:Lookup", holding a
 * RequestDataThesa; without request data no child is written.
 */
package com.jaldafen.glmobile.models.apiModels.requestModels;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Body", strict = false)
public class RequestBodyThesa {
    @Element(name = "m:Lookup", required = false)
    private RequestDataThesa requestData;

    public RequestDataThesa getRequestData() {
        return requestData;
    }

    public void setRequestData(RequestDataThesa requestData) {
        this.requestData = requestData;
    }
}
