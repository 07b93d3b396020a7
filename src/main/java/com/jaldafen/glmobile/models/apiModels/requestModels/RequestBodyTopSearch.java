/*
 * SOAP body serialized as "SOAP-ENV:Body" whose one optional child "m:TopSearch" holds a
 * RequestDataTopSearch; if that data is null, no child element is written.
 */
package com.jaldafen.glmobile.models.apiModels.requestModels;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Body", strict = false)
public class RequestBodyTopSearch {
    @Element(name = "m:TopSearch", required = false)
    private RequestDataTopSearch requestData;

    public RequestDataTopSearch getRequestData() {
        return requestData;
    }

    public void setRequestData(RequestDataTopSearch requestData) {
        this.requestData = requestData;
    }
}
